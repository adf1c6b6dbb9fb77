/*
 * Hosts the login screen: on creation it sets up edge-to-edge drawing and the player helper,
 * inflates the layout and places a new LoginFragment in the fragment container. When a non-default
 * theme is active, each configuration change recreates the activity, and each resume paints the
 * status and navigation bars with the theme color.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.category.LoginFragment
import app.ui.AppUtils
import app.ui.PlayerSetupHelper
import app.ui2.EnterHiltBase
import com.velbevel.zeustvmax.R

/**
 * Entry screen that hosts the login fragment.
 */
class EnterActivity : EnterHiltBase() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recreate the activity unless the default theme is in use
        if (AppUtils.isDefaultTheme(this).not()) {
            // Recreating runs onCreate again, so the layout is inflated anew for the new
            // configuration.
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge()
        PlayerSetupHelper.setup(this)
        setContentView(R.layout.activity_enter)
        // Inject LoginFragment into container
        val fragment: Fragment = LoginFragment()
        val supportFragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        // replace runs on every onCreate, including after recreate, so a new LoginFragment takes
        // the place of any fragment restored into the container.
        fragmentTransaction.replace(R.id.fragmentContainer, fragment)
        fragmentTransaction.commit()
    }


    override fun onResume() {
        super.onResume()
        // Apply custom theme colors to navigation/status bars
        if (AppUtils.isDefaultTheme(this).not()) {
            try {
                window?.navigationBarColor = AppUtils.themeColor(this)
                window?.statusBarColor = AppUtils.themeColor(this)

            } catch (e: Exception) {
                // Failures while setting the bar colors are only printed, so onResume still
                // completes.
                e.printStackTrace()
            }
        }
    }
}
