package com.velbevel.devplayer.activities

import android.content.res.Configuration
import base.M3uLogBaseActivity
import app.category.MultiUserLoginFragment
import com.velbevel.zeustvmax.R
import app.binding.ConstraintRootBinding
import ui.AppChecks

class M3uLogActivity : M3uLogBaseActivity<ConstraintRootBinding>(ConstraintRootBinding::inflate) {
    override fun setupListeners() {}

    override fun observeViewModel() {}

    override fun initViews() {
        val fragment = MultiUserLoginFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    /**
     * If the access check fails after a configuration change, the activity is recreated rather
     * than kept in its current state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!AppChecks.checkAccess(this)) {
            recreate()
        }
    }

    /**
     * Access is checked again each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (!AppChecks.checkAccess(this)) {
            onAccessDenied()
        }
    }
}
