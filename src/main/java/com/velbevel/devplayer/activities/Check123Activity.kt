/*
 * Shows a message decoded from a Base64 constant together with a fixed store link text. It
 * observes no view model and does nothing on the empty hook.
 */
package com.velbevel.devplayer.activities

import android.util.Base64
import app.binding.Check123Binding
import app.ui2.BaseBindingActivity
import java.nio.charset.StandardCharsets

class Check123Activity : BaseBindingActivity<Check123Binding>(Check123BindingInflater) {

    override fun setupViews() {
        val txt = "VGhpcyBhcHAgaXMgbm90IG9yaWduYWwgQXBwbGljYXRpb24="
        var text = ""
        try {
            // If decoding throws, the message view shows an empty string.
            text = String(Base64.decode(txt, Base64.DEFAULT), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvCheckFailed.text = text
        binding.tvAppLink.text = "https://play.google.com/store/apps/details?id=com.velbevel.zeustvmax&hl=en"
    }

    override fun observeViewModel() = Unit

    override fun onEmptyHook() = Unit
}
