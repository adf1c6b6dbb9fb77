/*
 * Builds one radio button per language code in code, checks the stored one, and hands selection
 * changes to LanguageRadioListener. The app bar's back icon opens the dashboard. System back does
 * the same, and also closes this screen, only when fromDashboard is set.
 */
package com.velbevel.devplayer.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.velbevel.zeustvmax.R
import app.binding.RadioGroupBinding
import app.ui.FocusScaleListener
import app.ui.LocaleUtils
import app.ui2.BaseBindingActivity
import app.ui2.LanguageRadioListener
import app.storage.AppPrefs

class AppLanguageActivity : BaseBindingActivity<RadioGroupBinding>(RadioGroupBinding::inflate) {

    @JvmField
    var fromDashboard = false
    override fun setupViews() {
        val languages = arrayOf("en", "ar", "fr", "fi", "de", "el", "it", "pl", "pt", "ro","es","sv", "tr")
        // Falls back to "en" when no language is stored or the preferences are not set up.
        val selectedLanguage = AppPrefs.sharedPreferences?.getString("language", "en") ?: "en"

        languages.forEachIndexed { index, code ->
            val lang = LocaleUtils.getLanguageName(code)
            val radioButton = RadioButton(this).apply {
                text = lang
                // The id is the button's index in languages, the same array given to
                // LanguageRadioListener; for "fr" the id is 2.
                id = index
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(20, 0, 0, 0)
                layoutParams = params

                setTextColor(ContextCompat.getColor(this@AppLanguageActivity, R.color.white))
                val drawable = ContextCompat.getDrawable(context, R.drawable.radio_selector)
                buttonDrawable = drawable
                setPadding(50, 10, 20, 20)
                textSize = 20f
                // If the stored code is not in the list, no button starts checked.
                isChecked = code == selectedLanguage

                onFocusChangeListener = FocusScaleListener(
                    this, 1.09f, this@AppLanguageActivity
                )
            }
            binding.radioGroupLanguage.addView(radioButton)
        }

        // The listener is attached after the buttons are added and pre-checked, so the initial
        // check does not reach it.
        binding.radioGroupLanguage.setOnCheckedChangeListener(
            LanguageRadioListener(
                this@AppLanguageActivity, languages
            )
        )
        binding.includeAppBar.apply {
            iconBack.setOnClickListener {
                // Unlike onBackPressed, this does not finish this activity.
                val intent = Intent(this@AppLanguageActivity, DashboardActivity::class.java)
                startActivity(intent)
            }
            titleText.text = getString(R.string.app_language)
        }
    }

    override fun setupListeners() {}

    /**
     * Suppressed because the fromDashboard branch finishes without calling super.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (fromDashboard) {
            startActivity(
                Intent(
                    this@AppLanguageActivity,
                    DashboardActivity::class.java
                )
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        loadAds(binding.rlAds, binding.rlAds2)
    }

    override fun observeViewModel() {
    }
}
