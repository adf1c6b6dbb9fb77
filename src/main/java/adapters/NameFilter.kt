package adapters

import android.widget.Filter

/**
 * Keeps the items of [all] whose [name] contains the query, ignoring case (an empty query keeps all),
 * and hands the result to [show] on the main thread.
 */
open class NameFilter<T>(
    private val all: () -> ArrayList<T>,
    private val name: (T) -> String?,
    private val show: (ArrayList<T>) -> Unit
) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()?.trim() ?: ""
        val result = if (query.isEmpty()) all()
        else ArrayList(all().filter { (name(it) ?: "").contains(query, ignoreCase = true) })
        return FilterResults().apply {
            values = result
            count = result.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        show((results?.values as? ArrayList<T>) ?: all())
    }
}
