/*
 * Edits one saved profile that arrives as the parcelable extra "model", or closes at once when
 * there is none. setupViews builds three single-line inputs for name, p1 and p3 and places them
 * above the layout's password input, which shows p2 masked. The Update button runs save, which
 * requires a non-blank name, writes the trimmed values back into the same model and stores it
 * through MultiUserDatabase. RESULT_OK is set only when that update reports success, and the
 * screen closes either way.
 */
package com.velbevel.devplayer.activities

import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.binding.ActivityEditProfileBinding
import app.storage.MultiUserDatabase
import app.ui2.ClickHandler
import app.ui2.EditProfileHiltBase
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.zeustvmax.R

/**
 * Edits a saved profile (extra "model"): its name, user name, password and server URL. A save
 * writes the profile and returns RESULT_OK, on which the profiles screen reloads its list.
 */
class EditProfileActivity : EditProfileHiltBase<ActivityEditProfileBinding>(ActivityEditProfileBinding::inflate) {

    companion object {
        @JvmField val DEFAULT_STATE = 0
    }

    var passwordVisible = false
    var model: MultiUserDBModel? = null
    private lateinit var nameInput: EditText
    private lateinit var userInput: EditText
    private lateinit var urlInput: EditText

    override fun setupViews() {
        @Suppress("DEPRECATION")
        model = intent.getParcelableExtra("model")
        val profile = model
        if (profile == null) {
            finish()
            return
        }
        // The new inputs go into the password field's parent at indexes 0, 1 and 2, so they appear
        // in the order name, user, URL, above the password. The Update button is appended at the
        // end.
        val content = binding.passwordInput.parent as LinearLayout
        nameInput = field(content, 0, getString(R.string.name), profile.name)
        userInput = field(content, 1, getString(R.string.username), profile.p1)
        urlInput = field(content, 2, "URL", profile.p3)
        binding.passwordInput.setText(profile.p2 ?: "")
        binding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        // passwordToggle is nullable, so the layout may have no toggle; in that case the password
        // stays masked.
        binding.passwordToggle?.setOnClickListener(ClickHandler(5, this))
        content.addView(Button(this).apply {
            text = getString(R.string.update)
            setOnClickListener { save() }
        })
    }

    /**
     * Inserting at index shifts the later children down; the calls above therefore use increasing
     * indexes so each field lands after the previous one.
     */
    private fun field(content: LinearLayout, index: Int, hint: String, value: String?): EditText {
        val input = EditText(this)
        input.hint = hint
        input.setText(value ?: "")
        input.setSingleLine()
        content.addView(input, index)
        return input
    }

    fun save() {
        // save() can be reached only after setupViews has found a model, but this guard returns
        // quietly if model is null.
        val profile = model ?: return
        val name = nameInput.text.toString().trim()
        // The name is checked after trimming, so a name made only of spaces is rejected; the
        // screen stays open with an error on the field and nothing is written.
        if (name.isEmpty()) {
            nameInput.error = getString(R.string.required)
            return
        }
        profile.name = name
        profile.p1 = userInput.text.toString().trim()
        // The password is not trimmed, unlike the other fields, so leading or trailing spaces are
        // kept.
        profile.p2 = binding.passwordInput.text.toString()
        profile.p3 = urlInput.text.toString().trim()
        // The edited model object itself is passed to updateUser. A false result leaves the result
        // unset, so the caller does not reload.
        if (MultiUserDatabase(this).updateUser(profile)) {
            setResult(RESULT_OK)
        }
        finish()
    }
}
