/*
 * Checkbox change listener shared by three screens, with kind choosing the handler: 0 for
 * SettingActivity, 1 for ParentalPasswordFragment and any other value for VPNActivity. target must
 * be an instance of the class its kind expects, or the cast throws. The first two handlers write
 * to AppPrefs and save nothing when its editor is null. The third writes to its own preferences
 * file instead.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.binding.ActivitySettingBinding;
import app.category.ParentalPasswordFragment;
import app.logging.ViewExtensions;
import app.storage.AppPrefs;
import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.devplayer.vpn.activties.VPNActivity;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SettingsCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                SettingActivity activity = (SettingActivity) target;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("enableMovieTrailer", isChecked);
                    editor.apply();
                }
                // The flag is read back instead of using isChecked. Because apply updates the
                // in-memory preferences at once, this normally matches the value just written; it
                // yields false when prefs is null.
                SharedPreferences sharedPrefs = AppPrefs.prefs;
                boolean enableMovieTrailer = sharedPrefs != null
                        ? sharedPrefs.getBoolean("enableMovieTrailer", false)
                        : false;
                ActivitySettingBinding binding = (ActivitySettingBinding) activity.getBinding();
                CheckBox cbAutoPlay = binding.cbAutoPlay;
                if (cbAutoPlay != null) {
                    ViewExtensions.setVisibleIf(cbAutoPlay, enableMovieTrailer);
                }
                CheckBox cbAutoPlayTrailer = binding.cbAutoPlayTrailer;
                if (cbAutoPlayTrailer != null) {
                    ViewExtensions.setVisibleIf(cbAutoPlayTrailer, enableMovieTrailer);
                }
                break;
            }
            case 1: {
                ParentalPasswordFragment fragment = (ParentalPasswordFragment) target;
                // In profile mode the toggle is stored as profileLock; otherwise it is stored as
                // parentalFingerprintLock.
                if (fragment.getProfileMode()) {
                    SharedPreferences.Editor editor = AppPrefs.editor;
                    if (editor != null) {
                        editor.putBoolean("profileLock", isChecked);
                        editor.apply();
                    }
                } else {
                    SharedPreferences.Editor editor = AppPrefs.editor;
                    if (editor != null) {
                        editor.putBoolean("parentalFingerprintLock", isChecked);
                        editor.apply();
                    }
                }
                break;
            }
            default: {
                VPNActivity activity = (VPNActivity) target;
                // Mode 0 is Context.MODE_PRIVATE, and this path writes even when AppPrefs.editor
                // is null.
                SharedPreferences.Editor editor = activity.getSharedPreferences("vpn_sharedpref", 0).edit();
                editor.putBoolean("auto_connect", isChecked);
                editor.apply();
                break;
            }
        }
    }
}
