/*
 * Sorts categories by a fixed keyword rank, so the listed language and platform groups come first
 * and all other names come last.
 */
package app.ui

import com.velbevel.devplayer.models.CategoryModel

class CategoryOrderComparator : Comparator<CategoryModel> {
    override fun compare(o1: CategoryModel, o2: CategoryModel): Int {
        val name1 = o1.categoryName ?: ""
        val name2 = o2.categoryName ?: ""

        // Keywords are tested top to bottom, ignoring case, and the first substring match sets the
        // rank. For example, "Tamil Kids" ranks 2, not 5, and a null or unmatched name ranks 16.
        val order1 = when {
            name1.contains("Malayalam", true) -> 1
            name1.contains("Tamil", true) -> 2
            name1.contains("Telugu", true) -> 3
            name1.contains("kannada", true) -> 4
            name1.contains("kids", true) -> 5
            name1.contains("India", true) -> 6
            name1.contains("flix", true) -> 7
            name1.contains("hindi", true) -> 8
            name1.contains("bollywood", true) -> 9
            name1.contains("punjabi", true) -> 10
            name1.contains("gujarati", true) -> 11
            name1.contains("marathi", true) -> 12
            name1.contains("netflix", true) -> 13
            name1.contains("amazon", true) -> 14
            name1.contains("disney", true) -> 15
            else -> 16
        }

        // The same table is applied to the second name. Both tables must stay identical, or the
        // comparator stops being consistent.
        val order2 = when {
            name2.contains("Malayalam", true) -> 1
            name2.contains("Tamil", true) -> 2
            name2.contains("Telugu", true) -> 3
            name2.contains("kannada", true) -> 4
            name2.contains("kids", true) -> 5
            name2.contains("India", true) -> 6
            name2.contains("flix", true) -> 7
            name2.contains("hindi", true) -> 8
            name2.contains("bollywood", true) -> 9
            name2.contains("punjabi", true) -> 10
            name2.contains("gujarati", true) -> 11
            name2.contains("marathi", true) -> 12
            name2.contains("netflix", true) -> 13
            name2.contains("amazon", true) -> 14
            name2.contains("disney", true) -> 15
            else -> 16
        }

        // Only ranks are compared, so two names with equal rank return 0, and a stable sort keeps
        // them in their incoming order.
        return compareValues(order1, order2)
    }
}
