package app.category

import android.view.View
import app.binding.MainContentBinding
import app.ui.AppUtils
import androidx.core.content.ContextCompat
import com.velbevel.zeustvmax.R

/**
 * Search icon click: toggles search mode. Entering clears and focuses the search field,
 * shows the clear button and swaps in the cancel icon; leaving hides the clear button,
 * clears the filter and restores the search icon.
 */
class SearchToggleClick(private val presenter: StreamFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        AppUtils.hideKeyboard(presenter.context, v)
        // isRefreshing serves as the search-mode flag here; true means search is open.
        val searching = presenter.isRefreshing
        val b = presenter.binding as MainContentBinding
        if (searching) {
            presenter.isRefreshing = false
            b.topBar.clearButton.visibility = View.GONE
            presenter.applySearchFilter("")
            // Focus returns to the icon. The FromTouch call also takes focus while in touch mode.
            b.topBar.searchIcon.requestFocus()
            b.topBar.searchIcon.requestFocusFromTouch()
            b.topBar.searchIcon.setImageDrawable(
                ContextCompat.getDrawable(b.topBar.searchIcon.context, R.drawable.ic_search)
            )
        } else {
            presenter.isRefreshing = true
            // The filter is reset only if the field held text, so an empty field skips a needless
            // refilter.
            if (b.topBar.searchEditText.text.toString().isNotEmpty()) presenter.applySearchFilter("")
            b.topBar.searchEditText.setText("")
            // Set focusable before requesting focus, or the request can be ignored.
            b.topBar.searchEditText.isFocusable = true
            b.topBar.searchEditText.requestFocus()
            b.topBar.searchEditText.requestFocusFromTouch()
            b.topBar.searchIcon.setImageDrawable(
                ContextCompat.getDrawable(b.topBar.searchIcon.context, R.drawable.ic_cancel)
            )
            // Pressing D-pad down from the icon goes to the search field.
            b.topBar.searchIcon.setNextFocusDownId(R.id.etSearchText)
            b.topBar.clearButton.visibility = View.VISIBLE
        }
    }
}
