/*
 * Switch listener that saves one boolean preference, picked by the position fixed at construction:
 * 0 hide favourite movies, 1 hide the all-movie category, 2 auto-play movie trailer, 3 auto data
 * update, 4 use user agent, 5 hide uncategorized series, 6 auto-play next series, 7 hide
 * uncategorized live, anything else hide live TV. Every branch writes the new checked state
 * through the shared AppPrefs.editor and applies it, skipping the write when the editor is null.
 * Only position 1 also clears a cache.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.velbevel.devplayer.activities.SettingActivity;

import app.cache.MovieCache;
import app.storage.AppPrefs;

/** Stores the setting switches, selected by {@code position}, in the shared preferences. */
public final class MovieSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;

    public MovieSettingSwitchListener(int position) {
        this.position = position;
    }

    /**
     * b is the new checked state; the button is not read, so one instance only ever writes the key
     * its position names.
     */
    @Override public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean b) {
        switch (position) {
            case 0: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPrefs.editor;
                // A null editor means this toggle is not persisted and no error is raised.
                if (editor != null) {
                    editor.putBoolean("hideFavMovie", b);
                    // apply() updates memory at once and saves to disk in the background, so the
                    // listener returns without waiting on storage.
                    editor.apply();
                }
                break;
            }
            case 1: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor2 = AppPrefs.editor;
                if (editor2 != null) {
                    editor2.putBoolean("hideAllMovieCat", b);
                    editor2.apply();
                }
                // Runs outside the null check, so the cached movie items are dropped even if the
                // preference write was skipped.
                MovieCache.items = null;
                break;
            }
            case 2: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor3 = AppPrefs.editor;
                if (editor3 != null) {
                    editor3.putBoolean("autoPlayMovieTrailer", b);
                    editor3.apply();
                }
                break;
            }
            case 3: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor4 = AppPrefs.editor;
                if (editor4 != null) {
                    editor4.putBoolean("autoDataUpdateEnable", b);
                    editor4.apply();
                }
                break;
            }
            case 4: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor5 = AppPrefs.editor;
                if (editor5 != null) {
                    editor5.putBoolean("useUserAgent", b);
                    editor5.apply();
                }
                break;
            }
            case 5: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor6 = AppPrefs.editor;
                if (editor6 != null) {
                    editor6.putBoolean("hideUnCategorySeriesEnable", b);
                    editor6.apply();
                }
                break;
            }
            case 6: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor7 = AppPrefs.editor;
                if (editor7 != null) {
                    editor7.putBoolean("auto_play_next_series", b);
                    editor7.apply();
                }
                break;
            }
            case 7: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor8 = AppPrefs.editor;
                if (editor8 != null) {
                    editor8.putBoolean("hideUnCategoryLiveEnable", b);
                    editor8.apply();
                }
                break;
            }
            // Positions 8 and above, and negative ones, all write hideLiveTv.
            default: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor9 = AppPrefs.editor;
                if (editor9 != null) {
                    editor9.putBoolean("hideLiveTv", b);
                    editor9.apply();
                }
                break;
            }
        }
    }
}
