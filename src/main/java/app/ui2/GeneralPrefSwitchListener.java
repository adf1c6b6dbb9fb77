/*
 * Switch listener that saves one boolean preference, picked by the position fixed at construction:
 * 0 hides uncategorized movies, 1 auto-plays the next movie, 2 the app fingerprint lock, 3
 * OpenSLES, 4 resume, 5 series type, anything else live type. Each branch stores the new checked
 * state through the shared AppPrefs.editor and applies it; when that editor is null the change is
 * dropped without error.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.velbevel.devplayer.activities.SettingActivity;

import app.storage.AppPrefs;

public final class GeneralPrefSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;
    public GeneralPrefSwitchListener(int position) { this.position = position; }
    /**
     * b is the switch's new checked state and is stored unchanged; the button argument is not
     * read.
     */
    @Override public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean b) {
        switch (position) {
            case 0: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideUnCategoryMovieEnable", b);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the UI thread does not wait on storage.
                    editor.apply();
                }
                break;
            }
            case 1: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor2 = AppPrefs.editor;
                if (editor2 != null) {
                    editor2.putBoolean("auto_play_next_movies", b);
                    editor2.apply();
                }
                break;
            }
            case 2: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor3 = AppPrefs.editor;
                if (editor3 != null) {
                    editor3.putBoolean("appFingerprintLock", b);
                    editor3.apply();
                }
                break;
            }
            case 3: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor4 = AppPrefs.editor;
                if (editor4 != null) {
                    editor4.putBoolean("OpenSLES", b);
                    editor4.apply();
                }
                break;
            }
            case 4: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor5 = AppPrefs.editor;
                if (editor5 != null) {
                    editor5.putBoolean("resumeEnable", b);
                    editor5.apply();
                }
                break;
            }
            case 5: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor6 = AppPrefs.editor;
                if (editor6 != null) {
                    editor6.putBoolean("seriesType", b);
                    editor6.apply();
                }
                break;
            }
            // Every position other than 0 to 5, negatives included, writes live_type.
            default: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor7 = AppPrefs.editor;
                if (editor7 != null) {
                    editor7.putBoolean("live_type", b);
                    editor7.apply();
                }
                break;
            }
        }
    }
}
