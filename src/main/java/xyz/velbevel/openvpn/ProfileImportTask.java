/*
 * Performs one profile import and reports success as a Boolean. The profile's certificate type,
 * compared ignoring case, selects the source: "certificate" means inline text, "url" a download,
 * "internal_file" a raw resource, and anything else a file. Every exception becomes false.
 */
package xyz.velbevel.openvpn;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.Callable;

import de.blinkt.openvpn.core.ConfigParser;

public final class ProfileImportTask implements Callable<Boolean> {
    public final ProfileImporter importer;

    public ProfileImportTask(ProfileImporter profileImporter) {
        this.importer = profileImporter;
    }

    @Override // java.util.concurrent.Callable
    public final Boolean call() {
        ProfileImporter profileImporter = this.importer;
        VPNModel vpnProfile = profileImporter.profile;
        try {
            // A null certificate type throws here, and the generic catch below turns that into
            // false.
            if (vpnProfile.getCertificateType().equalsIgnoreCase("certificate")) {
                profileImporter.importFromCertificate();
            } else if (vpnProfile.getCertificateType().equalsIgnoreCase("url")) {
                profileImporter.importFromUrl();
            } else if (vpnProfile.getCertificateType().equalsIgnoreCase("internal_file")) {
                profileImporter.importFromResource();
            } else {
                profileImporter.importFromFile();
            }
            return Boolean.TRUE;
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (ConfigParser.ConfigParseError e3) {
        } catch (IOException e4) {
            e4.printStackTrace();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        return Boolean.FALSE;
    }
}
