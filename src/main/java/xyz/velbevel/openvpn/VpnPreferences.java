/*
 * Saves a VPNModel's fields into the private "vpn_sharedpref" preferences file through apply,
 * which writes asynchronously. The uri and package name are not stored, and each call overwrites
 * the previous values.
 */
package xyz.velbevel.openvpn;

import android.content.Context;
import android.content.SharedPreferences;

public final class VpnPreferences {
    public static void saveProfile(Context context, VPNModel profile) {
        SharedPreferences.Editor edit = context.getSharedPreferences("vpn_sharedpref", 0).edit();
        edit.putInt("login_type", profile.getLoginType());
        edit.putString("username", profile.getUsername());
        edit.putString("password", profile.getPassword());
        edit.putString("path", profile.getFilepath());
        edit.putString("file_name", profile.getFilename());
        edit.putString("profile_name", profile.getProfileName());
        edit.putString("certificateType", profile.getCertificateType());
        edit.putString("certificate", profile.getCertificate());
        edit.apply();
    }
}
