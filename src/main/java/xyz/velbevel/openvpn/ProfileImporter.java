package xyz.velbevel.openvpn;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import lc.j_2;

public final class ProfileImporter {
    public final Context context;
    public final ImportCallback callback;
    public final VPNModel profile;

    public ProfileImporter(Context context, VpnManager.ImportFailureHandler importCallback, VPNModel vpnProfile) {
        this.context = context;
        this.callback = importCallback;
        this.profile = vpnProfile;
    }

    public final void importFromCertificate() throws IOException, lc.b_2.a_2 {
        importFromReader(new BufferedReader(new StringReader(this.profile.getCertificate())));
    }

    public final void importFromFile() throws IOException, lc.b_2.a_2 {
        FileInputStream fileInputStream;
        if (Build.VERSION.SDK_INT >= 30 && this.profile.getUri() != null) {
            ParcelFileDescriptor openFileDescriptor = this.context.getContentResolver().openFileDescriptor(this.profile.getUri(), "r");
            if (openFileDescriptor != null) {
                fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
            } else {
                fileInputStream = new FileInputStream(this.profile.getFilepath());
            }
        } else {
            fileInputStream = new FileInputStream(this.profile.getFilepath());
        }
        importFromReader(new BufferedReader(new InputStreamReader(fileInputStream)));
    }

    public final void importFromResource() throws IOException, lc.b_2.a_2 {
        String str = this.profile.filepath;
        Resources resources = this.context.getResources();
        importFromReader(new BufferedReader(new InputStreamReader(resources.openRawResource(resources.getIdentifier(str, "raw", this.context.getPackageName())))));
    }

    public final void importFromUrl() throws IOException, lc.b_2.a_2 {
        VPNModel vpnProfile = this.profile;
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(vpnProfile.getFilepath()).openConnection();
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setReadTimeout(10000);
        InputStream inputStream = httpURLConnection.getInputStream();
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        lc.b_2 cp = new lc.b_2();
        cp.i(in);
        jc.c_2 configProfile = cp.c();
        Context context = this.context;
        j_2 vpnProfiles = j_2.d(context);
        configProfile.a0 = vpnProfile.getPackageName();
        configProfile.b = vpnProfile.getFilepath();
        configProfile.w = vpnProfile.getUsername();
        configProfile.v = vpnProfile.getPassword();
        configProfile.K = vpnProfile.getPassword();
        vpnProfiles.getClass();
        j_2.c.put(configProfile.j0.toString(), configProfile);
        j_2.g(context, configProfile, true, false);
        j_2.h(context);
    }

    public final void importFromReader(BufferedReader reader) throws IOException, lc.b_2.a_2 {
        lc.b_2 cp = new lc.b_2();
        cp.i(reader);
        jc.c_2 configProfile = cp.c();
        Context context = this.context;
        j_2 vpnProfiles = j_2.d(context);
        VPNModel vpnProfile = this.profile;
        configProfile.b = vpnProfile.getFilename();
        configProfile.a0 = vpnProfile.getPackageName();
        configProfile.w = vpnProfile.getUsername();
        configProfile.v = vpnProfile.getPassword();
        configProfile.K = vpnProfile.getPassword();
        vpnProfiles.getClass();
        j_2.c.put(configProfile.j0.toString(), configProfile);
        j_2.g(context, configProfile, true, false);
        j_2.h(context);
    }

    public interface ImportCallback {
    }
}
