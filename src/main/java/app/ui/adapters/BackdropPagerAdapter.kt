/*
 * Builds the swipeable pages of a ViewPager, one page for each StreamDataModel in backdrops.
 * instantiateItem inflates a page, fills in the stream's name and a chosen image, and attaches
 * click handlers that receive this adapter and the stream. destroyItem detaches the page again.
 * The favourite icon reflects helper's answer when the page is created, so it is read again each
 * time a page is rebuilt.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.storage.AppDatabaseHelper
import app.ui.AppUtils
import app.ui.PlayerSetupHelper
import app.ui.StorageUtils
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.ui2.SpeedTestButtonListener
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R
import java.util.Random

class BackdropPagerAdapter(
    val activity: FragmentActivity,
    val backdrops: ArrayList<StreamDataModel>,
    val helper: AppDatabaseHelper,
    val callbacks: BackdropActionListener
) : PagerAdapter() {

    override fun getCount() = backdrops.size

    /**
     * A page belongs to a key only if it is the same view instance, because instantiateItem
     * returns the inflated view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj as RelativeLayout

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val streamData = backdrops[position]

        val itemView = LayoutInflater.from(activity).inflate(R.layout.viewpagerswipe_layout, container, false)

        val ivBackdrop = itemView.findViewById<ImageView>(R.id.iv_videoimage_motion)
        val movieName = itemView.findViewById<TextView>(R.id.tvMovieName)
        val placeholder = itemView.findViewById<LinearLayout>(R.id.layoutInfo)
        val layoutFavourite = itemView.findViewById<LinearLayout>(R.id.layoutFavourite)
        val layoutPlaylist = itemView.findViewById<LinearLayout>(R.id.layoutPlaylist)
        val buttonsContainer = itemView.findViewById<LinearLayout>(R.id.actionButtonsView)
        val layoutHeartStatus = itemView.findViewById<ImageView>(R.id.ivHeart)
        val getSetShadow = itemView.findViewById<RelativeLayout>(R.id.rlShadow)

        getSetShadow?.background = PlayerSetupHelper.getShadowDrawable(activity)
        movieName?.text = streamData.name ?: ""

        // The action button row is shown only when a trailer value is present, and blank text
        // counts as absent.
        val youTubeTrailer = streamData.youtubeTrailer
        if (youTubeTrailer.isNullOrBlank()) {
            buttonsContainer.setGoneIf(true)
        } else {
            buttonsContainer.setVisibleIf(true)
        }

        val backdropPath = streamData.backdropPath
        // The image source falls back in this order: backdrop list, cover, poster, icon, then an
        // empty string. For example, a stream with no backdrop but with both a cover and a poster
        // set uses the cover.
        val selectedVideoUrl: String = when {
            !backdropPath.isNullOrEmpty() -> {
                // Comma-separated list of backdrops: one is picked at random
                val urlList = ArrayList(listOf(*backdropPath.split(",".toRegex()).toTypedArray()))
                if (urlList.isNotEmpty()) {
                    // A new pick is made each time the page is instantiated, so a page that is
                    // destroyed and rebuilt after scrolling may show a different backdrop. With
                    // "a.jpg,b.jpg" the list has two entries, and nextInt(2) returns index 0 or 1.
                    val random = Random()
                    val randomPosition = random.nextInt(urlList.size)
                    urlList[randomPosition]
                } else {
                    ""
                }
            }
            !streamData.coverUrl.isNullOrEmpty() ->
                streamData.coverUrl ?: ""
            !streamData.posterUrl.isNullOrEmpty() ->
                streamData.posterUrl ?: ""
            !streamData.iconUrl.isNullOrEmpty() ->
                streamData.iconUrl ?: ""
            else -> ""
        }

        StorageUtils.loadImage(activity, selectedVideoUrl, ivBackdrop)

        placeholder?.setOnClickListener(SpeedTestButtonListener(1, this@BackdropPagerAdapter, streamData))
        // The favourite state is read only once here, and the same heart view is also passed to
        // the favourite click handler.
        AppUtils.setFavouriteIcon(layoutHeartStatus, helper.isFavourite(streamData))
        layoutFavourite?.setOnClickListener(LiveDataCallback(this@BackdropPagerAdapter, streamData, layoutHeartStatus, 0))
        layoutPlaylist?.setOnClickListener(ResumeCallback(0, this@BackdropPagerAdapter, streamData))

        (container as ViewPager).addView(itemView)
        return itemView
    }

    /**
     * The key must be the RelativeLayout returned by instantiateItem, or else the cast throws.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as RelativeLayout)
    }

    interface BackdropActionListener {
        fun onInfoClick(streamData: StreamDataModel)
        fun onFavouriteClick(streamData: StreamDataModel)
        fun onPlaylistClick(streamData: StreamDataModel)
        fun onBackdropClick(streamData: StreamDataModel)
    }
}
