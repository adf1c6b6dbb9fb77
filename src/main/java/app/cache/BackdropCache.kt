package app.cache

import com.velbevel.devplayer.models.StreamDataModel

/** The backdrop slider's streams; items null when they must be loaded again. */
class BackdropCache {
    @JvmField
    var items: ArrayList<StreamDataModel>? = null

    companion object {
        @JvmField
        var instance: BackdropCache? = null
    }
}
