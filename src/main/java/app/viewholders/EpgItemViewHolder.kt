/*
 * Adds the channel's current programme to the stream row. ShortEpgLoader asks the EPG repository
 * for the channel's short EPG, using the stored server URL. On success it posts to the row's view
 * the first listing's title and how far through that listing the current time is. The row's tag
 * holds the stream id last requested, so a late answer for a channel the recycled row no longer
 * shows is dropped.
 */
package app.viewholders

import android.content.Context
import android.util.Base64
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.callback.EpgCallback
import app.dialog.StreamOptionsMenu
import app.storage.UserPrefs
import app.ui.adapters.StreamAdapter
import com.velbevel.devplayer.models.SingleEPGModel
import com.velbevel.devplayer.models.StreamDataModel
import java.nio.charset.StandardCharsets

/**
 * A live channel row with its current programme: the title and the elapsed part of the programme
 * come from the panel's short EPG of the channel.
 */
class EpgItemViewHolder(
    context: Context,
    view: View,
    listener: StreamAdapter.StreamItemListener?,
    adapter: StreamAdapter,
    popUpHelper: StreamOptionsMenu,
    subtype: String?,
    type: String
) : StreamItemViewHolder(context, view, listener, adapter, popUpHelper, subtype, type) {

    val programTitleView: TextView? = view.findViewById(com.velbevel.zeustvmax.R.id.tvDescription)
    /**
     * Reuses the base row's count view instead of looking up a view of its own.
     */
    val numberView: TextView? = countView
    val progressView: ProgressBar? = view.findViewById(com.velbevel.zeustvmax.R.id.progressBar)
    val epgContainer: View = view
    val epgHelper = EpgHelper(ShortEpgLoader(popUpHelper))

    class EpgHelper(val loader: ShortEpgLoader)

    /** Fills a row's programme views from the panel's short EPG (one listing, the current one). */
    inner class ShortEpgLoader(val popUpHelper: StreamOptionsMenu) {
        fun loadEpg(item: StreamDataModel, container: View) {
            // The row may be rebound to another channel before the answer comes.
            container.tag = item.streamId
            // An unset server URL becomes an empty string; the request is still made.
            val server = UserPrefs.prefs?.getString("url", "") ?: ""
            popUpHelper.playbackHelper.epgRepository.fetchShortEpg(server, item.streamId, true, object : EpgCallback {
                override fun onSuccess(epg: SingleEPGModel) {
                    // An answer without listings leaves the row as it was.
                    val listing = epg.epgListings?.firstOrNull() ?: return
                    container.post {
                        if (container.tag != item.streamId) return@post
                        val title = listing.title ?: ""
                        // Titles are decoded from Base64 into UTF-8 text; a title that is not
                        // valid Base64 throws IllegalArgumentException and is shown as received.
                        programTitleView?.text = try {
                            String(Base64.decode(title, Base64.DEFAULT), StandardCharsets.UTF_8)
                        } catch (e: IllegalArgumentException) {
                            title
                        }
                        val start = listing.startTimestamp?.toLongOrNull()
                        val stop = listing.stopTimestamp?.toLongOrNull()
                        // Timestamps are read as seconds, like now. For example, start 1000, stop
                        // 4600 and now 2800 give 1800*100/3600 = 50. The result is clamped to
                        // 0..100 for a programme not yet started or already over. A missing or
                        // non-increasing range leaves the bar untouched.
                        if (start != null && stop != null && stop > start) {
                            val now = System.currentTimeMillis() / 1000
                            progressView?.max = 100
                            progressView?.progress = (((now - start) * 100) / (stop - start)).toInt().coerceIn(0, 100)
                        }
                    }
                }

                // A failed request leaves the row's programme views unchanged.
                override fun onError() {}
            })
        }
    }
}
