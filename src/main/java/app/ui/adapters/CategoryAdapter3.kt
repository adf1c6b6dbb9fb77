/*
 * Binds categories as rows, each with a horizontal nested list of streams that is loaded from the
 * StreamOptionsMenu databases when the row is bound. setCategories may sort the incoming list and
 * then submits it, so ListAdapter diffs it with StreamDiffCallback and binds rows as they appear.
 * Rename and delete taps go to the CategoryCallback. Row and "more" taps open
 * StreamFragmentActivity through CategoryViewHolder.launchStreams. The categoryType given at
 * construction is passed into each stream query and also decides the sort order and whether the
 * edit buttons show.
 */
package app.ui.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CustomMovieCatBinding
import app.diff.StreamDiffCallback
import app.dialog.StreamOptionsMenu
import app.logging.onClickEventWithDebounce
import app.storage.AppPrefs
import app.storage.CategoryTypeMapper
import app.ui.AppUtils
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.models.CategoryModel

class CategoryAdapter3(
    private val context: Context,
    private val categoryType: String,
    private val dataSource: StreamOptionsMenu,
    val callback: CategoryCallback
) : ListAdapter<CategoryModel, CategoryAdapter3.CategoryViewHolder>(
    StreamDiffCallback()
) {
    // Callbacks for category list actions
    interface CategoryCallback {
        fun onRename(category: CategoryModel)
        fun onDelete(category: CategoryModel)
        fun onVisibilityChanged(hasVisibleItem: Boolean)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding =
            CustomMovieCatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        val sp = AppPrefs.prefs
        // A missing preferences object counts as false, so counts show unless the preference is
        // set.
        val stHideCount =
            sp?.getBoolean("hideItemCounts", false) ?: false

        val hideCount = stHideCount
        val binding = holder.binding

        if (hideCount) {
            binding.tvCount.visibility = View.GONE
        } else {
            binding.tvCount.visibility = View.VISIBLE
            binding.tvCount.text = category.position.toString()
        }

        binding.tvTitle.text = category.categoryName ?: ""

        // Chooses the stream source by category id: "-4" reads recentWatchDataBase, "-3" requests
        // the "favourite" stream list, and any other id loads that category's own streams; each
        // branch passes categoryType.
        val list = when (category.categoryId) {
            "-4" ->
                dataSource.recentWatchDataBase.getRecentStreams(categoryType)

            "-3" -> {
                dataSource.streamDataBase.getStreamList(
                    "-3", "", "favourite", categoryType
                )
            }

            else -> {
                dataSource.streamDataBase.getCategoryStreams(
                    category.categoryId,
                    category.categoryName,
                    categoryType,
                    30,
                    categoryType
                )
            }
        }

        // Handle item list visibility
        val isListEmpty = list.isEmpty()
        binding.apply {
            if (isListEmpty) {
                // An empty category keeps its row visible and shows tvNoItemsFound instead of the
                // nested list.
                holder.itemView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.tvNoItemsFound.visibility = View.VISIBLE
            } else {
                // A reused row may have shown the no-items label before.
                binding.recyclerView.visibility = View.VISIBLE
                binding.tvNoItemsFound.visibility = View.GONE

                // A position of zero or less falls back to the loaded count. For example, position
                // 0 with 12 streams shows "12", while position 5 shows "5".
                binding.tvCount.text = if (category.position <= 0) list.size.toString()
                else category.position.toString()

                // A new layout manager and StreamAdapter are built on every bind, so a recycled
                // row never keeps the previous category's streams.
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                // Setup nested items adapter
                val itemAdapter = StreamAdapter(
                    list,
                    context,
                    categoryType,
                    category.categoryId,
                    false,
                    StreamLoadListener(list, this@CategoryAdapter3, holder),
                    popUpHelper = dataSource
                )
                binding.recyclerView.adapter = itemAdapter

                // Setup visibility for Edit/Delete buttons based on category type
                if (categoryType == "playlist_category"
                    || categoryType == "playlist"
                ) {
                    binding.apply {
                        ivRename.visibility = View.VISIBLE
                        ivDelete.visibility = View.VISIBLE
                    }
                } else {
                    binding.apply {
                        ivRename.visibility = View.GONE
                        ivDelete.visibility = View.GONE
                    }
                }
            }
        }

        // Set up click listeners
        onClickEventWithDebounce(binding.tvMore, MoreClickAction(holder, category))
        // Like tvMore, the row area opens the stream screen; all listeners are set again on each
        // bind so a recycled row acts on its current category.
        onClickEventWithDebounce(binding.rlInnerOuter, RowClickAction(holder, category))
        onClickEventWithDebounce(binding.ivRename) { callback.onRename(category) }
        onClickEventWithDebounce(binding.ivDelete) { callback.onDelete(category) }
    }

    /**
     * Sorts the caller's list in place by the code CategoryTypeMapper derives from this adapter's
     * category kind: "2" sorts ascending by name, "3" descending, and any other code keeps the
     * given order.
     */
    fun setCategories(categoryList: ArrayList<CategoryModel>) {
        when (CategoryTypeMapper.toCode(AppUtils.getCategoryKind(categoryType))) {
            "2" -> categoryList.sortWith(AscendingNameComparator)
            "3" -> categoryList.sortWith(DescendingNameComparator)
        }
        // ListAdapter uses submitList() to update data
        submitList(categoryList)
    }

    // Inner class for ViewHolder
    inner class CategoryViewHolder(val binding: CustomMovieCatBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Writes this adapter's categoryType into the shared model before sending it as a
         * Parcelable under the "model" key to StreamFragmentActivity.
         */
        fun launchStreams(holder: CategoryViewHolder, obj: CategoryModel) {
            val intent = Intent(context, StreamFragmentActivity::class.java)
            obj.categoryType = categoryType
            val mBundle = Bundle()
            mBundle.putParcelable("model", obj)
            intent.putExtra("model", obj)
            intent.putExtras(mBundle)
            context.startActivity(intent)
        }
    }
}
