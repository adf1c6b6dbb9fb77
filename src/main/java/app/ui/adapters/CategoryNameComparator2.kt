package app.ui.adapters

import com.velbevel.devplayer.models.CategoryModel
import wd.l_2

/** Comparator for sorting categories by name. */
object CategoryNameComparator2 : Comparator<CategoryModel> {
    /**
     * Null category names are compared as empty strings.
     */
    override fun compare(p0: CategoryModel, p1: CategoryModel): Int =
        l_2.d((p0.categoryName ?: ""), (p1.categoryName ?: ""))
}
