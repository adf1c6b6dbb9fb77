/*
 * The callback that receives the position picked in a sort choice.
 */
package app.sorting

interface SortSelectionListener {
    fun onSortSelected(position: Int)
}
