/*
 * Switch listener that saves one boolean preference, picked by the position fixed at construction:
 * 0 hide EPG, 1 hide recently watched movies, 2 auto boot, 3 OpenGL pixel format, 4 hide favourite
 * series, 5 hide the all-series category, 6 auto-play series trailer, anything else auto-play live
 * channel. Each branch writes the new checked state through the shared AppPrefs.editor and applies
 * it, skipping the write when the editor is null; positions 1 and 5 also drop a cached item list.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.velbevel.devplayer.activities.SettingActivity;

import app.cache.MovieCache;
import app.cache.SeriesCache;
import app.storage.AppPrefs;

/** Stores the setting switches, selected by {@code position}, in the shared preferences. */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;
    public SettingSwitchListener(int position) { this.position = position; }
    /**
     * b is stored unchanged as the preference value; the button argument is ignored.
     */
    @Override public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean b) {
        switch (position) {
            case 0: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideEpg", b);
                    // apply() updates memory at once and persists in the background, keeping the
                    // UI thread free of disk waits.
                    editor.apply();
                }
                break;
            }
            case 1: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor2 = AppPrefs.editor;
                if (editor2 != null) {
                    editor2.putBoolean("hideRecentWatchMovie", b);
                    editor2.apply();
                }
                // Cleared after the write and outside the null check, so the movie cache is
                // dropped even when nothing was saved.
                MovieCache.items = null;
                break;
            }
            case 2: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor3 = AppPrefs.editor;
                if (editor3 != null) {
                    editor3.putBoolean("autoBootEnable", b);
                    editor3.apply();
                }
                break;
            }
            case 3: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor4 = AppPrefs.editor;
                if (editor4 != null) {
                    editor4.putBoolean("openGLPixelFormat", b);
                    editor4.apply();
                }
                break;
            }
            case 4: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor5 = AppPrefs.editor;
                if (editor5 != null) {
                    editor5.putBoolean("hideFavSeries", b);
                    editor5.apply();
                }
                break;
            }
            case 5: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor6 = AppPrefs.editor;
                if (editor6 != null) {
                    editor6.putBoolean("hideAllSeriesCat", b);
                    editor6.apply();
                }
                // Same rule for series: the cache is cleared whether or not the editor existed.
                SeriesCache.items = null;
                break;
            }
            case 6: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor7 = AppPrefs.editor;
                if (editor7 != null) {
                    editor7.putBoolean("autoPlaySeriesTrailer", b);
                    editor7.apply();
                }
                break;
            }
            // Any position outside 0 to 6 writes auto_play_live_channel.
            default: {
                int i = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor8 = AppPrefs.editor;
                if (editor8 != null) {
                    editor8.putBoolean("auto_play_live_channel", b);
                    editor8.apply();
                }
                break;
            }
        }
    }
}
