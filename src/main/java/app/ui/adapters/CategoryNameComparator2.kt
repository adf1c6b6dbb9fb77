package app.ui.adapters

import com.velbevel.devplayer.models.CategoryModel

/** Comparator for sorting categories by name. */
object CategoryNameComparator2 : Comparator<CategoryModel> {
    /**
     * Null category names are compared as empty strings.
     */
    override fun compare(p0: CategoryModel, p1: CategoryModel): Int =
        (p0.categoryName ?: "").compareTo((p1.categoryName ?: ""), true)
}
