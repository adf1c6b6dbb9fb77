package app.ui.adapters

import com.velbevel.devplayer.models.CategoryModel

/**
 * Orders categories by name from Z to A, ignoring case, by comparing the two arguments in swapped
 * order.
 */
object DescendingNameComparator : Comparator<CategoryModel> {
    override fun compare(o1: CategoryModel, o2: CategoryModel): Int {
        return (o2.categoryName ?: "").compareTo(o1.categoryName ?: "", ignoreCase = true)
    }
}
