package dialogs

import android.content.Context
import app.alert.ConfirmDialogHelper
import app.sorting.SortSelectionListener
import app.storage.AppPrefs

/** The folder list's sort dialog, with the saved "foldersort" order checked. */
class SortDialog(private val context: Context, private val listener: SortSelectionListener) {
    fun show() {
        val current = AppPrefs.prefs?.getInt("foldersort", 0) ?: 0
        ConfirmDialogHelper.showSortDialog(context, current, listener)
    }
}
