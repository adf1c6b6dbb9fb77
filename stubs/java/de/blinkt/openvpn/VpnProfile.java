/*
 * Stand-in for ics-openvpn's VpnProfile (de.blinkt.openvpn, GPLv2, served by no registry): an imported
 * OpenVPN profile. Only the fields the app and the other stand-ins use.
 */
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.UUID;

public class VpnProfile implements Serializable {
    public String mName;
    public String mUsername = "";
    public String mPassword = "";
    /** Password of the private key / PKCS12 file. */
    public String mKeyPassword = "";
    /** Package of the app that created the profile. */
    public String mProfileCreator;
    public UUID mUuid;
    public String mServerName = "";
    public String mServerPort = "1194";
    /** The config asks for a user name and password (auth-user-pass). */
    public boolean mNeedsUserPass;

    public VpnProfile(String name) {
        mName = name;
        mUuid = UUID.randomUUID();
    }

    public String getUUIDString() {
        return mUuid.toString();
    }
}
