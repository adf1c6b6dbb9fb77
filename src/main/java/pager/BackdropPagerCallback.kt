package pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Page transformer of the backdrop sliders: the pages beside the current one fade out. */
class BackdropPagerCallback : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = if (abs(position) >= 1f) 0f else 1f - abs(position)
    }
}
