package xyz.velbevel.openvpn;

import a2.f0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.RemoteException;

import androidx.fragment.app.r_2;

import com.google.android.gms.internal.cast.x_2;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.f_2;

import java.util.HashMap;

import lc.j_2;

public final class VpnManager implements f_2.a_2, f_2.c_2 {

    public final Activity activity;

    public final Context context;
    public final VPNModel profile;

    public StatusListener statusListener;

    public static OpenVPNService service = null;

    public DisconnectListener disconnectListener = null;

    public final VpnServiceConnection serviceConnection = new VpnServiceConnection();

    /** Reports a failed profile import as a "FAILED" status. */
    public static final class ImportFailureHandler implements ProfileImporter.ImportCallback {
        public final VpnManager manager;

        public ImportFailureHandler(VpnManager manager) {
            this.manager = manager;
        }

        public final void onImportFailed() {
            this.manager.c("FAILED");
        }
    }

    public VpnManager(Activity activity, Context context, VPNModel profile) {
        this.activity = activity;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final void C0(String str) {
        c(str);
    }

    public final void a() {
        if (!lc.a_2.a) {
            Context context = this.context;
            x_2.e(context.getCacheDir());
            if (Environment.getExternalStorageState().equals("mounted")) {
                x_2.e(context.getExternalCacheDir());
            }
            HashMap<String, jc.c_2> hashMap = j_2.c;
            if (hashMap != null) {
                hashMap.clear();
            }
            SharedPreferences.Editor edit = f0_2.v(context).edit();
            edit.clear();
            edit.apply();
            if (Environment.getExternalStorageState().equals("mounted")) {
                x_2.e(context.getExternalCacheDir());
            }
            StatusListener statusChangeListener = this.statusListener;
            if (statusChangeListener != null) {
                statusChangeListener.onLoadingChanged(false);
            }
            ProfileImporter profileImporter = new ProfileImporter(context, new ImportFailureHandler(this), this.profile);
            vc.b_2 importSource = new vc.b_2<>(new ProfileImportTask(profileImporter));
            nc.c_2 workScheduler = ad.a_2.a;
            if (workScheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            r_2 r_2Var = new vc.d<>(importSource, workScheduler);
            oc.b_2 resultScheduler = oc.a_2.a;
            if (resultScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            r_2Var.j(resultScheduler).o(new ImportResultObserver(profileImporter));
        }
    }

    public final void b() {
        try {
            f_2.b(this);
            f_2.a(this);
            Intent intent = new Intent(this.activity, OpenVPNService.class);
            intent.setAction("de.blinkt.openvpn.START_SERVICE");
            this.activity.bindService(intent, this.serviceConnection, 1);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void c(String str) {
        StatusListener statusChangeListener = this.statusListener;
        if (statusChangeListener != null) {
            statusChangeListener.onStatus(str);
        }
    }

    public final void d(jc.c_2 cVar) {
        Intent intent = new Intent(this.activity, LaunchVPN.class);
        intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", cVar.j0.toString());
        intent.putExtra("de.blinkt.openvpn.shortcutProfileName", this.profile.getFilepath());
        intent.setAction("android.intent.action.MAIN");
        this.activity.startActivity(intent);
    }

    public final void disconnect() {
        lc.a_2.a = false;
        c("DISCONNECTED");
        j_2 profileManager = j_2.a;
        SharedPreferences.Editor edit = f0_2.v(this.context).edit();
        edit.putString("lastConnectedProfile", null);
        edit.apply();
        OpenVPNService openVPNService = service;
        if (openVPNService != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                openVPNService.I0();
                f_2.s(this);
                f_2.r(this);
            } catch (RemoteException e2) {
                f_2.j(null, e2);
            }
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
    public final void n(String str, String str2, int i2, ConnectionStatus connectionStatus, Intent intent) {
        c(str);
        this.activity.runOnUiThread(new b0.g_2(10, this, str));
    }

    @Override
    public final void p() {
    }

    @Override
    public final void r(long j2, long j3, long j4, long j5) {
    }
}
