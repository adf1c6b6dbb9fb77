/*
 * Checks that VpnPreferences.saveProfile writes the login type, user name, password and profile
 * name into the vpn_sharedpref store.
 */
package xyz.velbevel.openvpn;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VpnPreferencesTest {
    @Test
    public void savedProfileIsReadBackFromTheVpnStore() {
        Context context = RuntimeEnvironment.getApplication();
        VPNModel profile = new VPNModel();
        profile.setLoginType(2);
        profile.setUsername("alice");
        profile.setPassword("secret");
        profile.setProfileName("Frankfurt");

        VpnPreferences.saveProfile(context, profile);

        // Mode 0 is MODE_PRIVATE; the read-back defaults 0 and null differ from the saved values,
        // so a key that was not written fails its assertion.
        SharedPreferences prefs = context.getSharedPreferences("vpn_sharedpref", 0);
        assertEquals(2, prefs.getInt("login_type", 0));
        assertEquals("alice", prefs.getString("username", null));
        assertEquals("secret", prefs.getString("password", null));
        assertEquals("Frankfurt", prefs.getString("profile_name", null));
    }
}
