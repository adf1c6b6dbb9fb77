/*
 * Handles the keyboard search action on the stream fragment's search box by hiding the keyboard
 * and filtering on the box's current text.
 */
package app.category

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.AppUtils

class SearchActionListener(private val owner: StreamFragment) : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Returning true consumes the action. Other actions or a null view return false, so
            // the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && view != null) {
                AppUtils.hideKeyboard(owner.context, view)
                owner.applySearchFilter(searchValue = owner.binding.topBar.etSearchText.text.toString())
                return true
            }
            return false
        }
    }
