/*
 * Lets the user pick a VPN server, toggle an OpenVPN connection and watch its status. initViews
 * loads the shared profile in VPNBaseActivity.vpnModel, fills in a default server and creates a
 * VpnManager whose disconnect callback repaints the status icon. Taps go to toggleConnection or
 * the server dialog, and both change the shared profile. Connecting saves the profile, builds a
 * new VpnManager that imports it, and sends its callbacks to showStatus and updateStatusIcon.
 * Lifecycle hooks rebind the manager's service on resume, remove its VpnStatus listeners on stop
 * and unbind it on destroy.
 */
package vpn.ui

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.callbacks.MenuItemCallback as MenuItemListener
import app.logging.goneIf
import app.logging.setDebouncedOnClick
import app.model.MenuItemModel
import app.ui.DialogUtils
import app.binding.VpnActivityBinding
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.vpn.activties.VPNBaseActivity
import com.velbevel.devplayer.vpn.repo.VpnViewModel
import com.velbevel.zeustvmax.R
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.launch
import xyz.velbevel.openvpn.DisconnectListener
import xyz.velbevel.openvpn.StatusListener
import xyz.velbevel.openvpn.VpnManager
import xyz.velbevel.openvpn.VpnPreferences

class VpnFragment(private val autoConnect: Boolean):VpnHiltBase<VpnActivityBinding>(VpnActivityBinding::inflate), DisconnectListener {
    /**
     * Replaced on every connect attempt, so lifecycle hooks and the server dialog act on the
     * latest manager.
     */
    @JvmField
    var vpnManager: VpnManager? = null
    /**
     * Set only by updateStatusIcon; toggleConnection reads it to choose between disconnecting and
     * connecting.
     */
    @JvmField
    var isConnected = false
    private val viewModel: VpnViewModel by viewModels()

    companion object {
        const val MAX_RETRY_COUNT = 0
    }


    override fun onResume() {
        super.onResume()
        // Does nothing while no manager exists.
        vpnManager?.bindService()
    }

