/*
 * Stand-in for ics-openvpn's ProfileManager (de.blinkt.openvpn.core, served by no registry): the imported
 * profiles by UUID, kept in memory; the list of their UUIDs is saved in the "VPNList" preferences.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    public static HashMap<String, VpnProfile> profiles = new HashMap<>();
    private static ProfileManager instance;

    private ProfileManager() {
    }

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public static void saveProfile(Context context, VpnProfile profile, boolean updateVersion, boolean isTemporary) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public static void saveProfileList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("VPNList", Context.MODE_PRIVATE);
        prefs.edit().putStringSet("vpnlist", new HashSet<>(profiles.keySet())).apply();
    }

    public static VpnProfile get(Context context, String uuid) {
        return uuid == null ? null : profiles.get(uuid);
    }
}
