package app.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Shows the progress layout while the adapter has no items, hides it otherwise
class EmptyStateObserver(val fragment: CategoryFragment2) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // With no adapter, itemCount is null, so the list does not count as empty and the progress
        // layout stays hidden.
        val isEmpty = fragment.categoryAdapter?.itemCount == 0
        fragment.binding.includeProgressBar.container.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
