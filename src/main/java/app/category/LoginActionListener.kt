/*
 * Both confirm and cancel lead to the same post-login navigation, and openMulti picks the
 * destination.
 */
package app.category

import app.callback.ActionCallback

class LoginActionListener(
    private val fragment: LoginFragment,
    private val openMulti: Boolean
) : ActionCallback {
    override fun onConfirm() = LoginFragment.navigateAfterLogin(fragment, openMulti)
    override fun onCancel() = LoginFragment.navigateAfterLogin(fragment, openMulti)
}
