/*
 * Bridges the category adapter's click callback to StreamFragment, handing the clicked model to
 * setSelectedCategory.
 */
package app.category

import app.ui.adapters.CategoryListAdapter
import com.velbevel.devplayer.models.CategoryModel

/** Forwards a category click to the fragment. */
class CategorySelectListener(private val presenter: StreamFragment) : CategoryListAdapter.CategoryClickListener {
    override fun onCategoryClick(model: CategoryModel) {
        presenter.setSelectedCategory(model)
    }
}
