/*
 * Runs the VPN screen, where the user picks a server from a fixed list and turns the connection on
 * or off for the profile held in VPNBaseActivity.vpnModel. setupViews loads that profile, falls
 * back to France (Paris) when no path is saved, and creates a VpnManager that reports back through
 * onDisconnect. Toggling either disconnects or saves the profile and builds a new manager.
 * Lifecycle hooks bind the service on resume, unbind it on pause and drop status listeners on
 * stop.
 */
package com.velbevel.devplayer.vpn.activties

import androidx.activity.viewModels
import app.base.BaseActivity
import app.base.VpnStatusListener
import app.logging.setDebouncedClickHandler
import app.logging.setGoneIf
import app.model.MenuItemModel
import app.runner.TaskRunner
import app.ui.DialogUtils
import app.ui2.SettingsCheckedListener
import app.binding.VpnActivityBinding
import com.velbevel.devplayer.vpn.repo.VpnViewModel
import com.velbevel.zeustvmax.R
import androidx.core.content.ContextCompat
import de.blinkt.openvpn.core.VpnStatus
import xyz.velbevel.openvpn.DisconnectListener
import xyz.velbevel.openvpn.VpnManager
import xyz.velbevel.openvpn.VpnPreferences

class VPNActivity: BaseActivity<VpnActivityBinding>(VpnActivityBinding::inflate), DisconnectListener {

    private val viewModel: VpnViewModel by viewModels()
    /**
     * Replaced on every connect; ServerSelectionListener and toggleVpn disconnect it before a new
     * profile is used.
     */
    var vpnConnection: VpnManager? = null
    @JvmField
    var isVpnConnected = false

    companion object {
        const val DEFAULT_SELECTOR_INDEX = 0
    }


    override fun setupListeners() {
        binding.appBar.iconBack.setOnClickListener { finish() }

        binding.vpnIcon.setDebouncedClickHandler { toggleVpn() }
        binding.vpnLayout.setDebouncedClickHandler { toggleVpn() }
        binding.selectorLayout.setDebouncedClickHandler {
            // Built anew on each tap; each second argument becomes the profile's filename and path
            // once picked.
            val vpnServers = ArrayList<MenuItemModel>()
            vpnServers.add(createServerItem("France (Paris)", "france_paris"))
            vpnServers.add(createServerItem("France (marseille)", "france_marseille"))
            vpnServers.add(createServerItem("France (bordeaux)", "france_bordeaux"))
            vpnServers.add(createServerItem("Germany (Berlin)", "germany_berlin"))
            vpnServers.add(createServerItem("Germany (Frankfurt)", "germany_frankfurt"))
            vpnServers.add(createServerItem("UAE", "uae"))
            DialogUtils.showListDialog(
                this,
                vpnServers,
                ServerSelectionListener(this)
            )

        }
    }

    private fun toggleVpn() {
        if (isVpnConnected) {
            vpnConnection?.run { disconnect() }
        } else {
            // The old manager is disconnected before a new one replaces it below.
            vpnConnection?.disconnect()
            binding.pulsator.stopRippleAnimation()
            VPNBaseActivity.vpnModel?.apply {
                // Set before saving so the stored profile carries this certificate type.
                certificateType = "internal_file"
                VpnPreferences.saveProfile(this@VPNActivity, this)
                binding.pulsator.startRippleAnimation()
                runOnUiThread(
                    TaskRunner(
                        5,
                        getString(R.string.loading),
                        this@VPNActivity
                    )
                )
                vpnConnection = VpnManager(this@VPNActivity,this@VPNActivity.applicationContext,VPNBaseActivity.vpnModel)
                vpnConnection?.clearCacheAndImport()
                vpnConnection?.statusListener = VpnStatusListener(this@VPNActivity)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Unbinding happens only when the manager has an activity; any exception, such as
            // unbinding a service that is not bound, is printed so pausing still completes.
            vpnConnection?.activity?.apply {
                vpnConnection?.serviceConnection?.let { unbindService(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the unbind in onPause.
        vpnConnection?.bindService()
    }

    override fun onStop() {
        super.onStop()
       vpnConnection?.let {
           // Removed as both state and byte count listener so VpnStatus stops calling the manager
           // while the screen is stopped.
           VpnStatus.removeStateListener(it)
           VpnStatus.removeByteCountListener(it)
       }
    }


    override fun observeViewModel() {
        viewModel.appUpdateData.observe(this) {
            getSharedPreferences("vpn_sharedpref", 0).edit().putString("username", it.vpnUsername).apply()
            getSharedPreferences("vpn_sharedpref", 0).edit().putString("password", it.vpnPassword).apply()
            // The loaded profile takes them too, so the next connect (which saves the profile) uses them.
            VPNBaseActivity.vpnModel?.username = it.vpnUsername
            VPNBaseActivity.vpnModel?.password = it.vpnPassword
        }
    }

    override fun setupViews() {
        viewModel.fetchAppUpdateData()


        // Must come first, since the VpnManager below is built from vpnModel.
        VPNBaseActivity.PrefsLoader.loadVpnModel(this)
        vpnConnection = VpnManager(this, applicationContext, VPNBaseActivity.vpnModel)

        vpnConnection?.disconnectListener = this@VPNActivity

        binding.appBar.timeText?.setGoneIf(true)
        binding.appBar.dateText?.setGoneIf(true)
        binding.appBar.titleText.text = getString(R.string.vpn_profile)

        VPNBaseActivity.vpnModel?.apply {
            // loadVpnModel returns an empty path when none was saved, so a first run lands here
            // and picks France (Paris).
            if (filepath.isNullOrEmpty()) {
                filepath = "france_paris"
                filename = "france_paris"
                profileName = "France (Paris)"
                binding.selectedServer.text = "France (Paris)"
            } else {
                binding.selectedServer.text = profileName
            }
        }


        // Auto connect is on unless the preference was saved as false.
        binding.autoConnectCheck.isChecked = getSharedPreferences("vpn_sharedpref", 0).getBoolean("auto_connect", true)
        binding.autoConnectCheck.setOnCheckedChangeListener(SettingsCheckedListener(2, this))
    }

    fun createServerItem(title: String, filename: String): MenuItemModel {
        val item = MenuItemModel()
        item.title = title
        item.filename = filename
        return item
    }

    /**
     * Green means connected and red disconnected; the flag is stored so the next toggle takes the
     * matching branch.
     */
    fun updateStatusIcon(isActive: Boolean) {
        val iconRes =
            if (isActive) ContextCompat.getDrawable(
                this,
                R.drawable.ic_circle_green
            ) else ContextCompat.getDrawable(this, R.drawable.ic_circle_red)
        binding.vpnIcon.background = iconRes
        isVpnConnected = isActive
    }

    /**
     * The value is passed straight through, so true shows the green icon.
     */
    override fun onDisconnect(isConnected: Boolean) {
        updateStatusIcon(isConnected)
    }

}
