/*
 * Collects a name, a playlist address and an optional guide address, checks them, and passes a new
 * user model to the view model for validation. setupViews hides the guide fields and attaches
 * ClickHandler3 and ClickHandler to the two buttons. onViewsReady observes three view-model states
 * that show or hide a progress dialog or restart the app into another activity. submitLogin runs
 * its checks in a fixed order, field rules first and then the panel list, and returns at the first
 * failure. validateM3uUser is therefore reached only with an address that matches a panel entry.
 */
package app.category

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.binding.FragmentM3uLogBinding
import app.logging.ViewExtensions
import app.storage.UserPrefs
import app.ui.ButtonFocusListener
import app.ui.AppUtils
import app.ui.CustomToast
import app.ui.AccountStatusCallback
import app.ui2.ClickHandler
import app.ui2.ClickHandler3
import com.velbevel.devplayer.activities.ImportM3uActivity
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.zeustvmax.R
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch

class MultiUserLoginFragment : HiltBindingFragmentG<FragmentM3uLogBinding>(FragmentM3uLogBinding::inflate) {

    private val viewModel: MultiUserViewModel by viewModels()

    override fun setupViews() {
        // The guide label and field are hidden, so the guide branch in submitLogin only matters if
        // that field still holds text.
        ViewExtensions.setGoneIf(binding.textEpgUrl, true)
        ViewExtensions.setGoneIf(binding.etEPG, true)
        val buttonLayout = binding.includeButtons
        // Both casts assume the included layout's views are Buttons; any other view type throws
        // ClassCastException here.
        val btnAddUser = buttonLayout.btnPrimary as Button
        btnAddUser.text = getString(R.string.add_user) // Set Text Add User

        val btnLogin = buttonLayout.btnSecondary as Button
        btnLogin.text = getString(R.string.login) // set Text Login

        btnAddUser.setOnClickListener(ClickHandler3(8, this))

        btnLogin.setOnClickListener(ClickHandler(12, this))

        btnAddUser.onFocusChangeListener = ButtonFocusListener(btnAddUser, requireContext(), false)
        btnLogin.onFocusChangeListener = ButtonFocusListener(btnLogin, requireContext(), false)
    }

    /**
     * Does nothing; this screen applies no lock state.
     */
    override fun applyLockState() {
    }

    override fun onViewsReady() {
        // true shows the progress dialog and false dismisses it.
        viewModel.emptyState.observe(
            viewLifecycleOwner, Observer { isProgressbarShow: Boolean ->
                if (isProgressbarShow) {
                    AccountStatusCallback.showProgressDialog(requireContext())
                } else {
                    AccountStatusCallback.dismissProgressDialog()
                }
            }
        )

        // Only a true value acts: it opens MultiUserActivity on a cleared task, and false is
        // ignored.
        viewModel.deleteState.observe(
            viewLifecycleOwner, Observer { isSuccess: Boolean ->
                if (isSuccess) {
                    requireActivity().apply {
                        val intent = Intent(this, MultiUserActivity::class.java)
                        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so
                        // Back cannot return to this screen; finish then closes the current one.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            }
        )

        // Same clear-task restart as above, but into the import activity.
        viewModel.updateState.observe(
            viewLifecycleOwner, Observer { isSuccess: Boolean ->
                if (isSuccess) {
                    requireActivity().apply {
                        val intent = Intent(this, ImportM3uActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Focus goes back to the name field on every resume, not only on the first show.
        binding.etName.isFocusable = true
        binding.etName.requestFocus()
        // The safe call is needed because rlAds is nullable in the binding, so a layout without it
        // is skipped.
        binding.rlAds?.visibility = View.GONE
    }

    /**
     * A null field does nothing; otherwise it plays the shake animation and moves focus there, so
     * the failing field is shown to the user.
     */
    fun shakeView(editText: EditText?) {
        editText?.apply {
            val shake = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake)
            startAnimation(shake)
            requestFocus()
            requestFocusFromTouch()
        }
    }

    fun submitLogin() {
        val p3 = binding.etP3.text.toString().trim()
        val name = binding.etName.text.toString().trim()
        val epg = binding.etEPG.text.toString().trim()
        var isNoErrorHas = true

        // Only the first matching branch runs. For example, a blank address only gets the required
        // error, and the guide address is not checked in that call.
        when {

            // p3 is already trimmed, so this branch catches an address that is blank after
            // stripping characters up to and including space.
            p3.trim { it <= ' ' }.isEmpty() -> {
                val required = getString(R.string.required)
                binding.etP3.error = required
                isNoErrorHas = false
                shakeView(binding.etP3)
            }

            // An address with an inner space, such as "host :8080", is rejected with a toast.
            p3.contains(" ") -> {
                val removeWhiteSpace = getString(R.string.remove_white_space)
                // The toast is shown only when the string resource is not empty.
                if (removeWhiteSpace.isNotEmpty()) {
                    AppUtils.showToast(3000, 3, removeWhiteSpace)
                }
                isNoErrorHas = false
                shakeView(binding.etP3)
            }

            epg.isNotEmpty() -> {
                // The guide address is checked only when present. For example, "abc" fails
                // isValidUrl, so the guide field shakes and the method returns.
                isNoErrorHas = URLUtil.isValidUrl(epg)
                if (!isNoErrorHas) {
                    val urlNotValid = getString(R.string.url_not_valid)
                    if (urlNotValid.isNotEmpty()) {
                        AppUtils.showToast(3000, 3, urlNotValid)
                    }
                    shakeView(binding.etEPG)
                }
            }
        }

        if (!isNoErrorHas) {
            return
        }

        // the URL must contain one of the allowed panels
        var isValidM3UURL = false

        // The stored panel list is a comma-separated string under panelNDS. A missing prefs store
        // or an empty value falls back to the built-in list below.
        var panels = UserPrefs.prefs?.getString("panelNDS", "") ?: ""
        if (panels.isEmpty()) {
            panels = "c3RhcnNoYXJlLm9yZzo4MDgw,c3RhcnNoYXJlLmxpdmU6ODA4MA==,d2ViaG9wLnh5ejo4MDgw,bXlzdGIubGl2ZQ==,NWd0di5vbmxpbmU="
        }
        var panelArray: List<String> =
            if (panels.isNotEmpty()) {
                val arr = panels.split(",".toRegex()).toTypedArray()
                ArrayList(listOf(*arr))
            } else {
                emptyList()
            }

        // panel entries are Base64 encoded; an entry that fails to decode counts as empty
        for (item in panelArray) {
            val decodePanelName = try {
                String(Base64.decode(item, Base64.DEFAULT), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // The match ignores case and only needs the decoded entry anywhere inside the address.
            // The first hit stops the loop.
            if (p3.contains(decodePanelName, true)) {
                isValidM3UURL = true
                break
            }
        }

        // When no entry matches, the user sees the invalid-URL toast and nothing is sent to the
        // view model.
        if (!isValidM3UURL) {
            val urlNotValid = getString(R.string.url_not_valid)
            if (urlNotValid.isNotEmpty()) {
                AppUtils.showToast(3000, 3, urlNotValid)
            }
            return
        }

        val multiUserDBModel = MultiUserDBModel().apply {
            // The name is stored trimmed, and an empty name is not rejected.
            this.name = name
            this.p3 = if (!p3.startsWith("http", true)) "http://$p3" else p3
        }
        viewModel.validateM3uUser(multiUserDBModel, true, true)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
