/*
 * Stand-in for ics-openvpn's OpenVPNService (de.blinkt.openvpn.core, served by no registry). No tunnel is
 * built here: started with a profile UUID it reports the connection of that profile through VpnStatus
 * (CONNECTED, or NOPROCESS when the profile is unknown); stopVPN reports NOPROCESS. Bound with the
 * START_SERVICE action it hands out a LocalBinder.
 */
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";

    private final IBinder binder = new LocalBinder();
    private VpnProfile profile;

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_PROFILE_UUID);
        VpnProfile requested = ProfileManager.get(this, uuid);
        if (requested == null) {
            VpnStatus.updateStateString("NOPROCESS", "No profile to connect", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        profile = requested;
        VpnStatus.updateStateString("CONNECTING", requested.mServerName, 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        VpnStatus.setConnectedVPN(requested.getUUIDString());
        VpnStatus.updateStateString("CONNECTED", requested.mServerName, 0, ConnectionStatus.LEVEL_CONNECTED);
        return START_STICKY;
    }

    /** Ends the running connection; true when one was running. */
    public boolean stopVPN(boolean replaceConnection) {
        boolean wasRunning = profile != null;
        profile = null;
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        if (!replaceConnection) {
            stopSelf();
        }
        return wasRunning;
    }
}
