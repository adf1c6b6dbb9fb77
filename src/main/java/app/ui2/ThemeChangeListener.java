/*
 * Saves the theme picked in a radio group and rebuilds the screen to apply it. The checked button
 * id maps to a theme number, and that number goes to shared preferences under the key themes. A
 * global flag records that the theme changed, and the activity is recreated.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.devplayer.activities.ThemeActivity;
import com.velbevel.zeustvmax.R;

import app.storage.AppPrefs;

public final class ThemeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ThemeActivity activity;

    public ThemeChangeListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ThemeActivity themeActivity = this.activity;
        int initialState = ThemeActivity.INITIAL_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeActivity, "this$0");
        // The flag is set before any write and on every change, including the fallback to theme 1.
        app.ui.AppState.themeChanged = true;
        switch (checkedId) {
            case R.id.radioTheme2: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                // With a null editor nothing is saved, yet the activity is still recreated below.
                if (editor != null) {
                    editor.putInt("themes", 2);
                    editor.apply();
                }
                break;
            }
            case R.id.radioTheme3: {
                SharedPreferences.Editor editor2 = AppPrefs.editor;
                if (editor2 != null) {
                    editor2.putInt("themes", 3);
                    editor2.apply();
                }
                break;
            }
            case R.id.radioTheme4: {
                SharedPreferences.Editor editor3 = AppPrefs.editor;
                if (editor3 != null) {
                    editor3.putInt("themes", 4);
                    editor3.apply();
                }
                break;
            }
            case R.id.radioTheme5: {
                SharedPreferences.Editor editor4 = AppPrefs.editor;
                if (editor4 != null) {
                    editor4.putInt("themes", 5);
                    editor4.apply();
                }
                break;
            }
            // Any other checked id, including -1 when the group is cleared, stores theme 1.
            default: {
                SharedPreferences.Editor editor5 = AppPrefs.editor;
                if (editor5 != null) {
                    editor5.putInt("themes", 1);
                    editor5.apply();
                }
                break;
            }
        }
        // apply() updates the in-memory preferences at once, so the recreated activity already
        // reads the new theme even while the disk write is still pending.
        themeActivity.recreate();
    }
}
