package app.category

import android.view.View
import app.binding.MainContentBinding
import app.ui.AppUtils

/** Search button click: hides the keyboard and filters by the entered text. */
class SearchSubmitClick(private val presenter: StreamFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        AppUtils.hideKeyboard(presenter.context, v)
        val b = presenter.binding as MainContentBinding
        // Empty text is passed as is, the same value used to reset the filter.
        presenter.applySearchFilter(b.topBar.etSearchText.text.toString())
    }
}
