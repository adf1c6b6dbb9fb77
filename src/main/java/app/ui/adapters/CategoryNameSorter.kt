/*
 * Compares two categories by name in ascending order, ignoring case. A null name counts as empty
 * and sorts first.
 */
package app.ui.adapters

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameSorter :
    (CategoryModel, CategoryModel) -> Int {
    override fun invoke(o1: CategoryModel, o2: CategoryModel): Int {
        return o1.categoryName.orEmpty()
            .compareTo(o2.categoryName ?: "", true)
    }
}
