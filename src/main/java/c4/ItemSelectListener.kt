package c4

/** The position picked in a single-choice list dialog (subtitle tracks). */
interface ItemSelectListener {
    fun onItemSelected(position: Int)
}
