package app.ui.adapters

import android.view.View
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Listener for the stream load events of one category row.
 *
 * Hides the row when no streams are loaded and tells the adapter callback
 * whether the row holds at most two streams.
 *
 * @param episodes The stream list of the row.
 * @param adapter The outer CategoryAdapter3.
 * @param holder The ViewHolder reference.
 */
class StreamLoadListener(
    private val episodes: ArrayList<StreamDataModel>,
    private val adapter: CategoryAdapter3,
    private val holder: CategoryAdapter3.CategoryViewHolder
) : StreamAdapter.StreamItemListener {

    override fun onListCleared() = Unit

    override fun onStreamSelected(stream: String?) {
        // This only hides the row. Nothing in this listener makes it visible again.
        if (episodes.isEmpty()) {
            holder.itemView.visibility = View.GONE
        }
    }

    override fun onPositionChanged(position: Int) {
        // Position 0 is ignored. Otherwise the callback gets true when the row holds at most two
        // streams, including none, and false for three or more.
        if (position != 0) {
            if (!(episodes.isEmpty()) && episodes.size > 2) {
                adapter.callback.onVisibilityChanged(false)
            } else {
                adapter.callback.onVisibilityChanged(true)
            }
        }
    }
}
