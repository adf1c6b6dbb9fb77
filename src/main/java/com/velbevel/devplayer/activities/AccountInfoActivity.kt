/*
 * Displays account details cached in UserPrefs and lets the user trigger loginUser from the
 * positive button. updateAccountInfo runs once from loadData and again on each loginSuccess
 * emission, re-reading the prefs into the views. While isLoading is true, a shared progress dialog
 * from AccountStatusCallback is shown.
 */
package com.velbevel.devplayer.activities

import androidx.activity.viewModels
import app.binding.AccountInfoBinding
import app.storage.UserPrefs
import app.ui.AccountStatusCallback
import app.ui.AppUtils
import app.ui.ButtonFocusListener
import app.ui2.BaseAuthActivity
import com.velbevel.devplayer.viewmodels.LogViewModel
import com.velbevel.zeustvmax.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AccountInfoActivity : BaseAuthActivity<AccountInfoBinding>(AccountInfoBinding::inflate) {

    val viewModel: LogViewModel by viewModels()

    override fun setupViews() {
        requireBinding().apply {
            // Set title
            includeAppBar.titleText.text = getString(R.string.account_info)

            // Back button
            includeAppBar.iconBack.setOnClickListener {
                finish()
            }

            // Set button texts
            includedButton.positiveButton.text = getString(R.string.refresh)
            includedButton.negativeButton.text = getString(R.string.back)
            includedButton.negativeButton.setOnClickListener { finish() }
            includedButton.positiveButton.setOnClickListener { loginUser() }
            includedButton.positiveButton.onFocusChangeListener = ButtonFocusListener(includedButton.positiveButton, this@AccountInfoActivity, changeTextColor = false)
            includedButton.negativeButton.onFocusChangeListener = ButtonFocusListener(includedButton.negativeButton, this@AccountInfoActivity, changeTextColor = false)
        }
    }

    override fun onResume() {
        super.onResume()
       // Placed in onResume rather than setupViews so showAds runs again each time the screen
       // returns to the foreground.
       showAds(requireBinding().rlAds, requireBinding().rlAds2)
    }

    override fun observeViewModel() {
        viewModel.isLoading.observe(this) { isProgressbarShow ->
            if (isProgressbarShow) {
                AccountStatusCallback.showProgressDialog(this)
            } else {
                AccountStatusCallback.dismissProgressDialog()
            }
        }

        // The response itself is ignored and the views are rebuilt from UserPrefs instead.
        viewModel.loginSuccess.observe(this) { response ->
            updateAccountInfo()
        }
    }

    override fun loadData() {
       updateAccountInfo()
    }

    fun updateAccountInfo() {
        val prefs = UserPrefs.prefs
        // If UserPrefs.prefs is null, each of these values becomes an empty string, which the
        // views below show as the N/A string.
        val username = prefs?.getString("username", "").orEmpty()
        val accountStatus = prefs?.getString("status", "").orEmpty()
        val activeConnection = prefs?.getString("activeconnection", "").orEmpty()
        val maxConnection = prefs?.getString("MaxConnection", "").orEmpty()
        // Defaults to "No" when the key is absent or prefs is null, but a stored empty string
        // still shows as N/A below.
        val isTrail = prefs?.getString("istrail", "No") ?: "No"
        val createdAt = prefs?.getString("createdAt", "").orEmpty()

        requireBinding().apply {
            tvUsername.text = username.ifEmpty { getString(R.string.n_a) }
            tvAccountStatus.text = accountStatus.ifEmpty { getString(R.string.n_a) }
            tvActiveConnection.text = activeConnection.ifEmpty { getString(R.string.n_a) }
            tvMaxConnection.text = maxConnection.ifEmpty { getString(R.string.n_a) }
            tvIsTrail.text = isTrail.ifEmpty { getString(R.string.n_a) }

            if (createdAt.isNotEmpty()) {
                // createdAt holds seconds since the epoch, and a non-numeric value or one above
                // Int.MAX_VALUE falls back to 1, one second after the epoch.
                val timestamp = createdAt.toIntOrNull() ?: 1
                // The 1000L literal promotes the Int to Long before multiplying, so 2,000,000,000
                // seconds becomes 2,000,000,000,000 ms without overflowing.
                val date = Date(timestamp * 1000L)
                val formatter = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
                tvCreatedAt.text = formatter.format(date)
            } else {
                tvCreatedAt.text = getString(R.string.n_a)
            }

           // tvExpriy is filled with the device id from AppUtils, not with a stored preference.
           tvExpriy.text = AppUtils.getDeviceId(this@AccountInfoActivity)
        }
    }
}
