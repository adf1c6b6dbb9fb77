/*
 * Shows the theme picker: setupViews checks the radio button that matches the stored "themes"
 * value, then attaches ThemeChangeListener to the group, focus-scaling listeners to four buttons
 * and ads to two containers, and makes the fifth theme button visible.
 */
package com.velbevel.devplayer.activities

import app.logging.ViewExtensions
import com.velbevel.zeustvmax.R
import app.binding.ThemeBinding
import app.ui.FocusScaleListener
import app.ui2.BaseBindingActivity
import app.ui2.ThemeChangeListener
import app.storage.AppPrefs

class ThemeActivity : BaseBindingActivity<ThemeBinding>(ThemeBinding::inflate) {

    override fun setupViews() {
        requireBinding().includeAppBar.tvTitle.text = getString(R.string.app_themes)
        requireBinding().includeAppBar.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // A missing store or key gives 4; any value outside 2..5, including 1, checks the first
        // button.
        when (AppPrefs.prefs?.getInt("themes",4)?:4) {
            2 -> requireBinding().radioTheme2.isChecked = true
            3 -> requireBinding().radioTheme3.isChecked = true
            4 -> requireBinding().radioTheme4.isChecked = true
            5 -> requireBinding().radioTheme5.isChecked = true
            else -> requireBinding().radioTheme1.isChecked = true
        }

        // The listener is attached after the initial check, so restoring the saved choice does not
        // fire a theme change.
        requireBinding().radioGroup.setOnCheckedChangeListener(ThemeChangeListener(this))
        // A focused button grows to 1.09 times its size.
        requireBinding().radioTheme1.setOnFocusChangeListener(FocusScaleListener(requireBinding().radioTheme1, 1.09f, null))
        requireBinding().radioTheme2.setOnFocusChangeListener(FocusScaleListener(requireBinding().radioTheme2, 1.09f, null))
        requireBinding().radioTheme3.setOnFocusChangeListener(FocusScaleListener(requireBinding().radioTheme3, 1.09f, null))
        requireBinding().radioTheme4.setOnFocusChangeListener(FocusScaleListener(requireBinding().radioTheme4, 1.09f, null))
        loadAds(requireBinding().rlAds, requireBinding().rlAds2)
        ViewExtensions.setVisible(requireBinding().radioTheme5, true)
    }

    override fun registerListeners() {
    }

    override fun loadData() {
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
