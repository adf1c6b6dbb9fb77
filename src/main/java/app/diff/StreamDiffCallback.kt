package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.devplayer.models.CategoryModel

/** Item diff of the category lists: the same category id is the same row. */
class StreamDiffCallback : DiffUtil.ItemCallback<CategoryModel>() {
    override fun areItemsTheSame(oldItem: CategoryModel, newItem: CategoryModel): Boolean =
        oldItem.categoryId == newItem.categoryId
    override fun areContentsTheSame(oldItem: CategoryModel, newItem: CategoryModel): Boolean =
        // The count shown with the name changes the row too.
        oldItem.categoryName == newItem.categoryName && oldItem.position == newItem.position
}
