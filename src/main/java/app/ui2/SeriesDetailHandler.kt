/*
 * Handles the download-or-play choice for a series episode. Confirming observes fileInfo once and
 * starts the download job for the episode id. Cancelling stops early without a season adapter,
 * without network, or when "isActive" is false. Otherwise it plays the episode directly on TV
 * devices or when no cast session is connected, and offers a cast-or-play popup menu when one is.
 * Any exception on the cast path falls back to local playback.
 */
package app.ui2

import android.util.Log
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.velbevel.ndplayer.models.FileModel
import app.callback.ActionCallback
import app.dialog.EpisodeCastMenuListener
import app.logging.ViewExtensions
import app.storage.AppPrefs
import app.ui.AppUtils
import app.ui.StreamUrls
import app.viewmodel.tasks.fileDownloadJob
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.zeustvmax.R
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.launch
import java.util.Random

class SeriesDetailHandler(
    private val view: View,
    private val activity: SeriesDetailActivity,
    private val model: EpisodeSeasonModel
) : ActionCallback {

    override fun onConfirm() {
        ViewExtensions.observeOnce(activity.viewModel.fileInfo, activity, SubscriptionObserver<FileModel>(activity, 1))
        val vm = activity.viewModel
        val idStr = model.id.toString()
        vm.viewModelScope.launch { fileDownloadJob(vm, idStr) }
    }

    override fun onCancel() {
        val adapter = activity.seasonEpisodeAdapter ?: return
        if (!AppUtils.isNetworkAvailable()) return
        // A missing preference store or key counts as active, so only an explicit false blocks
        // playback.
        if (!(AppPrefs.sharedPreferences?.getBoolean("isActive", true) ?: true)) return

        val context = adapter.context
        if (AppUtils.isTvDevice(context)) {
            val streamData = adapter.streamData
            val episodes = adapter.episodes
            StreamUrls.playSeriesEpisode(context, model, episodes, streamData)
            return
        }

        // Offer the cast menu only while a cast session is connected; otherwise play locally.
        var castSession: CastSession? = null
        // failed holds an exception from either try block, so both blocks share the single
        // fallback at the end.
        var failed: Exception? = null

        try {
            val ctx = CastContext.getSharedInstance()
            val dm = ctx?.sessionManager
            castSession = dm?.currentCastSession
            if (castSession == null || !castSession.isConnected) {
                val streamData = adapter.streamData
                val episodes = adapter.episodes
                StreamUrls.playSeriesEpisode(context, model, episodes, streamData)
                return
            }
        } catch (e: Exception) {
            failed = e
        }

        if (failed == null) {
            try {
                // One fallback image is picked at random. A null list gives null; an empty list
                // makes nextInt(0) throw, which the catch turns into local playback.
                val fallbackImage = adapter.fallbackImages?.let { imgs ->
                    imgs[Random().nextInt(imgs.size)]
                }
                val host = adapter.host
                val popupMenu = PopupMenu(context, view)
                popupMenu.inflate(R.menu.menu_play_cast)
                val episodes = adapter.episodes
                popupMenu.setOnMenuItemClickListener(
                    EpisodeCastMenuListener(context, model, episodes, host, castSession, fallbackImage)
                )
                popupMenu.show()
                // Returning here skips the fallback, so what happens next depends on the menu item
                // the user picks.
                return
            } catch (e: Exception) {
                failed = e
            }
        }

        // Reached only after an exception; the episode then plays on the device as if no cast
        // session existed.
        failed?.printStackTrace()
        Log.e("df", "" + failed)
        val streamData = adapter.streamData
        val episodes = adapter.episodes
        StreamUrls.playSeriesEpisode(context, model, episodes, streamData)
    }
}
