/*
 * Click handler that calls attemptLogin on LoginFragment with alerts suppressed.
 */
package app.category

import android.view.View

class HideOverlayClick(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.attemptLogin(showAlert = false)
    }
}
