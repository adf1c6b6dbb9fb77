/*
 * Shows a rename dialog for a category, pre-filled with its current name, and passes the text
 * field, a copy of the category, the dialog helper and a callback to RenameCategoryListener on the
 * rename button. show creates the dialog through DialogManager, sets the field and cursor, wires
 * and styles the rename and cancel buttons, then shows it. Any exception during setup is printed
 * and show returns without displaying. RenamePlaylistCallback only sets the view model's loading
 * flag to true when the listener calls onComplete.
 */
package app.viewmodel.tasks

import android.content.Context
import android.widget.Button
import android.widget.EditText
import app.callback.RenameCallBack
import app.dialog.DialogManager
import app.dialog.RenameCategoryListener
import app.ui.DismissDialogClickListener
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R

internal class RenamePlaylistDialog(
    private val viewModel: StreamCatViewModel,
    private val context: Context?,
    private val category: CategoryModel
) {
    fun show() {
        viewModel.dialogHelper.let { dialogHelper ->
            val callback =
                RenamePlaylistCallback(viewModel)
            // With a null context no dialog is created and the callback goes unused.
            context?.let { ctx ->
                try {
                    val dialog = DialogManager.createDialog(
                        ctx,
                        R.layout.rename_playlist_layout
                    )
                    dialog.setCanceledOnTouchOutside(false)
                    // A null name becomes an empty string, so the field is cleared and the length
                    // check below sees 0.
                    val initialName = category.categoryName ?: ""
                    val editText = dialog.findViewById<EditText>(R.id.et_rename_playlist)
                    //Set text from categoryName parameter directly
                    editText?.setText(initialName)

                    // Place cursor before the last character
                    if (initialName.length > 2) {
                        // For "Movies" (length 6) the cursor goes to 5, just before the final "s";
                        // names of one or two characters keep the cursor wherever setText left it.
                        val position = initialName.length - 1
                        // An exception from setSelection is printed and setup continues, so the
                        // dialog still appears.
                        try {
                            editText.setSelection(position)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val positiveButton = dialog.findViewById<Button>(R.id.buttonPositive)
                    positiveButton?.text = ctx.getString(R.string.rename)
                    // Clicking rename hands control to RenameCategoryListener; this dialog does
                    // nothing further itself except through the callback.
                    positiveButton.setOnClickListener(
                        RenameCategoryListener(
                            editText,
                            ctx,
                            // The listener names the model it is given: a copy, so the listed
                            // category keeps its old name until the reloaded list replaces it.
                            CategoryModel().apply {
                                categoryId = category.categoryId
                                categoryName = category.categoryName
                                categoryType = category.categoryType
                            },
                            dialogHelper,
                            callback,
                            dialog
                        )
                    )

                    val negativeButton = dialog.findViewById<Button>(R.id.buttonNegative)
                    negativeButton?.text = ctx.getString(R.string.cancel)
                    // Cancel dismisses the dialog without touching the category or the loading
                    // flag.
                    negativeButton.setOnClickListener(DismissDialogClickListener(dialog, 3))

                    DialogManager.setStyle(
                        positiveButton,
                        ctx
                    )
                    DialogManager.setStyle(
                        negativeButton,
                        ctx
                    )

                    // Setup that throws before this line means the dialog is never shown.
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private class RenamePlaylistCallback(
        private val viewModel: StreamCatViewModel
    ) : RenameCallBack {

        /**
         * This is the only effect of a completed rename here: the loading flag is raised, not
         * reset.
         */
        override fun onComplete() {
            viewModel.isLoadingLiveData.value = true
        }
    }
}
