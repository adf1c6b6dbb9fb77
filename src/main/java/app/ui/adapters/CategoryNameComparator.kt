/*
 * Orders categories by name, ignoring case; a null name counts as empty, so it sorts first.
 */
package app.ui.adapters

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameComparator : (CategoryModel, CategoryModel) -> Int {
    override fun invoke(o1: CategoryModel, o2: CategoryModel): Int {
        val catName1 = o1.categoryName ?: ""
        val catName2 = o2.categoryName ?: ""
        return catName1.compareTo(catName2, true)
    }
}
