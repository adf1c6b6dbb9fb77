/*
 * Reads an OpenVPN configuration from one of four sources and parses it with ConfigParser. It then
 * copies names and credentials from the VPNModel onto the result and registers and saves it
 * through ProfileManager. The certificate, file and resource imports all hand a BufferedReader to
 * importFromReader, which names the profile after the model's filename. importFromUrl repeats
 * those steps inline and names the profile after the URL. Every method throws on I/O or parse
 * failure, and ProfileImportTask turns that into a false result.
 */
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

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ProfileManager;

public final class ProfileImporter {
    public final Context context;
    /**
     * Only stored here; ImportResultObserver reads it to report the outcome.
     */
    public final ImportCallback callback;
    public final VPNModel profile;

    public ProfileImporter(Context context, VpnManager.ImportFailureHandler importCallback, VPNModel vpnProfile) {
        this.context = context;
        this.callback = importCallback;
        this.profile = vpnProfile;
    }

    public final void importFromCertificate() throws IOException, ConfigParser.ConfigParseError {
        // Treats the model's certificate string as the entire configuration text.
        importFromReader(new BufferedReader(new StringReader(this.profile.getCertificate())));
    }

    public final void importFromFile() throws IOException, ConfigParser.ConfigParseError {
        FileInputStream fileInputStream;
        ParcelFileDescriptor openFileDescriptor = null;
        // On API level 30 and up, when the model has a Uri, reads through a descriptor from the
        // content resolver. A null descriptor, or an older release, falls back to the plain file
        // path.
        if (Build.VERSION.SDK_INT >= 30 && this.profile.getUri() != null) {
            openFileDescriptor = this.context.getContentResolver().openFileDescriptor(this.profile.getUri(), "r");
            if (openFileDescriptor != null) {
                fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
            } else {
                fileInputStream = new FileInputStream(this.profile.getFilepath());
            }
        } else {
            fileInputStream = new FileInputStream(this.profile.getFilepath());
        }
        try {
            importFromReader(new BufferedReader(new InputStreamReader(fileInputStream)));
        } finally {
            fileInputStream.close();
            if (openFileDescriptor != null) {
                openFileDescriptor.close();
            }
        }
    }

    public final void importFromResource() throws IOException, ConfigParser.ConfigParseError {
        String str = this.profile.filepath;
        Resources resources = this.context.getResources();
        // Looks up a raw resource in this app's package whose name is the model's filepath. An
        // unknown name gives identifier 0, and openRawResource then throws
        // Resources.NotFoundException, which ProfileImportTask's generic catch turns into false.
        InputStream rawStream = resources.openRawResource(resources.getIdentifier(str, "raw", this.context.getPackageName()));
        try {
            importFromReader(new BufferedReader(new InputStreamReader(rawStream)));
        } finally {
            rawStream.close();
        }
    }

    public final void importFromUrl() throws IOException, ConfigParser.ConfigParseError {
        VPNModel vpnProfile = this.profile;
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(vpnProfile.getFilepath()).openConnection();
        // Both timeouts are 10 seconds, given in milliseconds.
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setReadTimeout(10000);
        ConfigParser cp = new ConfigParser();
        // The stream is closed and then the connection disconnected, both even when reading or
        // parsing fails.
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                cp.parseConfig(in);
            } finally {
                inputStream.close();
            }
        } finally {
            httpURLConnection.disconnect();
        }
        // Conversion happens only after the connection has been released.
        VpnProfile configProfile = cp.convertProfile();
        Context context = this.context;
        ProfileManager vpnProfiles = ProfileManager.getInstance(context);
        configProfile.mProfileCreator = vpnProfile.getPackageName();
        // The profile name is the URL itself, unlike importFromReader, which uses the filename.
        configProfile.mName = vpnProfile.getFilepath();
        configProfile.mUsername = vpnProfile.getUsername();
        configProfile.mPassword = vpnProfile.getPassword();
        // The key password receives the same value as the login password.
        configProfile.mKeyPassword = vpnProfile.getPassword();
        vpnProfiles.getClass();
        // Registers the profile under its UUID string in the static map, then saves it and
        // persists the list. VpnManager.startImportedProfile later launches the first entry of
        // this map.
        ProfileManager.profiles.put(configProfile.mUuid.toString(), configProfile);
        ProfileManager.saveProfile(context, configProfile, true, false);
        ProfileManager.saveProfileList(context);
    }

    /**
     * The shared final step of the certificate, file and resource imports.
     */
    public final void importFromReader(BufferedReader reader) throws IOException, ConfigParser.ConfigParseError {
        ConfigParser cp = new ConfigParser();
        cp.parseConfig(reader);
        VpnProfile configProfile = cp.convertProfile();
        Context context = this.context;
        ProfileManager vpnProfiles = ProfileManager.getInstance(context);
        VPNModel vpnProfile = this.profile;
        configProfile.mName = vpnProfile.getFilename();
        configProfile.mProfileCreator = vpnProfile.getPackageName();
        configProfile.mUsername = vpnProfile.getUsername();
        configProfile.mPassword = vpnProfile.getPassword();
        configProfile.mKeyPassword = vpnProfile.getPassword();
        vpnProfiles.getClass();
        // Same registration and persistence sequence as importFromUrl.
        ProfileManager.profiles.put(configProfile.mUuid.toString(), configProfile);
        ProfileManager.saveProfile(context, configProfile, true, false);
        ProfileManager.saveProfileList(context);
    }

    public interface ImportCallback {
    }
}
