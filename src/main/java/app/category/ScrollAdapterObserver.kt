/*
 * Updates the stream fragment's empty state after a full data change or removed items; inserts and
 * item changes do not trigger it.
 */
package app.category

import androidx.recyclerview.widget.RecyclerView

class ScrollAdapterObserver(private val owner: StreamFragment) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            owner.updateEmptyState(true)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            owner.updateEmptyState(true)
        }
    }
