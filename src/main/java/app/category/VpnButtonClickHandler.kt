/*
 * Click callback that starts VPNActivity from the login fragment's context.
 */
package app.category

import android.content.Intent
import android.view.View
import com.velbevel.devplayer.vpn.activties.VPNActivity

class VpnButtonClickHandler(private val owner: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.startActivity(Intent(owner.context, VPNActivity::class.java))
    }
}
