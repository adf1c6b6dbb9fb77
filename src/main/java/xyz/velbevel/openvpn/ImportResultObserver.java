package xyz.velbevel.openvpn;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ImportResultObserver implements nc.b_2 {
    public final ProfileImporter importer;

    public ImportResultObserver(ProfileImporter profileImporter) {
        this.importer = profileImporter;
    }

    @Override
    public final void a(pc.b_2 b_2Var) {
        ProfileImporter profileImporter = this.importer;
        ConnectivityManager connectivityManager = (ConnectivityManager) profileImporter.context.getApplicationContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        boolean z = connectivityManager != null
                && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        // without a usable network the import is reported as failed
        if (!z) {
            ((VpnManager.ImportFailureHandler) profileImporter.callback).onImportFailed();
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object o) {
        boolean booleanValue = (Boolean) o;
        if (booleanValue) {
            VpnManager.ImportFailureHandler importFailureHandler = (VpnManager.ImportFailureHandler) this.importer.callback;
            VpnManager vpnManager = importFailureHandler.manager;
            StatusListener statusChangeListener = vpnManager.statusListener;
            if (statusChangeListener != null) {
                statusChangeListener.onLoadingChanged(true);
            }
            new androidx.activity.b_2(17, vpnManager).run();
            return;
        }
        ((VpnManager.ImportFailureHandler) this.importer.callback).onImportFailed();
    }
}
