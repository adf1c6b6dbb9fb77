/*
 * Compares two categories by name in descending order, ignoring case, with null names treated as
 * empty.
 */
package app.ui.adapters

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameDescSorter :
    (CategoryModel, CategoryModel) -> Int {
    override fun invoke(o1: CategoryModel, o2: CategoryModel): Int {
        return o2.categoryName.orEmpty().compareTo(o1.categoryName ?: "", true)
    }
}
