/*
 * Shows categories through a diffing ListAdapter and lets them be searched by name. setCategories
 * records the selected category, may reorder the list depending on the playlist type, submits it
 * and keeps an unfiltered copy. CategoryFilter searches that copy on the Filter's worker thread
 * and submits the matches on the UI thread. When bound, the selected row gets a highlight
 * background and takes focus the first time it is bound.
 */
package app.ui.adapters

import android.view.View
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.WarningBinding
import app.diff.StreamDiffCallback
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.storage.CategoryTypeMapper
import app.ui.adapters.FocusListener as ItemFocusListener
import app.ui.playlistFileType
import androidx.viewbinding.ViewBindings
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.zeustvmax.R
import java.util.Locale

class CategoryListAdapter(
    val context: Context,
    val type: String,
    val listener: CategoryClickListener,
    val showCount: Boolean
) : ListAdapter<CategoryModel, CategoryListAdapter.CategoryViewHolder>(StreamDiffCallback()),
    Filterable {

    /**
     * While this is null, onBindViewHolder leaves row backgrounds as they are.
     */
    var selectedCategory: CategoryModel? = null
    /**
     * Holds the full list from the last setCategories call, so a search runs against every
     * category and not against the current filtered list. Access is locked because filtering reads
     * it off the UI thread.
     */
    val unfilteredList = ArrayList<CategoryModel>()
    /**
     * Starts true and is cleared by the first bind of the selected row. Focus is therefore
     * requested only once per adapter, and setCategories does not reset it.
     */
    var focusPending = true

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        val binding = holder.binding

        if (showCount) {
            // Only a positive count writes text. Zero or less clears the text.
            binding.title.text = category.position.takeIf { it > 0 }?.toString().orEmpty()
            binding.title.setVisibleIf(true)
        } else {
            binding.title.setGoneIf(true)
        }

        binding.help.apply {
            text = category.categoryName.orEmpty()
            isSelected = true
        }

        // Numbers rows from 1 by adapter position, so position 0 shows "1". After filtering, the
        // numbers follow the filtered order.
        binding.description.text =
            (holder.bindingAdapterPosition + 1).toString()

        binding.root.setOnClickListener(CategoryRowClickListener(binding, this, category, 0))
        binding.root.onFocusChangeListener = ItemFocusListener(0, binding)

        selectedCategory?.let { selected ->
            val match =
                !category.categoryId.isNullOrEmpty() &&
                        category.categoryId.equals(selected.categoryId)

            if (match) {
                if (focusPending) {
                    binding.root.requestFocus()
                    focusPending = false
                }
                binding.rootGroup.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.channel_item_bg
                )
            } else {
                binding.rootGroup.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_blank_focus
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        // Child views are looked up by hand rather than through a generated inflate call. The
        // lookup order sets which id is named when a view is missing.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_categories_list, parent, false)
        // The id of the first required child that is missing is reported.
        var missingId = R.id.itemParent
        val itemParent = ViewBindings.findChildViewById<View>(view, R.id.itemParent) as ConstraintLayout?
        if (itemParent != null) {
            missingId = R.id.tvCatNum
            val catNum = ViewBindings.findChildViewById<View>(view, R.id.tvCatNum) as TextView?
            if (catNum != null) {
                missingId = R.id.tvCount
                val count = ViewBindings.findChildViewById<View>(view, R.id.tvCount) as TextView?
                if (count != null) {
                    missingId = R.id.tvTitle
                    val title = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
                    if (title != null) {
                        return CategoryViewHolder(
                            WarningBinding(view as LinearLayout, itemParent, catNum, count, title, 1)
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when one of the four required children is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    interface CategoryClickListener {
        fun onCategoryClick(category: CategoryModel)
    }

    override fun getFilter(): Filter = CategoryFilter()

    fun setCategories(
        list: ArrayList<CategoryModel>,
        selected: CategoryModel?
    ) {
        selectedCategory = selected

        // Only codes "2" and "3" reorder the list, and they sort the caller's list in place. Any
        // other code keeps the given order.
        when (CategoryTypeMapper.toCode(type.playlistFileType)) {
            "2" ->
                list.sortWith(Comparator(CategoryNameComparator))
            "3" ->
                list.sortWith(Comparator(CategoryNameDescComparator))
        }

        // The same list instance goes to submitList, while unfilteredList receives a separate copy
        // of its items.
        submitList(list)

        synchronized(unfilteredList) {
            unfilteredList.clear()
            unfilteredList.addAll(list)
        }
    }

    inner class CategoryViewHolder(
        val binding: WarningBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class CategoryFilter : Filter() {

        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val query = charSequence.toString()
            // Copying under the lock keeps the lock short and lets filtering iterate without
            // seeing a concurrent setCategories.
            val snapshot = synchronized(unfilteredList) { ArrayList(unfilteredList) }
            // An empty query returns a copy of unfilteredList.
            val filtered =
                if (query.isEmpty()) {
                    snapshot
                } else {
                    ArrayList<CategoryModel>().apply {
                        snapshot.forEach {
                            // A name matches if its Locale.ROOT lowercase form contains the
                            // lowercased query, so "news" matches "World NEWS". A raw
                            // case-sensitive containment check is also accepted.
                            if (it.categoryName.orEmpty()
                                    .lowercase(Locale.ROOT)
                                    .contains(query.lowercase(Locale.ROOT)) ||
                                it.categoryName.orEmpty()
                                    .contains(charSequence)
                            ) add(it)
                        }
                    }
                }
            return FilterResults().apply { values = filtered }
        }

        override fun publishResults(
            sequence: CharSequence?,
            results: FilterResults
        ) {
            try {
                // The cast is unchecked. Any exception here is printed, and the displayed list
                // stays unchanged.
                val list = results.values as ArrayList<CategoryModel>
                // An empty result is submitted as a fresh empty list rather than the result
                // instance.
                submitList(if (list.isEmpty()) ArrayList() else list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
