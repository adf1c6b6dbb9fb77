/*
 * Click callback that asks the login fragment to attempt login with true.
 */
package app.category

import android.view.View

class PanelClickHandler(private val owner: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.attemptLogin(true)
    }
}
