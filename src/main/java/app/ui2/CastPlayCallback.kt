/*
 * Answers a cast-or-play choice for one series episode. Confirming sends the episode and its
 * stream id to the given cast session. Cancelling plays the episode on the device, using the
 * episode list and the activity's current stream data.
 */
package app.ui2

import android.content.Context
import app.callback.ActionCallback
import app.dialog.StreamOptionsMenu
import app.ui.StreamUrls
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.google.android.gms.cast.framework.CastSession

class CastPlayCallback(
    private val activity: SeriesDetailActivity,
    private val context: Context,
    private val session: CastSession,
    private val model: EpisodeSeasonModel,
    private val streamId: String?,
    private val episodes: ArrayList<EpisodeSeasonModel>
) : ActionCallback {

    override fun onConfirm() {
        StreamOptionsMenu.castToDevice(context, session, model, streamId)
    }

    override fun onCancel() {
        val streamData = activity.streamDataModel
        StreamUrls.playSeriesEpisode(activity, model, episodes, streamData)
    }
}
