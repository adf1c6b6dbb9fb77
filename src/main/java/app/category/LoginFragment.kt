/*
 * A login screen that inflates its layout into LogBindingImpl and connects errorCode, isLoading
 * and loginSuccess from LogViewModel to observer classes that hold this fragment. Its buttons get
 * click and focus handlers, some option views are hidden, and an eye icon shows or hides the
 * password. attemptLogin checks the name, p1 and p2 fields in that order. If all three are filled,
 * it turns loading on, sets baseUrls and launches JsonPnCoroutine. navigateAfterLogin replaces the
 * whole task with either MultiUserActivity or ImportActivity.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import app.binding.LogBindingImpl
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.activities.ImportActivity
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.viewmodels.LogViewModel
import com.velbevel.zeustvmax.R
import app.binding.LogBinding
import app.logging.ClickListenerUtils
import app.logging.ViewExtensions
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import app.ui.ButtonFocusListener
import app.ui.isAppValid
import app.ui2.ClickDispatcher2
import app.ui2.ClickHandler3
import kotlinx.coroutines.launch
import java.util.Random
import app.viewmodel.tasks.JsonPnCoroutine
import app.category.TabIndexObserver as FocusListener
import app.category.ProgressbarObserver as ErrorObserver
import app.category.VpnButtonClickHandler as ToggleListener
import app.category.PanelClickHandler as AddUserListener
import app.category.HideOverlayClick as LoginListener

class LoginFragment : HiltFragment()  {

    /**
     * This is set in onCreateView and set to null in onDestroyView, so it is null whenever no view
     * exists.
     */
    var binding: LogBinding? = null

    val viewModel: LogViewModel by viewModels()
    /**
     * As a lateinit property, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginDialog: ParentalControlDatabase
    var text: String = ""
    @JvmField
    var loading = false
    @JvmField
    var isReady = false

    companion object {

        const val INITIAL_MODE = 0

        /**
         * If openMulti is true this opens MultiUserActivity, otherwise ImportActivity.
         */
        fun navigateAfterLogin(fragment: LoginFragment, openMulti: Boolean){
            val intent = if (openMulti) {
                Intent(fragment.activity, MultiUserActivity::class.java)
            } else {
                Intent(fragment.activity, ImportActivity::class.java)
            }.apply {
                // NEW_TASK together with CLEAR_TASK starts the target as the root of a fresh task
                // and removes the existing activities, so Back cannot return to the login screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // Both calls use safe access, so a fragment that is already detached navigates nowhere
            // and throws nothing.
            fragment.activity?.startActivity(intent)
            fragment.activity?.apply { finish() }
        }

        /**
         * Only the first missing field is reported. For example, name "a" with blank p1 and p2
         * sets errorCode to 1 and returns without loading.
         */
        fun attemptLogin(fragment: LoginFragment, openMulti: Boolean) {
            val vm = fragment.viewModel
            val model = vm.userDbModel

            // orEmpty().trim() treats null and whitespace-only values alike as missing.
            val hasName = model.name.orEmpty().trim().isNotEmpty()
            val hasUrl = model.p1.orEmpty().trim().isNotEmpty()
            val hasUser = model.p2.orEmpty().trim().isNotEmpty()

            var valid = true
            if (!hasName) {
                vm.errorCode.value = 0
                valid = false
            } else if (!hasUrl) {
                vm.errorCode.value = 1
                valid = false
            } else if (!hasUser) {
                vm.errorCode.value = 2
                valid = false
            }

            if (!valid) return

            // This point is reached only when all three fields are non-blank.
            vm.currentIndex = 0
            fragment.apply {
                // If isAppValid() returns false, the attempt ends silently after the index reset,
                // with no loading state and no error code.
                if (isAppValid()) {
                    vm.isLoading.value = true
                    // Each comma-separated entry is Base64-decoded as UTF-8 text. An entry that
                    // fails to decode is logged and kept as an empty string, so the list keeps one
                    // item per entry.
                    vm.baseUrls = "c3RhcnNoYXJlLm9yZzo4MDgw,c3RhcnNoYXJlLmxpdmU6ODA4MA==,d2ViaG9wLnh5ejo4MDgw,bXlzdGIubGl2ZQ==,NWd0di5vbmxpbmU=".split(",")
                        .map { encoded ->
                            try {
                                String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                ""
                            }
                        }
                    // The work runs in viewModelScope, so it is tied to the ViewModel's lifetime,
                    // not the view's, and is cancelled when the ViewModel is cleared.
                    vm.viewModelScope.launch {
                        JsonPnCoroutine(vm, openMulti)()
                    }
                }
            }
        }



    }

    /** A login attempt; openMulti leads to the profiles screen instead of the import. */
    fun attemptLogin(showAlert: Boolean) = attemptLogin(this, showAlert)

    /**
     * A null field does nothing. Otherwise it gets the required error, shakes only while the
     * fragment has an activity, and then takes focus in both normal and touch modes.
     */
    fun showRequiredError(text: EditText?) {
        text?.error = getString(R.string.required)
        val ctx = activity
        if (ctx != null && text != null) {
            val anim = AnimationUtils.loadAnimation(ctx, R.anim.shake)
            text.startAnimation(anim)
        }
        text?.requestFocus()
        text?.requestFocusFromTouch()
    }


    /**
     * The fragment_nigol layout is wrapped in LogBindingImpl, and the binding's root becomes this
     * fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LogBindingImpl(
            inflater.inflate(R.layout.fragment_nigol, container, false)
        )
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding and the observers below use viewLifecycleOwner and stop when this view is
        // destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        // Observe ViewModel state
        viewModel.errorCode.observe(viewLifecycleOwner, FocusListener(this))
        viewModel.isLoading.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.loginSuccess.observe(viewLifecycleOwner, ParentalControlObserver(this))

        binding?.apply {

            // The DNS option and the content warning group start hidden, but their click listeners
            // below are still attached.
            ViewExtensions.setGoneIf(llDnsOption, true)
            ViewExtensions.setGoneIf(includeContentWarring.rootGroup, true)
            // lockLol falls back to true both when the key is absent and when AppPrefs.get()
            // returns null, so the VPN button shows unless the preference is stored as false.
            val lockLol = AppPrefs.get()?.getBoolean("lockLol", true) ?: true
            buttonVpn.visibility = if (lockLol) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Cache views locally
            val positive = includeButton.positiveButton
            val negativeAddUser = includeButton.negativeButton

            negativeAddUser.text = getString(R.string.add_user)
            positive.text = getString(R.string.login)
            // These three buttons go through setDebouncedClickHandler, while the help and DNS
            // views below use plain setOnClickListener.
            ClickListenerUtils.setDebouncedClickHandler(buttonVpn, ToggleListener(this@LoginFragment))

            ClickListenerUtils.setDebouncedClickHandler(negativeAddUser, AddUserListener(this@LoginFragment))
            ClickListenerUtils.setDebouncedClickHandler(positive, LoginListener(this@LoginFragment))


            // Help button
            includeContentWarring.help.setOnClickListener(ClickDispatcher2(9, this@LoginFragment))

            llDnsOption.setOnClickListener(ClickHandler3(9, this@LoginFragment))

        }

        val inputFields = mutableListOf<EditText>()
        binding?.apply {
            inputFields.apply {
                // The name field takes focus first and is made focusable in touch mode so it can
                // keep focus after a touch.
                etName.requestFocus()
                ViewExtensions.setVisible(etName, true)
                etName.isFocusableInTouchMode = true


                ViewExtensions.setGoneIf(includeContentWarring.rootGroup, true)

                ViewExtensions.setGoneIf(buttonActivationCode, true)
                ViewExtensions.setGoneIf(buttonRefreshDNS, true)
            }
        }

        // The positive, negative and VPN buttons all get a ButtonFocusListener built from the
        // button itself and the context, with the flag true.
        binding?.includeButton?.let {
            it.positiveButton.setOnFocusChangeListener(
                ButtonFocusListener(it.positiveButton, requireContext(), true)
            )
            it.negativeButton.setOnFocusChangeListener(
                ButtonFocusListener(it.negativeButton, requireContext(), true)
            )
        }


        binding?.buttonVpn?.let {
            it.setOnFocusChangeListener(
                ButtonFocusListener(it, requireContext(), true)
            )
        }



        // Toggle password visibility
        binding?.let { b ->
            b.ivEyes.setOnClickListener {
                val editText = b.etP2

                // Masking keeps only the variation bits. For example, TYPE_CLASS_TEXT (0x1) or
                // TYPE_TEXT_VARIATION_PASSWORD (0x80) masked with 0xff0 gives 0x80, which matches.
                val isPassword =
                    (editText.inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD

                // A hidden password becomes visible with the open-eye icon. Any other variation,
                // including visible-password, switches to hidden with the closed-eye icon.
                if (isPassword) {
                    editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    b.ivEyes.setImageResource(R.drawable.eye_front)
                } else {
                    editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    b.ivEyes.setImageResource(R.drawable.eye_closed)
                }

                // Move cursor to end
                editText.setSelection(editText.text.length)
            }
        }


        // rand falls in 10000..8388599, because nextInt(8378600) returns 0 to 8378599 and 10000 is
        // added.
        val rand = Random().nextInt(8378600) + 10000
        rand.toString()

    }

    /**
     * Clearing the binding after super drops the references to the destroyed view, so later
     * accesses through binding?. do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


}
