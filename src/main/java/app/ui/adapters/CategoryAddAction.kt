package app.ui.adapters

import android.view.View
import com.velbevel.devplayer.models.CategoryModel

/**
 * Click action that passes the category to the adapter callback's add handler.
 *
 * @param host The CategoryAdapter3 that contains the shared callback.
 * @param category The category to add.
 */
class CategoryAddAction(
    private val host: CategoryAdapter3,
    private val category: CategoryModel
) : (View) -> Unit {

    /**
     * The callback is read from host at click time, not captured when the action is created.
     */
    override fun invoke(view: View) {
        host.callback.onRename(category)
    }
}
