/*
 * Handles the outcome of a profile import. When subscribed, it checks for an active network that
 * is both available and connected, and reports failure through the importer's callback if there is
 * none. A true result turns the loading state on and starts the imported profile, while a false
 * result reports failure. Completion and errors are ignored, because ProfileImportTask already
 * turns its exceptions into false.
 */
package xyz.velbevel.openvpn;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ImportResultObserver implements Observer<Boolean> {
    public final ProfileImporter importer;

    public ImportResultObserver(ProfileImporter profileImporter) {
        this.importer = profileImporter;
    }

    @Override
    public final void onSubscribe(Disposable b_2Var) {
        ProfileImporter profileImporter = this.importer;
        // The casts of the callback hold because ProfileImporter's constructor accepts only a
        // VpnManager.ImportFailureHandler.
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
    public final void onNext(Boolean o) {
        boolean booleanValue = o;
        if (booleanValue) {
            VpnManager.ImportFailureHandler importFailureHandler = (VpnManager.ImportFailureHandler) this.importer.callback;
            VpnManager vpnManager = importFailureHandler.manager;
            StatusListener statusChangeListener = vpnManager.statusListener;
            // The listener is optional; the profile starts whether or not it is set.
            if (statusChangeListener != null) {
                statusChangeListener.onLoadingChanged(true);
            }
            vpnManager.startImportedProfile();
            return;
        }
        ((VpnManager.ImportFailureHandler) this.importer.callback).onImportFailed();
    }
}