    override fun onStop() {
        super.onStop()
        // Detaches the manager from VpnStatus state and byte-count updates so a stopped fragment
        // stops receiving them.
        vpnManager?.let {
            VpnStatus.removeStateListener(it)
            VpnStatus.removeByteCountListener(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vpnManager?.let {
            // Android throws IllegalArgumentException when unbinding a connection that is not
            // bound, so failures are caught and only logged.
            try {
                it.activity?.let { activity ->
                    it.serviceConnection?.let { connection -> activity.unbindService(connection) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the manager built in initViews has this fragment as its disconnect listener.
     */
    override fun onDisconnect(isConnected: Boolean) {
        updateStatusIcon(isConnected)
    }

    override fun setupListeners() = binding!!.run{
        appBar.iconBack.setOnClickListener { requireActivity().finish() }
        vpnIcon.setDebouncedOnClick{toggleConnection()}
        vpnLayout.setDebouncedOnClick{toggleConnection()}
        selectorLayout.setDebouncedOnClick {
            // The second argument becomes the profile's filename and filepath when the row is
            // picked.
            showServerDialog(requireContext(), arrayListOf(
                createServer("France (Paris)", "france_paris"),
                createServer("France (marseille)", "france_marseille"),
                createServer("France (bordeaux)", "france_bordeaux"),
                createServer("Germany (Berlin)", "germany_berlin"),
                createServer("Germany (Frankfurt)", "germany_frankfurt"),
                createServer("UAE", "uae")
            ))
        }

    }

    private fun createServer(name: String, filename: String) = MenuItemModel().apply {
        this.name = name
        // The list dialog's rows show the title.
        this.title = name
        this.filename = filename
    }

    private fun toggleConnection() {
        if (isConnected) {
            vpnManager?.disconnect()
        } else {
            // Ends any session of the current manager before it is replaced below.
            vpnManager?.disconnect()
            binding!!.pulsator.stopRippleAnimation()
            // With no loaded profile nothing connects and the pulsator stays stopped.
            VPNBaseActivity.vpnModel?.run {
                setCertificateType("internal_file")
                // The profile is saved before the new manager is built and clearCacheAndImport
                // runs.
                VpnPreferences.saveProfile(requireContext(),this)
                binding!!.pulsator.startRippleAnimation()
                showStatus(getString(R.string.loading))
                // This manager gets no disconnectListener, so onDisconnect no longer fires after a
                // reconnect.
                vpnManager = VpnManager(
                    requireActivity(),
                    AppActivity.AppContextHolder.getAppContext(),VPNBaseActivity.vpnModel
                ).apply {
                    clearCacheAndImport()
                }
                vpnManager?.statusListener = object : StatusListener {
                    override fun onLoadingChanged(isLoading: Boolean) {
                        // A finished load is shown as FAILED; a later onStatus call replaces that
                        // text.
                        if (!isLoading) showStatus("FAILED")
                    }

                    override fun onStatus(status: String?) {
                        showStatus(status)
                    }

                    override fun onConnectionChanged(isConnected: Boolean) {
                        updateStatusIcon(isConnected)
                    }
                }
            }

        }
    }

    /**
     * For example, onConnectionChanged(true) paints the green circle and sets isConnected, so the
     * next tap disconnects.
     */
    private fun updateStatusIcon(isConnected: Boolean) {
        val iconRes = if (isConnected) R.drawable.ic_circle_green else R.drawable.ic_circle_red
        binding!!.vpnIcon.background = ContextCompat.getDrawable(requireContext(), iconRes)
        this@VpnFragment.isConnected = isConnected
    }

    private fun showStatus(status: String?) {
        // Posts to the UI thread so showStatus can be called from any thread.
        requireActivity().runOnUiThread {
            binding!!.statusText.text = status
        }
    }

    private fun showServerDialog(context: Context,servers: ArrayList<MenuItemModel>) {
        DialogUtils.showListDialog(context, servers, object : MenuItemListener {
            override fun onItemSelected(server: MenuItemModel) {
                // Picking a server updates the profile and drops the current session without
                // reconnecting; the user must tap again to connect.
                binding!!.selectedServer.text = server.name
                VPNBaseActivity.vpnModel?.profileName=server.name
                VPNBaseActivity.vpnModel?.filename=server.filename
                VPNBaseActivity.vpnModel?.filepath=server.filename
                vpnManager?.disconnect()
            }
        })
    }

    override fun setupObservers() {
        viewModel.appUpdateData.observe(this){
            it.run{
                // Both values are stored under the same "vpn_sharedpref" file that the
                // auto-connect flag uses.
                requireContext().getSharedPreferences("vpn_sharedpref", Context.MODE_PRIVATE).edit().putString("username", vpnUsername).apply()
                requireContext().getSharedPreferences("vpn_sharedpref", Context.MODE_PRIVATE).edit().putString("password", vpnPassword).apply()
                // The loaded profile takes them too, so the next connect (which saves the profile) uses them.
                VPNBaseActivity.vpnModel?.username = vpnUsername
                VPNBaseActivity.vpnModel?.password = vpnPassword
            }
        }
    }

    override fun initViews()= binding!!.run{
            // Loading runs asynchronously; its result reaches the observer registered in
            // setupObservers.
            viewModel.viewModelScope.launch {
                viewModel.loadVpnData()
            }
            // Must run before the VpnManager is built, because the manager takes vpnModel as its
            // profile.
            VPNBaseActivity.PrefsLoader.loadVpnModel(requireContext())
            vpnManager = VpnManager(requireActivity(), AppActivity.AppContextHolder.getAppContext(), VPNBaseActivity.vpnModel).apply {
                disconnectListener = this@VpnFragment
            }
            appBar.run {
                timeText?.goneIf(true)
                dateText?.goneIf(true)
                titleText.text = getString(R.string.vpn_profile)
                // The divider shows only when the fragment was opened with autoConnect.
                if (!autoConnect) {
                    divider.goneIf(true)
                }
            }

            VPNBaseActivity.vpnModel?.run {
                // An empty filepath means no server was chosen yet, so Paris is written into the
                // profile; return@run skips the label line below.
                if (filepath.isNullOrEmpty()) {
                    filename = "france_paris"
                    filepath = "france_paris"
                    profileName = "France (Paris)"
                    selectedServer.text = "France (Paris)"
                    return@run
                }
                selectedServer.text = profileName
            }
            // Defaults to checked when the key is unset, and each change is saved immediately.
            autoConnectCheck.isChecked = requireContext().getSharedPreferences("vpn_sharedpref", Context.MODE_PRIVATE).getBoolean("auto_connect",true)
            autoConnectCheck.setOnCheckedChangeListener{_,it->requireContext().getSharedPreferences("vpn_sharedpref", Context.MODE_PRIVATE).edit().putBoolean("auto_connect",it).apply()}
    }
}
