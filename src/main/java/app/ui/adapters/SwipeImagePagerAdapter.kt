/*
 * Feeds a ViewPager with one KenBurnsView page for each image URL. instantiateItem inflates a page
 * and starts a Glide load, and ImageLoadCallback hides the page's progress bar once that load
 * ends, whether it succeeds or fails. On success, when the context is a MovieDetailActivity, the
 * callback also asks the activity to scroll to that page's position.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.listeners.ImageLoadListener
import app.ui.DrawableLoadListener as GlideRequestListener
import com.bumptech.glide.Glide
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.zeustvmax.R
import com.flaviofaria.kenburnsview.KenBurnsView

class SwipeImagePagerAdapter(
    val context: Context,
    val imageUrls: ArrayList<String>
) : PagerAdapter() {

    override fun getCount() = imageUrls.size

    override fun isViewFromObject(view: View, obj: Any) = view == obj as RelativeLayout

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // The page is inflated without a parent, so its layout parameters come from addView below
        // rather than from the container.
        val view = inflater.inflate(R.layout.swipe_layout, null, false)

        val imageView = view.findViewById<KenBurnsView>(R.id.image1)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressbar)

        val url = imageUrls[position]

        try {
            // An empty URL skips the load, and then no callback fires, so the progress bar stays
            // as the layout sets it.
            if (context != null && url.isNotEmpty() && imageView != null) {
                Glide.with(context)
                    .load(url)
                    .thumbnail(0.2f)
                    .listener(GlideRequestListener(ImageLoadCallback(progressBar, this@SwipeImagePagerAdapter, position)))
                    .into(imageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        view.setOnClickListener(SwipeImageClickListener(this@SwipeImagePagerAdapter, position))

        (container as ViewPager).addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as RelativeLayout)
    }

    private class ImageLoadCallback(
        private val progressBar: ProgressBar?,
        private val adapter: SwipeImagePagerAdapter,
        private val position: Int
    ) : ImageLoadListener {
        override fun onImageLoaded() {
            progressBar?.visibility = View.GONE
            (adapter.context as? MovieDetailActivity)?.scrollToBackdrop(position)
        }

        override fun onImageFailed() {
            progressBar?.visibility = View.GONE
        }
    }
}
