/*
 * Shows categories through a diffing ListAdapter and lets them be searched by name prefix.
 * setCategories sorts the incoming list by the saved sort order, submits it for display and copies
 * it into categories, the master list that the filter searches. CategoryFilter runs
 * performFiltering on a background thread against a snapshot of that list, and publishResults
 * submits the matches. As a result the displayed list can be a subset while categories stays
 * complete. Access to categories is synchronized because these two threads both use it.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileFragmentAdapterBinding
import app.diff.StreamDiffCallback
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.zeustvmax.R
import app.ui2.DispatchClickListener
import app.ui.AppUtils
import app.storage.CategoryTypeMapper
import java.util.Locale

class CategoryAdapter(val categoryType: String, val callback: CategoryClickListener) :
    ListAdapter<CategoryModel, RecyclerView.ViewHolder>(StreamDiffCallback()), Filterable {

    val categories = ArrayList<CategoryModel>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.profile_fragment_adapter, viewGroup, false)
        return CategoryViewHolder(ProfileFragmentAdapterBinding.bind(view))
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        val holder = holder1 as CategoryViewHolder
        val item = getItem(position)
        holder.binding.text.text = item.categoryName
        holder.binding.tvCount.visibility = View.VISIBLE
        holder.binding.tvCount.text = item.position.toString()
        holder.binding.root.setOnClickListener(DispatchClickListener(3, this, item))
    }

    fun setCategories(categoriesList: ArrayList<CategoryModel>) {
        // Sort code "2" sorts from A to Z and "3" from Z to A, both ignoring case. Any other value
        // keeps the order the list arrived in. The sort happens in place, so the caller's list is
        // reordered too.
        val sortType = CategoryTypeMapper.getSortOrder(AppUtils.getSortKey(categoryType))
        if (sortType == "2") {
            categoriesList.sortWith(AscendingNameComparator)
        } else if (sortType == "3") {
            categoriesList.sortWith(DescendingNameComparator)
        }
        submitList(categoriesList)
        synchronized(categories) {
            categories.clear()
            categories.addAll(categoriesList)
        }
    }

    inner class CategoryViewHolder(val binding: ProfileFragmentAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    interface CategoryClickListener { fun onCategoryClick(model: CategoryModel) }

    override fun getFilter(): Filter = CategoryFilter()

    inner class CategoryFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val constraint = charSequence.toString()
            // Copying under the lock keeps the lock held only briefly, and the loop then runs on
            // the copy even if setCategories replaces the list meanwhile.
            val snapshot = synchronized(categories) { ArrayList(categories) }
            // A blank query returns a copy of the master list, which restores every category.
            val filteredResults = if (constraint.isBlank()) {
                snapshot
            } else {
                val filteredResultList = ArrayList<CategoryModel>()
                if (snapshot.isNotEmpty()) {
                    for (model in snapshot) {
                        val str = model.categoryName ?: ""
                        // The match is a case-insensitive prefix test in the default locale. For
                        // example, the query "sp" keeps "Sports" but not "ESPN".
                        if (str.lowercase(Locale.getDefault()).startsWith(constraint.lowercase(Locale.getDefault()))) {
                            filteredResultList.add(model)
                        }
                    }
                }
                filteredResultList
            }
            val filterResults = FilterResults()
            filterResults.values = filteredResults
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResult: FilterResults) {
            try {
                // Both branches of performFiltering produce a new ArrayList, so this cast holds.
                // Because the instance is new, ListAdapter diffs it rather than ignoring a repeat
                // of the same list.
                submitList(filterResult.values as ArrayList<CategoryModel>)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
