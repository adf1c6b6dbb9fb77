/*
 * Filters the stream adapter's rows by a search query on Filter's worker thread, then passes the
 * matches to StreamAdapter.updateItems on the UI thread.
 */
package app.ui.adapters

import android.widget.Filter
import com.velbevel.devplayer.models.StreamDataModel
import java.util.Locale

class StreamFilter(private val adapter: StreamAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence): FilterResults {
        val query = constraint.toString()

        // An empty query returns originalItems itself, which restores the full starting list.
        val filteredList = if (query.isEmpty()) {
            adapter.originalItems
        } else {
            ArrayList<StreamDataModel>().apply {
                adapter.originalItems.forEach { item ->
                    val streamName = (item.name ?: "").lowercase(Locale.ROOT)
                    val searchQuery = query.lowercase(Locale.ROOT)

                    // A stream matches when its name contains the query ignoring case, or when its
                    // number contains the query as text; for example "12" matches numbers 12 and
                    // 112.
                    if (streamName.contains(searchQuery, false) ||
                        (item.name ?: "").contains(query, false) ||
                        item.num.toString().contains(query, false)
                    ) {
                        add(item)
                    }
                }
            }
        }

        return FilterResults().apply { values = filteredList }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        try {
            // A failed cast or update is printed and then ignored.
            val newData = results.values as ArrayList<StreamDataModel>

            val finalList = if (newData.isEmpty()) ArrayList() else newData
            adapter.updateItems(finalList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
