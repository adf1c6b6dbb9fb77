package app.ui

import com.velbevel.devplayer.models.CategoryModel
import fd.a_2
import wd.l_2

class CategoryOrderComparator<T> : Comparator<CategoryModel> {
    override fun compare(o1: CategoryModel, o2: CategoryModel): Int {
        val name1 = o1.categoryName ?: ""
        val name2 = o2.categoryName ?: ""

        // Checks run top to bottom and the first match wins, so a name matching several keywords
        // takes the smallest rank. Names with no match get 16 and a null name is treated as empty.
        val order1 = when {
            l_2.k(name1, "Malayalam", true) -> 1
            l_2.k(name1, "Tamil", true) -> 2
            l_2.k(name1, "Telugu", true) -> 3
            l_2.k(name1, "kannada", true) -> 4
            l_2.k(name1, "kids", true) -> 5
            l_2.k(name1, "India", true) -> 6
            l_2.k(name1, "flix", true) -> 7
            l_2.k(name1, "hindi", true) -> 8
            l_2.k(name1, "bollywood", true) -> 9
            l_2.k(name1, "punjabi", true) -> 10
            l_2.k(name1, "gujarati", true) -> 11
            l_2.k(name1, "marathi", true) -> 12
            l_2.k(name1, "netflix", true) -> 13
            l_2.k(name1, "amazon", true) -> 14
            l_2.k(name1, "disney", true) -> 15
            else -> 16
        }

        // Must stay identical to the list above, or the two sides would be ranked by different
        // orders.
        val order2 = when {
            l_2.k(name2, "Malayalam", true) -> 1
            l_2.k(name2, "Tamil", true) -> 2
            l_2.k(name2, "Telugu", true) -> 3
            l_2.k(name2, "kannada", true) -> 4
            l_2.k(name2, "kids", true) -> 5
            l_2.k(name2, "India", true) -> 6
            l_2.k(name2, "flix", true) -> 7
            l_2.k(name2, "hindi", true) -> 8
            l_2.k(name2, "bollywood", true) -> 9
            l_2.k(name2, "punjabi", true) -> 10
            l_2.k(name2, "gujarati", true) -> 11
            l_2.k(name2, "marathi", true) -> 12
            l_2.k(name2, "netflix", true) -> 13
            l_2.k(name2, "amazon", true) -> 14
            l_2.k(name2, "disney", true) -> 15
            else -> 16
        }

        return a_2.a(order1, order2)
    }
}
