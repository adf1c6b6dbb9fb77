/*
 * Gates the parental-control settings behind a password dialog and, when enabled, a fingerprint
 * prompt, and builds the settings tabs only after one of them succeeds. setupViews creates both;
 * each success path calls setupViewPager, while cancelling the dialog or a hard biometric error
 * leaves through onBackPressed. The dialog is kept in a field so a rejected fingerprint can bring
 * it up again. onBackPressed returns RESULT_OK to the caller when
 * ParentalCategoryFragment.refreshPending is set.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.app.Dialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import app.callback.ActionCallback
import app.category.ParentalCategoryFragment
import app.category.ParentalPasswordFragment
import androidx.core.content.ContextCompat
import app.logging.setGone
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import app.ui.AppUtils
import app.ui.DialogUtils
import app.ui.adapters.TabPagerAdapter
import app.ui2.InjectableBindingActivity
import app.ui2.ParentalControlClickListener
import com.velbevel.databinding.ActivityParentalControlBinding
import com.velbevel.zeustvmax.R
import javax.inject.Inject

class ParentalControlActivity :
    InjectableBindingActivity<ActivityParentalControlBinding>(ActivityParentalControlBinding::inflate) {

    /**
     * Held as a field so onAuthenticationFailed can show the same password dialog; it is null
     * until setupViews assigns it.
     */
    var dialog: Dialog? = null
    override fun onDataReady() {

    }

    override fun setupViews() {
        binding.includeAppBar.apply {
            titleText.text = getString(R.string.parental_control)
            iconBack.setOnClickListener {
                onBackPressed()
            }
            addLayout.setGone(true)
            iconAdd.setImageDrawable(
                ContextCompat.getDrawable(this@ParentalControlActivity, R.drawable.lock_open_icon)
            )
            addText.text = getString(R.string.lock_all_category)
            val parentalPassword = parentalControlDataBase.getParentalPassword()
            // Confirming builds the tabs and cancelling closes the screen via onBackPressed, so no
            // settings are reachable until the password step passes.
            dialog = DialogUtils.showParentalPasswordDialog(
                this@ParentalControlActivity,
                parentalControlDataBase,
                parentalPassword,
                object : ActionCallback {
                    override fun onConfirm() {
                        setupViewPager()
                    }

                    override fun onCancel() {
                        onBackPressed()
                    }
                }
            )


            // Both flags default to true when missing or when AppPrefs.prefs is null, so the
            // fingerprint prompt is tried unless a flag is explicitly false or
            // AppUtils.isRestricted returns true.
            if ((AppPrefs.prefs?.getBoolean("parentalFingerprintLock", true) ?: true) &&
                (AppPrefs.prefs?.getBoolean("lockLol", true) ?: true) && !AppUtils.isRestricted(
                    this@ParentalControlActivity
                )
            ) {

                val biometricManager = BiometricManager.from(this@ParentalControlActivity)
                // Any result other than BIOMETRIC_SUCCESS means authenticate is never called and
                // only the password path remains.
                canUseBiometric =
                    biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
                val executor = ContextCompat.getMainExecutor(this@ParentalControlActivity)
                val biometricPrompt = BiometricPrompt(
                    this@ParentalControlActivity,
                    executor,
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            // Cancelling or choosing the PIN keeps the screen open
                            if (errorCode != BiometricPrompt.ERROR_USER_CANCELED &&
                                errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON
                            ) {
                                onBackPressed()
                            }
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            setupViewPager()

                        }

                        // A rejected fingerprint shows the stored password dialog as a fallback.
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            dialog?.show()
                        }
                    })


                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.scan_your_fingerprint))
                    .setSubtitle(getString(R.string.fingerprint_unlock))
                    .setNegativeButtonText(getString(R.string.use_pin))
                    .build()
                if (canUseBiometric) biometricPrompt.authenticate(promptInfo)
            }
        }

    }

    var canUseBiometric = false
    /**
     * Each call builds a fresh adapter, so calling it again replaces the tabs. Tab order is
     * Movies, Series, optional Live, then the password update page; with hideLiveTv true there are
     * three tabs and Update sits at index 2, otherwise four with Update at index 3.
     */
    fun setupViewPager() {
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(
            ParentalCategoryFragment.Factory.newInstance(
                "movie"
            ),
            getString(R.string.movies)
        )
        adapter.addFragment(
            ParentalCategoryFragment.Factory.newInstance(
                "series"
            ),
            getString(R.string.series)
        )

        if (!(AppPrefs.prefs?.getBoolean("hideLiveTv", false) ?: false))
            adapter.addFragment(
                ParentalCategoryFragment.Factory.newInstance(
                    "live"
                ),
                getString(R.string.live)
            )


        adapter.addFragment(
            ParentalPasswordFragment(false),
            getString(R.string.update)
        )

        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    @Inject
    lateinit var parentalControlDataBase: ParentalControlDatabase

    override fun setupListeners() {
        binding.includeAppBar.addLayout.setOnClickListener(ParentalControlClickListener())
    }

    override fun onBackPressed() {
        // When the static flag is set, the activity finishes with RESULT_OK instead of running the
        // default back handling.
        if (ParentalCategoryFragment.refreshPending) {
            setResult(Activity.RESULT_OK)
            finish()
        } else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Ads are set up again on every resume, not only on first creation.
        setupAds(binding.rlAds, binding.rlAds2)
    }

    companion object {
        const val EMPTY_VALUE = 0
        const val clinitTrigger = 0
    }
}
