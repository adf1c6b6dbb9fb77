/*
 * Hosts a VpnFragment created with auto connect on, and owns the process-wide vpnModel profile
 * that VPNActivity and ServerSelectionListener read and change. PrefsLoader rebuilds that profile
 * from the vpn_sharedpref preferences.
 */
package com.velbevel.devplayer.vpn.activties

import android.content.Context
import androidx.fragment.app.commit
import app.ui2.HiltBindingActivity
import app.binding.ConstraintRootBinding
import com.velbevel.zeustvmax.R
import vpn.ui.VpnFragment
import xyz.velbevel.openvpn.VPNModel

class VPNBaseActivity : HiltBindingActivity<ConstraintRootBinding>(ConstraintRootBinding::inflate) {
    override fun setupListeners() {
        
    }

 
    override fun observeViewModel() {
       
    }

  
    override fun setupViews() {
        val vpnFragment = VpnFragment(autoConnect = true)
        // replace removes any fragment already in the container before adding this one.
        supportFragmentManager.commit {
            replace(R.id.fragmentContainer, vpnFragment)
        }
    }

    object PrefsLoader {

        fun loadVpnModel(context: Context) {
            // Each call makes a new VPNModel, dropping unsaved edits; missing keys give login type
            // 1 and empty path, file, profile and certificate fields.
            vpnModel = VPNModel().apply {
                val pref = context.getSharedPreferences("vpn_sharedpref", 0)
                loginType = pref.getInt("login_type", 1)
                username = context.getSharedPreferences("vpn_sharedpref", 0).getString("username", "YOUR_VPN_USERNAME")
                password = context.getSharedPreferences("vpn_sharedpref", 0).getString("password", "YOUR_VPN_PASSWORD")
                filepath = pref.getString("path", "")
                filename = pref.getString("file_name", "")
                profileName = pref.getString("profile_name", "")
                certificateType = pref.getString("certificateType", "")
                certificate = pref.getString("certificate", "")
                packageName = "com.velbevel.zeustvmax"
            }
        }
    }

    companion object {
        /**
         * Null until loadVpnModel runs; the shown callers use safe calls, so writes before loading
         * do nothing.
         */
        @JvmField
        var vpnModel: VPNModel? = null
    }
}
