package y4

import androidx.recyclerview.widget.DiffUtil

/** Diff of two lists of strings (the external players' package names): equal strings are the same row. */
class DiffCallback(val newList: List<String>, val oldList: List<String>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
