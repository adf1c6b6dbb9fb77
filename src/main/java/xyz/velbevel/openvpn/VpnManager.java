/*
 * Drives one VPN profile from import through connection to teardown, forwarding state to an
 * optional StatusListener. When no connection is flagged, clearCacheAndImport wipes the caches,
 * the static profile map and the default preferences. It then imports the profile on the io
 * scheduler and observes the result on the main thread. On success ImportResultObserver calls
 * startImportedProfile, which registers this object for VpnStatus callbacks, binds the OpenVPN
 * service and launches the first stored profile. disconnect reverses this: it clears the flag and
 * the last-profile preference, stops the service if one is set, unregisters, unbinds and notifies
 * both listeners.
 */
package xyz.velbevel.openvpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import app.ui.AppState;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import vpn.VpnState;

public final class VpnManager implements VpnStatus.ByteCountListener, VpnStatus.StateListener {

    public final Activity activity;

    public final Context context;
    public final VPNModel profile;

    public StatusListener statusListener;

    /**
     * Shared by all instances; disconnect stops the VPN through it only when it is non-null.
     */
    public static OpenVPNService service = null;

    public DisconnectListener disconnectListener = null;

    /**
     * The same connection object must be passed to bindService and unbindService.
     */
    public final VpnServiceConnection serviceConnection = new VpnServiceConnection();

    /** Reports a failed profile import as a "FAILED" status. */
    public static final class ImportFailureHandler implements ProfileImporter.ImportCallback {
        public final VpnManager manager;

        public ImportFailureHandler(VpnManager manager) {
            this.manager = manager;
        }

        public final void onImportFailed() {
            this.manager.reportStatus("FAILED");
        }
    }

    public VpnManager(Activity activity, Context context, VPNModel profile) {
        this.activity = activity;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final void setConnectedVPN(String status) {
        reportStatus(status);
    }

    public final void clearCacheAndImport() {
        // Does nothing while VpnState.connected is set, leaving the caches and profiles of a live
        // connection intact.
        if (!VpnState.connected) {
            Context context = this.context;
            AppState.deleteDir(context.getCacheDir());
            if (Environment.getExternalStorageState().equals("mounted")) {
                AppState.deleteDir(context.getExternalCacheDir());
            }
            // Empties the static map that the import fills and startImportedProfile reads.
            HashMap<String, VpnProfile> hashMap = ProfileManager.profiles;
            if (hashMap != null) {
                hashMap.clear();
            }
            // Clears every key in the default preferences, including lastConnectedProfile.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
            edit.clear();
            edit.apply();
            if (Environment.getExternalStorageState().equals("mounted")) {
                AppState.deleteDir(context.getExternalCacheDir());
            }
            StatusListener statusChangeListener = this.statusListener;
            if (statusChangeListener != null) {
                // Reports loading as false here; ImportResultObserver reports true once the import
                // succeeds.
                statusChangeListener.onLoadingChanged(false);
            }
            ProfileImporter profileImporter = new ProfileImporter(context, new ImportFailureHandler(this), this.profile);
            // The callable runs once per subscription. subscribeOn moves it to the io scheduler,
            // and observeOn delivers the Boolean on the main thread.
            Observable<Boolean> importSource = Observable.fromCallable(new ProfileImportTask(profileImporter));
            Scheduler workScheduler = Schedulers.io();
            if (workScheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            Observable<Boolean> importObservable = importSource.subscribeOn(workScheduler);
            Scheduler resultScheduler = AndroidSchedulers.mainThread();
            if (resultScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            importObservable.observeOn(resultScheduler).subscribe(new ImportResultObserver(profileImporter));
        }
    }

    public final void bindService() {
        // Registers for state and byte-count callbacks, then binds with BIND_AUTO_CREATE so the
        // service is created if needed. Any exception is printed and swallowed.
        try {
            VpnStatus.addStateListener(this);
            VpnStatus.addByteCountListener(this);
            Intent intent = new Intent(this.activity, OpenVPNService.class);
            intent.setAction("de.blinkt.openvpn.START_SERVICE");
            this.activity.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void reportStatus(String status) {
        // A no-op when no listener is set.
        StatusListener statusChangeListener = this.statusListener;
        if (statusChangeListener != null) {
            statusChangeListener.onStatus(status);
        }
    }

    /** After a successful import: follow the VPN state and launch the imported profile. */
    public final void startImportedProfile() {
        bindService();
        // Launches only the first entry in the map's iteration order and returns; an empty map
        // launches nothing.
        for (VpnProfile imported : ProfileManager.profiles.values()) {
            launchProfile(imported);
            return;
        }
    }

    public final void launchProfile(VpnProfile vpnProfile) {
        // Starts LaunchVPN with the profile's UUID and the model's filepath as its name.
        Intent intent = new Intent(this.activity, LaunchVPN.class);
        intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", vpnProfile.mUuid.toString());
        intent.putExtra("de.blinkt.openvpn.shortcutProfileName", this.profile.getFilepath());
        intent.setAction("android.intent.action.MAIN");
        this.activity.startActivity(intent);
        // Sets the flag as soon as the launch activity starts, before any state callback confirms
        // the connection.
        VpnState.connected = true;
    }

    public final void disconnect() {
        VpnState.connected = false;
        reportStatus("DISCONNECTED");
        ProfileManager profileManager = ProfileManager.getInstance(this.context);
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        // Storing null removes the saved last-profile entry.
        edit.putString("lastConnectedProfile", null);
        edit.apply();
        OpenVPNService openVPNService = service;
        if (openVPNService != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                openVPNService.stopVPN(false);
            } catch (RemoteException e2) {
                VpnStatus.logException(null, e2);
            }
        }
        // Undoes the registrations made in bindService.
        VpnStatus.removeStateListener(this);
        VpnStatus.removeByteCountListener(this);
        try {
            this.activity.unbindService(this.serviceConnection);
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
        }
        StatusListener statusChangeListener = this.statusListener;
        if (statusChangeListener != null) {
            statusChangeListener.onConnectionChanged(false);
        }
        DisconnectListener disconnectListener = this.disconnectListener;
        if (disconnectListener != null) {
            disconnectListener.onDisconnect(false);
        }
    }

    @Override
    public final void updateState(String state, String logMessage, int localizedResId, ConnectionStatus level, Intent intent) {
        // The status string goes out on the calling thread. The connected flag is computed and
        // delivered on the UI thread, and only the exact state "CONNECTED" counts as connected.
        reportStatus(state);
        this.activity.runOnUiThread(() -> {
            StatusListener listener = this.statusListener;
            if (listener != null) {
                listener.onConnectionChanged("CONNECTED".equals(state));
            }
        });
    }

    public final void p() {
    }

    @Override
    public final void updateByteCount(long in, long out, long diffIn, long diffOut) {
    }
}
