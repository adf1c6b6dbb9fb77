/*
 * Robolectric tests of the VPN screens: the fragment hosted in VPNBaseActivity and VPNActivity
 * itself. Before each test, the config host property points at PanelServer. A click on the VPN
 * icon starts an activity; grantAndStart drives that launch through LaunchVPN, answers its
 * permission request with RESULT_OK, and starts OpenVPNService from the first started service
 * intent that carries a profile id. Both tests assign VpnManager.service to that service before
 * the second icon click, which should move the status away from CONNECTED.
 */
package com.velbevel.devplayer.vpn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.vpn.activties.VPNActivity
import com.velbevel.devplayer.vpn.activties.VPNBaseActivity
import vpn.ui.VpnFragment
import com.velbevel.zeustvmax.R
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.panel.PanelServer
import xyz.velbevel.openvpn.VpnManager
import java.time.Duration

/** The VPN screen: server list, connect/disconnect through the stand-in's listeners, choices kept. */
@RunWith(RobolectricTestRunner::class)
class VpnScreenTest {
    private lateinit var panel: PanelServer

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
        // Set before any screen is built; the VPN username checked later comes from this host.
        System.setProperty("zeustv.configHost", panel.baseUrl())
    }

    @After
    fun tearDown() = panel.stop()

    /**
     * Advances the main looper by one second on each call, so delayed posts also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * createdFromResId is the drawable resource the icon background was built from, which is
     * compared with R.drawable ids.
     */
    private fun iconRes(activity: VPNActivity) = shadowOf(activity.binding.vpnIcon.background).createdFromResId

    /** The imported profile's launch: the user grants the VPN permission, the VPN service starts it. */
    private fun grantAndStart(activity: Activity): OpenVPNService {
        // Up to 250 rounds of looper idling plus a 20 ms sleep wait for the launch activity to
        // appear; the assertion below fails if it never does.
        var launch: Intent? = null
        for (i in 0 until 250) {
            idle()
            launch = shadowOf(activity).nextStartedActivity
            if (launch != null) break
            Thread.sleep(20)
        }
        assertNotNull("the imported profile is launched", launch)
        val launcher = Robolectric.buildActivity(LaunchVPN::class.java, launch).create().get()
        // LaunchVPN asks for permission with a started-for-result intent; answering it with
        // RESULT_OK plays the user granting the VPN permission.
        shadowOf(launcher).receiveResult(shadowOf(launcher).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        var start: Intent?
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        } while (start != null && !start.hasExtra(OpenVPNService.EXTRA_PROFILE_UUID))
        // startCommand is called with flags 0 and start id 1.
        val service = Robolectric.buildService(OpenVPNService::class.java, start).create().startCommand(0, 1).get()
        idle()
        return service
    }

    @Test
    fun fragmentScreenConnectsAndDisconnects() {
        val host = Robolectric.buildActivity(VPNBaseActivity::class.java).setup().get()
        idle()
        // single() requires exactly one VpnFragment in the host activity.
        val fragment = host.supportFragmentManager.fragments.filterIsInstance<VpnFragment>().single()
        val view = fragment.binding!!
        assertEquals("France (Paris)", view.selectedServer.text.toString())
        view.vpnIcon.performClick()
        val service = grantAndStart(host)
        assertEquals("CONNECTED", view.statusText.text.toString())
        assertEquals(R.drawable.ic_circle_green, shadowOf(view.vpnIcon.background).createdFromResId)

        // Assigned before the second click, which is the disconnect.
        VpnManager.service = service
        view.vpnIcon.performClick()
        idle()
        assertFalse(view.statusText.text.toString() == "CONNECTED")
        assertEquals(R.drawable.ic_circle_red, shadowOf(view.vpnIcon.background).createdFromResId)
    }

    @Test
    fun chosenServerConnectsDisconnectsAndIsKept() {
        var activity = Robolectric.buildActivity(VPNActivity::class.java).setup().get()
        idle()
        // The six servers of res/raw; the fourth is chosen.
        activity.binding.selectorLayout.performClick()
        idle()
        // The chooser opens as a dialog. Its RecyclerView is measured and laid out by hand so that
        // view holders exist for findViewHolderForAdapterPosition.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 500, 2000)
        assertEquals(6, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals("Germany (Berlin)", activity.binding.selectedServer.text.toString())
        // Unchecked here, and expected to stay unchecked once the screen is built again.
        activity.binding.autoConnectCheck.isChecked = false
        // The credentials the config host hands out.
        val prefs = activity.getSharedPreferences("vpn_sharedpref", 0)
        // Waits up to 250 rounds for the config host's username to be stored in vpn_sharedpref. A
        // timeout does not fail here; the profile assertion after connecting does.
        for (i in 0 until 250) {
            if (prefs.getString("username", null) == "vpn-user") break
            idle()
            Thread.sleep(20)
        }

        activity.binding.vpnIcon.performClick()
        val service = grantAndStart(activity)
        // ProfileManager must hold exactly one imported profile, and it must carry that username.
        assertEquals("vpn-user", ProfileManager.profiles.values.single().mUsername)
        assertTrue(activity.binding.statusText.text.toString().endsWith("CONNECTED"))
        assertEquals(R.drawable.ic_circle_green, iconRes(activity))

        VpnManager.service = service
        activity.binding.vpnIcon.performClick()
        idle()
        // The leading space keeps "DISCONNECTED" from passing: it ends with "CONNECTED" but not
        // with " CONNECTED".
        assertFalse(activity.binding.statusText.text.toString().endsWith(" CONNECTED"))
        assertEquals(R.drawable.ic_circle_red, iconRes(activity))
        assertFalse(activity.isVpnConnected)

        // The screen opened again shows the chosen server and auto-connect as left.
        activity = Robolectric.buildActivity(VPNActivity::class.java).setup().get()
        idle()
        assertEquals("Germany (Berlin)", activity.binding.selectedServer.text.toString())
        assertFalse(activity.binding.autoConnectCheck.isChecked)
        // The chosen server is stored by its path value in the same preferences that held the
        // username.
        assertEquals("germany_berlin", prefs.getString("path", null))
    }
}
