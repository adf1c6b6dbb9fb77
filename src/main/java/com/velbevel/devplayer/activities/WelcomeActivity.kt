/*
 * Shows the start screen, whose four buttons each open a separate activity: playlist URL entry,
 * manual login, local media and VPN server choice. setupViews attaches focus listeners and decides
 * which buttons are shown, and setupListeners binds the click handlers. Each time the screen is
 * resumed, focus is reset to the ads area. Non-TV devices also run handleNoAccess on every resume
 * and rebuild the screen on any configuration change, while TV devices drop the local media
 * button.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.binding.ActivityWelcomeBinding
import app.ui.ButtonFocusListener
import app.ui.isTvDevice
import app.ui2.BaseBindingActivity
import app.storage.AppPrefs

class WelcomeActivity : BaseBindingActivity<ActivityWelcomeBinding>(ActivityWelcomeBinding::inflate) {

    override fun setupViews() {
        setupAds()
        binding.tvLoadYourPlaylistUrl.onFocusChangeListener =
            ButtonFocusListener(binding.tvLoadYourPlaylistUrl, this, false)
        binding.tvLoginWithXtreamCodeApi.onFocusChangeListener =
            ButtonFocusListener(binding.tvLoginWithXtreamCodeApi, this, false)
        binding.tvLocalMedia.onFocusChangeListener =
            ButtonFocusListener(binding.tvLocalMedia, this, false)
        binding.buttonVpn.onFocusChangeListener =
            ButtonFocusListener(binding.buttonVpn, this, false)

        // The VPN button is shown unless the stored "lockLol" flag is false; a missing key and
        // null preferences both fall back to true, so the button is visible by default.
        binding.buttonVpn.setVisibleIf(AppPrefs.preferences?.getBoolean("lockLol", true) ?: true)
        if (isTvDevice(this)) {
            // Only TV devices hide the local media entry; on other devices it keeps its layout
            // visibility.
            binding.tvLocalMedia.setGoneIf(true)
        }
    }

    override fun setupListeners(): Unit = binding.run {
        tvLoadYourPlaylistUrl.setOnClickListener {
            launchActivity<AddPlaylistUrlActivity>()
        }

        tvLoginWithXtreamCodeApi.setOnClickListener {
            launchActivity<AddPlaylistManualActivity>()
        }

        tvLocalMedia.setOnClickListener {
            launchActivity<LocalMediaActivity>()
        }

        buttonVpn.setOnClickListener {
            launchActivity<VpnServerActivity>()
        }

        // The back button only exists in some layouts
        ivBack?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // This runs in onResume rather than setupViews, so focus goes back to the ads area each
        // time the user returns to this screen.
        setInitialFocus(binding.rlAds, null)
        if (!isTvDevice(this)) {
            handleNoAccess()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isTvDevice(this)) {
            // recreate rebuilds the activity, so the layout is inflated again for the new
            // configuration; TV devices keep the current instance instead.
            recreate()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        // The same class-init constant under the name ClickHandler reads.
        const val DEFAULT_STATE = 0
    }
}
