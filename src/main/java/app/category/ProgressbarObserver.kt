/*
 * Boolean callback that delegates to AccountStatusCallback's dialog helpers, using the fragment
 * only for its activity.
 */
package app.category

import app.ui.AccountStatusCallback

/** Shows or dismisses the progress dialog. */
class ProgressbarObserver(private val fragment: LoginFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        // When the fragment has no activity, a show request does nothing.
        if (show) fragment.activity?.let { AccountStatusCallback.showProgressDialog(it) }
        else AccountStatusCallback.dismissProgressDialog()
    }
}
