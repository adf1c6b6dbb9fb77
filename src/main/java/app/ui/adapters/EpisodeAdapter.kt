/*
 * Shows a series' episodes as RecyclerView rows. The init block sorts the episode list in place
 * once, using the "episodeSort" preference. onCreateViewHolder reads "seriesItemViewType" to pick
 * a box or list layout. onBindViewHolder fills each row, hides empty fields and picks the image or
 * a random fallback. It sends row clicks and long clicks to the callback and download taps to
 * host. Preferences are read when the adapter or a holder is created, so later preference changes
 * reach only newer adapters or holders.
 */
package app.ui.adapters

import android.content.Context
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.StreamOptionsMenu
import app.logging.setDebouncedClickHandler
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.storage.AppPrefs
import app.ui.AppUtils
import app.ui.StorageUtils
import app.ui.ThemeUtils
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R
import java.net.MalformedURLException
import java.util.Random

/**
 * RecyclerView adapter for the episodes of a series.
 *
 * The episodes are sorted once by the saved "episodeSort" preference, and
 * each row uses the list or box layout chosen by "seriesItemViewType".
 */
class EpisodeAdapter(
    episodes: ArrayList<EpisodeSeasonModel>,
    val context: Context,
    val fallbackImages: ArrayList<String>?,
    @JvmField
    val streamData: StreamDataModel?,
    val host: StreamOptionsMenu,
    val callback: EpisodeCallback
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    /**
     * This is the same list object the constructor received, so the sort in init also reorders the
     * caller's list.
     */
    @JvmField
    val episodes: ArrayList<EpisodeSeasonModel> = episodes

    init {
        // Null preferences or a missing key give "0", which matches no branch. That value, and any
        // value other than "1", "2" or "3", keeps the order as passed in.
        val sortType = AppPrefs.preferences?.getString("episodeSort", "0") ?: "0"
        when (sortType) {
            "1" -> this.episodes.sortWith(EpisodeAddedComparator)
            "2" -> this.episodes.sortWith(EpisodeNumberComparator)
            "3" -> this.episodes.sortWith(EpisodeNumberDescComparator)
        }
    }

    /**
     * Callback interface for episode interactions
     */
    interface EpisodeCallback {
        /**
         * Gets the clicked row view along with that row's episode, through a debounced click
         * handler.
         */
        fun onEpisodeClick(view: View, episode: EpisodeSeasonModel)
        /**
         * Called only from the long-click handler, which always passes the row's non-null episode.
         */
        fun onEpisodeSelected(episode: EpisodeSeasonModel?)
    }

    /**
     * ViewHolder for Episode items.
     */
    class EpisodeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * findViewById returns null when a layout lacks an id, and every use below goes through a
         * safe call, so either layout can leave views out.
         */
        val titleView: TextView? = v.findViewById(R.id.tvTitle)
        val episodeIdView: TextView? = v.findViewById(R.id.tv_episode_id)
        val seasonNumberView: TextView? = v.findViewById(R.id.textSeasonNumber)
        val episodeNumberView: TextView? = v.findViewById(R.id.textEpisodeNumber)
        val durationView: TextView? = v.findViewById(R.id.tv_episode_duration)
        val plotView: TextView? = v.findViewById(R.id.tv_plot)
        val releaseDateView: TextView? = v.findViewById(R.id.tv_episode_release_date)
        val imageView: ImageView? = v.findViewById(R.id.img)
        val downloadView: ImageView? = v.findViewById(R.id.ivDownload)

        /** The adapter that made this holder (read by LongClickHandler). */
        @JvmField
        var adapter: EpisodeAdapter? = null

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }

    override fun getItemCount(): Int = episodes.size

    /**
     * Bind episode data to ViewHolder
     */
    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        // The position indexes the list as sorted in init, not the order the caller first built.
        val episodeModel = episodes[position]
        
        // Episode ID
        holder.episodeIdView?.text = "Episode Id: ${episodeModel.id}"

        // Episode Number
        val isEpisodeNumberAvailable = episodeModel.episodeNumber.isNotEmpty()
        // An empty number and "0" both clear the episode number view.
        if (isEpisodeNumberAvailable && episodeModel.episodeNumber != "0") {
            // For example, an episodeNumber of "5" shows the episode_no string, a space, then 5.
            // Both an empty number and "0" clear the view instead.
            val episodeNo = "${context.getString(R.string.episode_no)} ${episodeModel.episodeNumber}"
            holder.episodeNumberView?.text = episodeNo
        } else {
            holder.episodeNumberView?.text = ""
        }

        // Season Number (not shown for season 0)
        if (episodeModel.seasonNumber != null && episodeModel.seasonNumber != 0) {
            // For example, season 2 shows the sessons string followed by ": 2". Null and 0 both
            // leave the view empty but still visible.
            val sessionNo = "${context.getString(R.string.sessons)}: ${episodeModel.seasonNumber ?: ""}"
            holder.seasonNumberView?.text = sessionNo
        } else {
            holder.seasonNumberView?.text = ""
        }

        // Title
        holder.titleView?.setGoneIf((episodeModel.title ?: "").isEmpty())
        // A null title is bound as an empty string, so rebinding never leaves a recycled row's old
        // title behind.
        holder.titleView?.text = episodeModel.title ?: ""

        // Duration
        val isDurationEmpty = ((episodeModel.duration ?: "").isEmpty())
        if (!isDurationEmpty) {
            holder.durationView?.visibility = View.VISIBLE
            // Compact layouts show the bare duration, and other layouts put the duration label in
            // front of it.
            if (AppUtils.isCompactLayout(context)) {
                holder.durationView?.text = (episodeModel.duration ?: "").toString()
            } else {
                holder.durationView?.text = "${context.getString(R.string.duration)} ${episodeModel.duration}"
            }
        } else {
            holder.durationView?.visibility = View.GONE
        }

        // Release Date
        val isReleaseDateEmpty = ((episodeModel.releasedate ?: "").isEmpty())
        if (!isReleaseDateEmpty) {
            holder.releaseDateView?.visibility = View.VISIBLE
            val strReleaseDate = "${context.getString(R.string.release_date)} ${episodeModel.releasedate ?: ""}"
            holder.releaseDateView?.text = strReleaseDate
        } else {
            holder.releaseDateView?.visibility = View.GONE
        }

        // Image, falling back to a random fallback image when the URL is missing or invalid
        var isValidUrl = false
        var imagePath = episodeModel.movieimage
        if (!imagePath.isNullOrEmpty()) {
            try {
                // A URL counts as valid only if both URLUtil and the WEB_URL pattern accept it.
                // isValidUrl starts false, so any exception caught below also leads to the
                // fallback image.
                isValidUrl = URLUtil.isValidUrl(imagePath) && Patterns.WEB_URL.matcher(imagePath).matches()
            } catch (e: MalformedURLException) {
                isValidUrl = false
            } catch (e: Exception) {
                (e).printStackTrace()
            }
        }
        if (!isValidUrl) {
            // With no fallback list, or an empty one, an empty path goes to loadImage.
            imagePath = if (fallbackImages.isNullOrEmpty()) {
                ""
            } else {
                // nextInt(size) gives an index from 0 to size-1. A new pick is made on every bind,
                // so a recycled row can show a different fallback each time.
                fallbackImages!![Random().nextInt(fallbackImages.size)]
            }
        }
        StorageUtils.loadImage(context, imagePath, holder.imageView)

        // Plot
        val isPlotEmpty = ((episodeModel.plot ?: "").isEmpty())
        // The plot is shown only when it is non-null, non-empty and not "N/A" in any letter case.
        if (!isPlotEmpty && !((episodeModel.plot == null) || ((episodeModel.plot ?: "")
                .equals("N/A", ignoreCase = true)))) {
            holder.plotView?.visibility = View.VISIBLE
            holder.plotView?.text = episodeModel.plot ?: ""
        } else {
            holder.plotView?.visibility = View.GONE
        }

        // Row click
        holder.itemView.setDebouncedClickHandler { view ->
            callback.onEpisodeClick(view, episodeModel)
        }

        // Long click
        holder.itemView.setOnLongClickListener {
            callback.onEpisodeSelected(episodeModel)
            // Returning true consumes the long press, so no normal click follows it.
            true
        }

        // Download button
        holder.downloadView?.setVisibleIf(ThemeUtils.isLockEnabled())
        holder.downloadView?.setOnClickListener {
            // Every row passes the same adapter-wide streamData, which may be null, together with
            // its own episode.
            host.download(streamData, episodeModel)
        }
    }

    /**
     * Create ViewHolder based on layout type (list or box view)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        // Support for different layout modes
        val seriesItemViewType = AppPrefs.preferences?.getInt("seriesItemViewType", 1) ?: 1
        // Only the value 2 picks the box layout. The default 1, a null preferences object and any
        // other value give the list layout.
        val layout = if (seriesItemViewType == 2) {
            R.layout.item_episode_box_view
        } else {
            R.layout.custom_episode_view_adapter
        }
        // The holder keeps a reference back to this adapter in its adapter field.
        return EpisodeViewHolder(
            LayoutInflater.from(context).inflate(layout, parent, false)
        ).also { it.adapter = this }
    }

    // ============================================================================
    // COMPARATORS
    // ============================================================================

    object EpisodeNumberComparator : Comparator<EpisodeSeasonModel> {
        override fun compare(p0: EpisodeSeasonModel, p1: EpisodeSeasonModel): Int {
            // Sorts ascending by the values AppUtils.parseInt returns, so the order follows those
            // parsed values, not the raw text.
            return (AppUtils.parseInt(p0.episodeNumber)).compareTo((AppUtils.parseInt(p1.episodeNumber)))
        }
    }

    object EpisodeNumberDescComparator : Comparator<EpisodeSeasonModel> {
        override fun compare(p0: EpisodeSeasonModel, p1: EpisodeSeasonModel): Int {
            // Swapping p0 and p1 reverses the numeric comparison, which puts higher episode
            // numbers first.
            return (AppUtils.parseInt(p1.episodeNumber)).compareTo((AppUtils.parseInt(p0.episodeNumber)))
        }
    }

    object EpisodeAddedComparator : Comparator<EpisodeSeasonModel> {
        override fun compare(p0: EpisodeSeasonModel, p1: EpisodeSeasonModel): Int {
            // A null added value is parsed as an empty string.
            val date1 = AppUtils.parseLong(p0.added ?: "")
            val date2 = AppUtils.parseLong(p1.added ?: "")
            // Newest first: with added 200 and 100, date1 is greater, so it returns -1 and the 200
            // episode sorts ahead. Equal values return 0, and the stable sortWith keeps their
            // order.
            return when {
                date1 < date2 -> 1
                date1 == date2 -> 0
                else -> -1
            }
        }
    }
}
