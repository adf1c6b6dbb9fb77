/*
 * Stand-in for ics-openvpn's LaunchVPN activity (de.blinkt.openvpn, served by no registry): started with
 * a profile's UUID (shortcut extras), it asks for the VPN permission when the system requires it, reports
 * USER_VPN_PASSWORD when the profile needs a user name and password that it lacks, and otherwise starts
 * OpenVPNService with the profile.
 */
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.text.TextUtils;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    public static final String EXTRA_NAME = "de.blinkt.openvpn.shortcutProfileName";
    private static final int START_VPN_PROFILE = 70;

    private VpnProfile selectedProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (!Intent.ACTION_MAIN.equals(intent.getAction())) {
            finish();
            return;
        }
        selectedProfile = ProfileManager.get(this, intent.getStringExtra(EXTRA_KEY));
        if (selectedProfile == null) {
            VpnStatus.updateStateString("NOPROCESS", "Profile not found", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            finish();
            return;
        }
        Intent permission = VpnService.prepare(this);
        if (permission != null) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", 0, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            startActivityForResult(permission, START_VPN_PROFILE);
        } else {
            onActivityResult(START_VPN_PROFILE, Activity.RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != START_VPN_PROFILE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        } else if (selectedProfile.mNeedsUserPass
                && (TextUtils.isEmpty(selectedProfile.mUsername) || TextUtils.isEmpty(selectedProfile.mPassword))) {
            // Only reports the state and finishes; the ics-openvpn LaunchVPN instead asks for the
            // missing user name or password in a dialog and connects afterwards.
            VpnStatus.updateStateString("USER_VPN_PASSWORD", "", 0, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
        } else {
            Intent start = new Intent(this, OpenVPNService.class);
            start.putExtra(OpenVPNService.EXTRA_PROFILE_UUID, selectedProfile.getUUIDString());
            startService(start);
        }
        finish();
    }
}
