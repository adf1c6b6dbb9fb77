/*
 * Builds the screen for updating a parental password. setupViews labels the positive button as
 * update, wires its focus and click handlers, and hides the negative button; outside profile mode
 * it also sets up the fingerprint-lock checkbox. applyLockState hides that checkbox in profile
 * mode, and showError marks a bad input field.
 */
package app.category

import android.view.View
import android.widget.EditText
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import app.logging.ViewExtensions
import app.storage.AppPrefs
import app.ui.AppUtils
import app.ui.ButtonFocusListener
import app.ui2.ClickHandler2
import app.ui2.SettingsCheckedListener
import app.binding.FragmentUpdateParentalPasswordBinding
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R

class ParentalPasswordFragment(val profileMode: Boolean) :
    HiltBindingFragmentM<FragmentUpdateParentalPasswordBinding>(FragmentUpdateParentalPasswordBinding::inflate) {

    /**
     * Used when the framework re-creates the fragment through its empty constructor, in which case
     * profileMode is false.
     */
    constructor() : this(false)

    val viewModel: StreamCatViewModel by viewModels()

    /**
     * Does nothing for a null field; otherwise it shows the message on the field, shakes it and
     * gives it focus in both normal and touch mode.
     */
    fun showError(field: EditText?, message: String?) {
        field?.let {
            it.error = message
            val shake = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake)
            it.startAnimation(shake)
            it.requestFocus()
            it.requestFocusFromTouch()
        }
    }

    override fun setupViews() {
        val binding = binding!!
        binding.includeButton.positiveButton.text = getString(R.string.update)
        binding.includeButton.positiveButton.onFocusChangeListener = ButtonFocusListener(binding.includeButton.positiveButton, requireActivity(), false)
        binding.includeButton.positiveButton.setOnClickListener(ClickHandler2(13, this))
        binding.includeButton.negativeButton.visibility = View.GONE

        if (!profileMode) {
            activity?.let {
                // On TV the checkbox is hidden; elsewhere it starts from the stored
                // parentalFingerprintLock flag, or true when prefs or the key are missing.
                if (!AppUtils.isTv(it)) {
                    binding.checkboxFingerPrintLock.isChecked = if (profileMode) {
                        AppPrefs.prefs?.getBoolean("profileLock", true) ?: true
                    } else {
                        AppPrefs.prefs?.getBoolean("parentalFingerprintLock", true) ?: true
                    }
                    binding.checkboxFingerPrintLock.setOnCheckedChangeListener(SettingsCheckedListener(1, this))
                    // Visibility follows biometric support only under ParentalControlActivity;
                    // other hosts leave it unchanged.
                    if (it is ParentalControlActivity) {
                        ViewExtensions.setVisible(binding.checkboxFingerPrintLock, it.canUseBiometric)
                    }
                } else {
                    ViewExtensions.hide(binding.checkboxFingerPrintLock, true)
                }
            }
        }
    }

    override fun applyLockState() {
        if (profileMode) {
            ViewExtensions.hide(binding!!.checkboxFingerPrintLock, true)
        }
    }

    override fun onViewsReady() {}
}
