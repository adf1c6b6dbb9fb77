/*
 * Relays a category tap from the category list into the shared player state and asks the dialog to
 * load that category's streams.
 */
package app.jalmebex

import app.ui.adapters.CategoryListAdapter
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity

class CategorySelectListener(
    private val dialog: LiveCategoryDialog
) : CategoryListAdapter.CategoryClickListener {

    override fun onCategoryClick(categoryModel: CategoryModel) {
        BasePlayerActivity.category = categoryModel
        dialog.fetchStreamsForCategory()
    }
}
