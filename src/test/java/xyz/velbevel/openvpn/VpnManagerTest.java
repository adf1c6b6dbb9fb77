package xyz.velbevel.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.OpenVPNService;

/** The VPN job: connect reports CONNECTED to the app's listener, disconnect takes it back. */
@RunWith(RobolectricTestRunner.class)
public class VpnManagerTest {

    @Test
    public void connectReachesListenerAndDisconnectReturnsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VPNModel model = new VPNModel();
        model.setCertificateType("certificate");
        model.setCertificate("client\nremote 127.0.0.1 1194 udp\n");
        model.setFilename("test_server");
        model.setFilepath("test_server");
        VpnManager manager = new VpnManager(activity, activity.getApplicationContext(), model);
        List<String> states = new ArrayList<>();
        List<Boolean> connection = new ArrayList<>();
        manager.statusListener = new StatusListener() {
            @Override
            public void onConnectionChanged(boolean z) {
                connection.add(z);
            }

            @Override
            public void onLoadingChanged(boolean z) {
            }

            @Override
            public void onStatus(String str) {
                states.add(str);
            }
        };

        manager.clearCacheAndImport();
        // The profile is imported on an IO thread; its result comes back on the main thread.
        Intent launch = null;
        for (int i = 0; i < 250 && launch == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            launch = shadowOf(activity).getNextStartedActivity();
            if (launch == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("imported profile is launched", launch);
        assertEquals(LaunchVPN.class.getName(), launch.getComponent().getClassName());

        LaunchVPN launcher = Robolectric.buildActivity(LaunchVPN.class, launch).create().get();
        // The user grants the VPN permission the system asks for.
        Intent permission = shadowOf(launcher).getNextStartedActivityForResult().intent;
        shadowOf(launcher).receiveResult(permission, Activity.RESULT_OK, null);
        Intent start;
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (start != null && !start.hasExtra(OpenVPNService.EXTRA_PROFILE_UUID));
        assertNotNull("profile handed to the VPN service", start);
        OpenVPNService service = Robolectric.buildService(OpenVPNService.class, start).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CONNECTED", states.get(states.size() - 1));
        assertTrue(connection.get(connection.size() - 1));

        VpnManager.service = service;
        manager.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(states.contains("DISCONNECTED"));
        assertFalse(connection.get(connection.size() - 1));
        assertFalse(vpn.VpnState.connected);
    }
}
