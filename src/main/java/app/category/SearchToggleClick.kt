package app.category

import android.view.View
import app.binding.MainContentBinding
import app.ui.AppUtils
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources as DrawableUtils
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
            b.topBar.ivFinalSearch.visibility = View.GONE
            presenter.applySearchFilter("")
            // Focus returns to the icon. The FromTouch call also takes focus while in touch mode.
            b.topBar.ivSearch.requestFocus()
            b.topBar.ivSearch.requestFocusFromTouch()
            b.topBar.ivSearch.setImageDrawable(
                DrawableUtils.getDrawable(b.topBar.ivSearch.context, R.drawable.ic_search)
            )
        } else {
            presenter.isRefreshing = true
            // The filter is reset only if the field held text, so an empty field skips a needless
            // refilter.
            if (b.topBar.etSearchText.text.toString().isNotEmpty()) presenter.applySearchFilter("")
            b.topBar.etSearchText.setText("")
            // Set focusable before requesting focus, or the request can be ignored.
            b.topBar.etSearchText.isFocusable = true
            b.topBar.etSearchText.requestFocus()
            b.topBar.etSearchText.requestFocusFromTouch()
            b.topBar.ivSearch.setImageDrawable(
                DrawableUtils.getDrawable(b.topBar.ivSearch.context, R.drawable.ic_cancel)
            )
            // Pressing D-pad down from the icon goes to the search field.
            b.topBar.ivSearch.setNextFocusDownId(R.id.etSearchText)
            b.topBar.ivFinalSearch.visibility = View.VISIBLE
        }
    }
}
