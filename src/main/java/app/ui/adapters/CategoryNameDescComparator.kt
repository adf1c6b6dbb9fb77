/*
 * Orders categories by name in reverse, ignoring case, with a null name treated as empty and so
 * placed last.
 */
package app.ui.adapters

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameDescComparator : (CategoryModel, CategoryModel) -> Int {
    override fun invoke(o1: CategoryModel, o2: CategoryModel): Int {
        val first = o1
        val second: CategoryModel = o2
        val secondName = second.categoryName ?: ""
        val firstName = first.categoryName ?: ""
        return secondName.compareTo(firstName, true)
    }
}
