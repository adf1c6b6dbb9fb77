package app.ui

import android.app.Dialog
import app.category.CategorySelectionListener
import com.velbevel.devplayer.models.CategoryModel
import app.ui.adapters.CategoryAdapter2

/**
 * Adapts a CategorySelectionListener to the adapter's click interface and closes the dialog after
 * every category click.
 */
class CategoryDismissListener(
    private val delegate: CategorySelectionListener, // Hapka unita jethe interface na original click actions keep krva mate
    private val dialog: Dialog
) : CategoryAdapter2.CategoryClickListener {

    override fun onCategoryClick(model: CategoryModel) {
        // Pela original click action call karo
        delegate.onCategoryClick(model)

        // Pachhi dialog ne hamesha dismiss karo
        dialog.dismiss()
    }
}
