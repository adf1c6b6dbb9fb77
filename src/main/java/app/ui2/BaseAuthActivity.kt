package app.ui2

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Base of the account screen: loginUser() refreshes the account from the panel (ClickDispatcher
 * action 1 runs the refresh in the screen's LogViewModel).
 */
abstract class BaseAuthActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) :
    HiltBindingActivity<VB>(inflate) {

    fun loginUser() {
        ClickDispatcher(1, this).onClick(null)
    }
}
