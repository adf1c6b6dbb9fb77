package app.ui.adapters

import android.view.View

/** Click on a backdrop page; the pages only show images, so a click does nothing more. */
class SwipeImageClickListener(val adapter: SwipeImagePagerAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
