package callbacks

/** One entry chosen from a list by its position. */
interface ItemSelectListener {
    fun onItemSelected(position: Int)
}
