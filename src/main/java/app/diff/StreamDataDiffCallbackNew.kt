/*
 * Tells DiffUtil which rows of two stream lists match and whether a matched row has to be redrawn.
 * The constructor takes the new list first and the old list second, so callers must pass them in
 * that order.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.devplayer.models.StreamDataModel

/** Diff of two stream lists: the same stream id and type is the same row. */
class StreamDataDiffCallbackNew(
    val newList: List<StreamDataModel>,
    val oldList: List<StreamDataModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // The type is part of the key, so two streams with the same id but different types count
        // as different rows.
        return old.streamId == new.streamId && old.streamType == new.streamType
    }
    /**
     * Compares with StreamDataModel's equals, so a matched row is redrawn only when equals returns
     * false.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
