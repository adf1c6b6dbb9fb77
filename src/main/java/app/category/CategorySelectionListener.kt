/*
 * Forwards a category click to the stream fragment and also scrolls to that category when the
 * small-view preference is on.
 */
package app.category

import app.storage.AppPrefs
import app.ui.adapters.CategoryAdapter2
import com.velbevel.devplayer.models.CategoryModel

class CategorySelectionListener(private val owner: StreamFragment) : CategoryAdapter2.CategoryClickListener {

    override fun onCategoryClick(model: CategoryModel) {
        owner.setSelectedCategory(model)
        // A missing prefs store or an unset key counts as enabled, because only an explicit false
        // skips the scroll.
        if (AppPrefs.prefs?.getBoolean("isStreamSmallView", true) != false) owner.scrollToSelectedCategory()
    }
}
