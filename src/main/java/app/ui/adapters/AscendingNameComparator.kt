/*
 * Orders categories by name from A to Z, ignoring case, and treats a missing name as empty.
 */
package app.ui.adapters

import com.velbevel.devplayer.models.CategoryModel

object AscendingNameComparator : Comparator<CategoryModel> {
    override fun compare(o1: CategoryModel, o2: CategoryModel): Int {
        return (o1.categoryName ?: "").compareTo(o2.categoryName ?: "", ignoreCase = true)
    }
}
