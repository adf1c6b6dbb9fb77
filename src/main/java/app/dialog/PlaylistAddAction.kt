/*
 * On confirm, removes the stream from the "playlist" list through StreamOptionsMenu and relays the
 * boolean outcome, via the nested callback, to the RefreshCallback given at construction; cancel
 * does nothing.
 */
package app.dialog

import app.callback.ActionCallback
import app.callback.BooleanCallback
import com.velbevel.devplayer.models.StreamDataModel

class PlaylistAddAction(
    val owner: StreamOptionsMenu,
    val stream: StreamDataModel,
    refreshCallback: RefreshCallback
) : ActionCallback {
    val callback: BooleanCallback = refreshCallback

    override fun onConfirm() {
        val playlistCallback = PlaylistAddCallback(callback)
        owner.removeFromFavouriteOrPlaylist(stream, "playlist", playlistCallback)
    }

    override fun onCancel() {
    }

    class PlaylistAddCallback(val callback: BooleanCallback) : BooleanCallback {
        override fun onResult(success: Boolean) {
            this.callback.onResult(success)
        }
    }
}
