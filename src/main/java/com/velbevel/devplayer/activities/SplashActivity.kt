/*
 * Runs the launch screen: onCreate sets fullscreen window flags and shows the company credit, then
 * either raises a biometric prompt or schedules navigation after two seconds. checkDataAndNavigate
 * compares today with the saved "date" preference and, when they are at least a day apart and
 * AppUtils allows a refresh, clears the per-category API status flags before opening
 * MultiUserActivity and finishing. onDestroy cancels the delayed runnable, and onResume reapplies
 * the language and may clear the cache.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.ui2.BiometricAuthCallback
import app.logging.ViewExtensions
import com.velbevel.zeustvmax.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.binding.SplashBinding
import app.ui.AppUtils
import app.ui.LocaleUtils
import app.ui.PlayerSetupHelper
import app.ui2.BaseFullscreenActivity
import app.storage.AppPrefs

class SplashActivity : BaseFullscreenActivity() {

    /**
     * True only when the lock, fingerprint and login preferences are all set and the device
     * reports BIOMETRIC_SUCCESS; it selects the prompt path and does not mean a scan has
     * completed.
     */
    var fingerprintPassed = false
    lateinit var binding: SplashBinding
    private val navigateHandler = Handler(Looper.getMainLooper())
    private val navigateRunnable = Runnable { checkDataAndNavigate() }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        PlayerSetupHelper.setup(this)
        super.onCreate(savedInstanceState)

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lockCheckEnabled = false

        ViewExtensions.setVisible(binding.companyName, true)
        ViewExtensions.setVisible(binding.textDevBy, true)
        binding.companyName.text = getString(R.string.velbevel)

        ViewExtensions.setGone(binding.tvPre, true)

        val prefs = AppPrefs.prefs
        // A missing preference store or key falls back to these defaults, so lockLol counts as on
        // unless it is stored as false.
        val requireFingerprint = prefs?.getBoolean("lockLol", true) ?: true
        val fingerprintEnabled = prefs?.getBoolean("appFingerprintLock", false) ?: false
        val isUserLoggedIn = prefs?.getBoolean("userLogin", false) ?: false

        if (requireFingerprint && fingerprintEnabled && isUserLoggedIn) {
            val biometricManager = BiometricManager.from(this)
            val canAuthenticate = biometricManager.canAuthenticate()

            fingerprintPassed = canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
        }
        // With the app lock on and a usable fingerprint, the prompt gates startup:
        // BiometricAuthCallback navigates on success and closes the splash on its negative button.
        if (fingerprintPassed) {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.scan_your_fingerprint))
                .setSubtitle(getString(R.string.fingerprint_unlock))
                .setNegativeButtonText(getString(R.string.cancel))
                .build()
            BiometricPrompt(this, ContextCompat.getMainExecutor(this), BiometricAuthCallback(this))
                .authenticate(promptInfo)
            return
        }
        // Without the prompt, navigation waits 2000 ms on the main looper; removing the runnable
        // in onDestroy stops a splash that was closed early from still launching the next screen.
        navigateHandler.postDelayed(navigateRunnable, 2000)
    }

    fun checkDataAndNavigate() {
        val prefs = AppPrefs.prefs
        val autoUpdateEnable = prefs?.getBoolean("autoDataUpdateEnable", true)?:true
        if (autoUpdateEnable) {
            val dateStr = prefs?.getString("date", "") ?: ""
            var dateDifference: Long = 0
            try {
                val currentCal = Calendar.getInstance()
                currentCal.set(Calendar.HOUR_OF_DAY, 0)
                currentCal.set(Calendar.MINUTE, 0)
                currentCal.set(Calendar.SECOND, 0)
                currentCal.set(Calendar.MILLISECOND, 0)
                val currentDate = currentCal.time

                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val savedDate = sdf.parse(dateStr)

                // abs makes a saved date in the future count as well; for example, a saved date
                // three days before today gives 259,200,000 ms / 86,400,000 = 3.
                val diffMillis = kotlin.math.abs(currentDate.time - savedDate.time)
                dateDifference = diffMillis / (24 * 60 * 60 * 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (dateDifference > 0) {
                // The eight status flags are cleared only when the gap is a whole day or more and
                // canRefreshData(true) returns true.
                val userDataStatus = AppUtils.canRefreshData(true)
                if (userDataStatus) {
                    AppPrefs.putBoolean("movieCategoryApiStatus", false)
                    AppPrefs.putBoolean("movieDataApiStatus", false)
                    AppPrefs.putBoolean("seriesCategoryApiStatus", false)
                    AppPrefs.putBoolean("seriesDataApiStatus", false)
                    AppPrefs.putBoolean("backdropApiStatus", false)
                    AppPrefs.putBoolean("liveCategoryApiStatus", false)
                    AppPrefs.putBoolean("liveDataApiStatus", false)
                    AppPrefs.putBoolean("epg_api_status", false)
                }
            }
        }

        // Navigation happens on every path through this method, whether or not any flags were
        // reset.
        startActivity(Intent(this, MultiUserActivity::class.java))
        finish()
    }

    override fun onResume() {
        super.onResume()
        LocaleUtils.applyLanguage(this)
        val prefs = AppPrefs.prefs
        // Cache clearing defaults to on and runs on every resume, not only the first one.
        val isCleanCache = prefs?.getBoolean("isAutoClearCache", true) ?: true
        if (isCleanCache)
            AppUtils.clearCache(this, false)
    }

    override fun onDestroy() {
        navigateHandler.removeCallbacks(navigateRunnable)
        super.onDestroy()
    }
}
