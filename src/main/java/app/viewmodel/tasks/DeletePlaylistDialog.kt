/*
 * Asks the user to confirm deleting a category and, on confirm, starts the view model's
 * deletePlaylist in a coroutine and raises its loading flag. show builds the dialog from a layout,
 * wires cancel to DismissDialogClickListener and delete to DialogClickListener carrying a
 * DeletePlaylistCallback, styles both buttons and shows the dialog. The callback keeps the view
 * model and category, so nothing is read from the category until the user confirms.
 */
package app.viewmodel.tasks

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import app.category.DialogClickListener
import app.action.ConfirmAction
import app.dialog.DialogManager
import app.ui.DismissDialogClickListener
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import androidx.lifecycle.viewModelScope
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.launch

internal class DeletePlaylistDialog(
    private val viewModel: StreamCatViewModel,
    private val context: Context?,
    private val category: CategoryModel
) {

    fun show() {
        val confirmAction = DeletePlaylistCallback(viewModel, category)

        // With a null context nothing is shown, and the callback built above is never handed out.
        context?.let {
            val dialog = Dialog(it)
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.delete_conformation_alert)
            dialog.setCanceledOnTouchOutside(false)

            // The buttons are wired and the dialog shown only when the dialog has a window;
            // without one, show returns without displaying anything.
            dialog.window?.let { window ->

                val positiveButton = dialog.findViewById<Button>(R.id.buttonPositive)
                val negativeButton = dialog.findViewById<Button>(R.id.buttonNegative)

                // Only the positive label is replaced; the negative button keeps whatever text the
                // layout gives it.
                positiveButton.text = it.getString(R.string.delete)

                // CANCEL
                negativeButton.setOnClickListener(
                    DismissDialogClickListener(dialog, 3)
                )

                // DELETE  🔥
                positiveButton.setOnClickListener(
                    DialogClickListener(5, confirmAction, dialog)
                )

                DialogManager.setStyle(positiveButton, it)
                DialogManager.setStyle(negativeButton, it)

                // A transparent window background lets only the layout's own drawn shape show
                // around the content.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }
        }
    }

    private class DeletePlaylistCallback(
        private val viewModel: StreamCatViewModel,
        private val category: CategoryModel
    ) : ConfirmAction {

        override fun onConfirm() {
            // The id is read when the button is pressed, so it reflects the category's state at
            // confirm time, not when the dialog was built.
            val categoryId = category.categoryId

            // Launch tied to viewModelScope — auto-cancelled when ViewModel cleared.
            viewModel.viewModelScope.launch {
                // The loading flag below is set on the calling thread once launch returns, without
                // waiting for the deletion to finish.
                viewModel.deletePlaylist(categoryId)
            }

            // UI state
            viewModel.isLoadingLiveData.value = true
        }
    }
}
