/*
 * Hosts a StreamFragment in the fragment container and passes it the launching intent's extras
 * tagged with is_from_activity. Permission results are forwarded to ActivityRestoreUtils after the
 * default handling.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import app.category.StreamFragment
import com.velbevel.zeustvmax.R
import app.binding.ConstraintRootBinding
import app.ui.ActivityRestoreUtils
import app.ui.AppUtils
import app.ui2.StreamFragmentHiltBase

class StreamFragmentActivity : StreamFragmentHiltBase<ConstraintRootBinding>(ConstraintRootBinding::inflate) {

    override fun setupViews() {
        val extras = intent.extras

        val fragment = StreamFragment()
        // If the intent has no extras, nothing is tagged and the fragment gets null arguments.
        extras?.putBoolean("is_from_activity", true)
        fragment.arguments = extras

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, fragment)
            commit()
        }
    }

    override fun loadData() {
    }

    override fun registerListeners() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Non-TV devices rebuild the activity on a configuration change; TV devices keep the
        // current instance.
        if (!AppUtils.isTvDevice(this)) {
            recreate()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Runs after the superclass handling, and the trailing null is passed as is.
        ActivityRestoreUtils.handlePermissionResult(
            requestCode,
            permissions,
            grantResults,
            this,
            null
        )
    }
}
