package app.category

import app.storage.AppPrefs
import app.ui.DialogUtils

/** Parental-control switch change: opens the PIN dialog for the saved user id. */
class ParentalControlObserver(private val fragment: LoginFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        DialogUtils.showSetPinDialog(
            fragment.requireContext(), fragment.loginDialog,
            AppPrefs.prefs?.getString("userId", "-1") ?: "-1", "",
            LoginActionListener(fragment, isChecked)
        )
    }
}
