/*
 * Shows an about screen whose contact icons open external links through ACTION_VIEW intents, and
 * whose version label joins a localized string with the build's version name. setupViews wires the
 * icons and loadData fills the version label.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import app.binding.AboutBinding
import app.ui2.BaseBindingActivity
import com.velbevel.zeustvmax.R
import com.velbevel.zeustvmax.BuildConfig

class AboutActivity : BaseBindingActivity<AboutBinding>(AboutBinding::inflate) {

    override fun setupViews() {

        requireBinding().apply {
            includeAppBar.iconBack.setOnClickListener { finish() }
            ivGram.visibility = View.GONE

            ivSkype.setOnClickListener {
                Uri.parse("skype:example.support?chat").also {
                    startActivity(Intent(Intent.ACTION_VIEW, it))
                }
            }

            ivTele.setOnClickListener {
                Intent(Intent.ACTION_VIEW, "https://t.me/example_support".toUri()).also {
                    startActivity(it)
                }
            }

            ivWhatsApp.setOnClickListener {
                Uri.parse("https://wa.me/0000000000").also {
                    startActivity(Intent(Intent.ACTION_VIEW, it))
                }
            }
                // These visibility changes run after the listeners are attached, so ivTele stays
                // hidden even though it has a click handler, and ivWhatsApp is always shown.
                ivTele.visibility = View.GONE
                ivWhatsApp.visibility = View.VISIBLE

            ivYoutube.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://www.youtube.com/@example-channel".toUri()
                    )
                )
            }
        }
    }

    /**
     * Empty because this screen reads only string resources and build constants.
     */
    override fun observeViewModel() {}

    override fun loadData() {
        // The app's version is appended to the localized version label, e.g. "Version" becomes
        // "Version-1.9.2".
        val version = getString(R.string.version) + "-" + BuildConfig.VERSION_NAME
        requireBinding().tvAppVersion.text = version
    }
}
