package app.ui.adapters

import android.view.View
import app.binding.WarningBinding
import com.velbevel.devplayer.models.CategoryModel

/** A category row of the stream screen's side list: reports the category to the adapter's listener. */
class CategoryRowClickListener(
    val binding: WarningBinding,
    val adapter: CategoryListAdapter,
    val category: CategoryModel,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onCategoryClick(category)
    }
}
