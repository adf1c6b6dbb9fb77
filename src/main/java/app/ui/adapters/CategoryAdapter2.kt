/*
 * Shows category names in a RecyclerView, one text row per CategoryModel, and reports a tapped row
 * to the CategoryClickListener. During construction the caller's own categories ArrayList may be
 * sorted in place, using a sort type looked up from the selected category's type. On each bind,
 * the row whose categoryId equals the selected one is drawn at 20sp in the accent color, and every
 * other row gets 18sp in white. Only the first such bind also takes focus, which focusPending
 * guards.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CustomSeasoncatBinding
import app.storage.CategoryTypeMapper
import app.ui.AppUtils
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.zeustvmax.R

class CategoryAdapter2(
    val context: Context,
    listener: CategoryClickListener,
    var selectedCategory: CategoryModel?,
    @JvmField
    val categories: ArrayList<CategoryModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val listener: CategoryClickListener = listener

    /**
     * Starts true and is cleared once the selected row has asked for focus, so binding that row
     * again later does not pull focus back to it.
     */
    var focusPending = true

    init {
        // Sort by the order saved for the selected category's type
        val category = selectedCategory
        // A null selected category or an empty type skips sorting. Sort type "2" or "3" picks one
        // of the two name sorters, and any other value keeps the given order.
        if (!category?.categoryType.isNullOrEmpty()) {
            val type = selectedCategory?.categoryType ?: ""
            val sortType = CategoryTypeMapper.getSortType(AppUtils.getSortKey(type))
            when (sortType) {
                "2" -> categories.sortWith(Comparator(CategoryNameSorter))
                "3" -> categories.sortWith(Comparator(CategoryNameDescSorter))
            }
        }
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_seasoncat, parent, false)
        // The layout root must be a LinearLayout and tvTitle must exist, or creating the holder
        // throws.
        val layout = view as LinearLayout
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
            )
        val binding = CustomSeasoncatBinding(layout, titleView)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val category = categories[position]

        viewHolder.binding.tvTitle.apply {
            text = category.categoryName ?: ""
            isSelected = true
        }

        viewHolder.binding.root.setOnClickListener {
            listener.onCategoryClick(category)
        }

        viewHolder.binding.tvTitle.setOnClickListener {
            listener.onCategoryClick(category)
        }

        selectedCategory?.let {
            // The id match is case-sensitive, and a row with a null or empty id is never marked
            // selected. When selectedCategory is null, no row is styled here.
            if (!category.categoryId.isNullOrEmpty() &&
                category.categoryId.equals(it.categoryId, false)
            ) {
                if (focusPending) {
                    viewHolder.binding.root.requestFocus()
                    focusPending = false
                }
                viewHolder.setSelectedState(true)
            } else {
                viewHolder.setSelectedState(false)
            }
        }
    }

    interface CategoryClickListener {
        fun onCategoryClick(model: CategoryModel)
    }

    inner class CategoryViewHolder(
        @JvmField
        val binding: CustomSeasoncatBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun setSelectedState(selected: Boolean) {
            binding.tvTitle.apply {
                textSize = if (selected) 20f else 18f
                setTextColor(
                    ContextCompat.getColor(
                        this@CategoryAdapter2.context,
                        if (selected) R.color.colorAccent else R.color.colorWhite
                    )
                )
            }
        }
    }
}
