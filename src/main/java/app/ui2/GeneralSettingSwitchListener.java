/*
 * Switch listener that saves one boolean preference, picked by the position fixed at construction:
 * 0 movie trailer controls, 1 hide movie names, 2 hide item counts, 3 cast redirection, 4 hide
 * recently watched series, 5 hide recently watched live, anything else hide live names. Each
 * branch writes the new state through the shared AppPrefs.editor and applies it, skipping the
 * write when the editor is null; positions 4 and 5 also drop a cached item list.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.velbevel.devplayer.activities.SettingActivity;

import app.cache.LiveCache;
import app.cache.SeriesCache;
import app.storage.AppPrefs;

/** Stores the setting switches, selected by {@code position}, in the shared preferences. */
public final class GeneralSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;

    public GeneralSettingSwitchListener(int position) {
        this.position = position;
    }

    /**
     * b is the new checked state, stored as given; the button itself is not used.
     */
    @Override public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean b) {
        switch (position) {
            case 0: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("showMovieTrailerControls", b);
                    editor.apply();
                }
                break;
            }
            case 1: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor2 = AppPrefs.editor;
                if (editor2 != null) {
                    editor2.putBoolean("isHideMovieName", b);
                    editor2.apply();
                }
                break;
            }
            case 2: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor3 = AppPrefs.editor;
                if (editor3 != null) {
                    editor3.putBoolean("hideItemCounts", b);
                    editor3.apply();
                }
                break;
            }
            case 3: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor4 = AppPrefs.editor;
                if (editor4 != null) {
                    editor4.putBoolean("isRedirectionCastEnable", b);
                    editor4.apply();
                }
                break;
            }
            case 4: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor5 = AppPrefs.editor;
                if (editor5 != null) {
                    editor5.putBoolean("hideRecentWatchSeries", b);
                    editor5.apply();
                }
                // Cleared outside the null check, so the cached series items are discarded even
                // when no preference was written.
                SeriesCache.items = null;
                break;
            }
            case 5: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor6 = AppPrefs.editor;
                if (editor6 != null) {
                    editor6.putBoolean("hideRecentWatchLive", b);
                    editor6.apply();
                }
                // Same rule for the live cache: it is nulled whether or not the editor existed.
                LiveCache.items = null;
                break;
            }
            // Any position outside 0 to 5 writes isHideLiveName.
            default: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor7 = AppPrefs.editor;
                if (editor7 != null) {
                    editor7.putBoolean("isHideLiveName", b);
                    editor7.apply();
                }
                break;
            }
        }
    }
}
