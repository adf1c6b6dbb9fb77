/*
 * Sets up the application once per process start. It stores itself in static fields for context
 * lookups, opens three private preference files, queues a chain of three workers, and may load the
 * VPN model. Any context lookup needs onCreate to have run first.
 */
package com.velbevel.devplayer.activities

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velbevel.devplayer.utils.P3
import com.velbevel.devplayer.utils.P4
import com.velbevel.devplayer.utils.P5Json
import com.velbevel.devplayer.vpn.activties.VPNBaseActivity
import n5.MyPrefs
import app.ui2.HiltAppBase
import app.storage.AppPrefs
import app.storage.UserPrefs
import app.ui.AppUtils

open class AppActivity : HiltAppBase() {

    object AppContextHolder {
        fun getAppContext(): Context {
            // Throws NullPointerException if it is called before onCreate sets mApp.
            return mApp!!.applicationContext
        }
    }

    companion object {
        var mApp: AppActivity? = null
            private set
        // Java reads the application as a static field (SettingClickListener); set with mApp.
        @JvmField
        var instance: AppActivity? = null
        // SeriesDetailActivity reads the application context under this name.
        fun getContext(): Context = AppContextHolder.getAppContext()
    }

    override fun onCreate() {
        super.onCreate()
        mApp = this
        instance = this
        AppUtils.appContext = applicationContext
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Preferences are only set up when the application id matches the expected base name
        if ("com.example.streamapp".endsWith("streamapp", false)) {
            AppPrefs.sharedPreferences = getSharedPreferences("xtreamplayerPreference_helper", MODE_PRIVATE)
            AppPrefs.editor = AppPrefs.sharedPreferences?.edit()
            UserPrefs.sharedPreferences = getSharedPreferences("xtreamplayerPreference", MODE_PRIVATE)
            UserPrefs.editor = UserPrefs.sharedPreferences?.edit()
            MyPrefs.sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE)
            MyPrefs.editor = MyPrefs.sharedPreferences?.edit()
        }

        val p4Request = OneTimeWorkRequest.Builder(P4::class.java).build()
        val p3Request = OneTimeWorkRequest.Builder(P3::class.java).build()
        val p5JsonRequest = OneTimeWorkRequest.Builder(P5Json::class.java).build()
        // P3 runs only after P4 succeeds, and P5Json only after P3; a failure cancels the rest.
        // The chain is not unique work, so a new one is queued on each start.
        WorkManager.getInstance(this)
            .beginWith(listOf(p4Request))
            .then(listOf(p3Request))
            .then(listOf(p5JsonRequest))
            .enqueue()

        // Reads true when the key is missing or the preferences are null, so the VPN model loads
        // unless false was saved.
        if (AppPrefs.sharedPreferences?.getBoolean("lockLol", true) ?: true) {
            VPNBaseActivity.PrefsLoader.loadVpnModel(this)
        }

    }
}
