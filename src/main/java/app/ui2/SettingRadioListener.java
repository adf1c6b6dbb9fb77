/*
 * Radio-group listener whose constructor position picks what it saves: position 0 maps the checked
 * button to an integer layout code under movieDashboardContentView, and any other position maps it
 * to a time pattern under time_format. Both paths write through the shared AppPrefs.editor, apply
 * the change and store nothing when that editor is null.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.zeustvmax.R;

import app.storage.AppPrefs;

/** Stores the movie dashboard layout or the time format, selected by {@code position}, in the shared preferences. */
public final class SettingRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int position;
    public SettingRadioListener(int position) { this.position = position; }
    /**
     * Both branches read checkedId; the group argument is not used.
     */
    @Override public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (position) {
            case 0: {
                int i = SettingActivity.DEFAULT_INDEX;
                int contentView;
                // Example: radioMovieVertically stores 2, radioMovieOnlyCat stores 3, and any
                // other id, including -1 when the group is cleared, stores 1.
                switch (checkedId) {
                    case R.id.radioMovieVertically: contentView = 2; break;
                    case R.id.radioMovieOnlyCat:    contentView = 3; break;
                    default:                        contentView = 1; break;
                }
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putInt("movieDashboardContentView", contentView);
                    editor.apply();
                }
                break;
            }
            default: {
                int i = SettingActivity.DEFAULT_INDEX;
                switch (checkedId) {
                    case R.id.radio12: {
                        SharedPreferences.Editor editor = AppPrefs.editor;
                        if (editor != null) {
                            // In SimpleDateFormat terms hh:mm a is a 12-hour clock with an AM/PM
                            // marker, while HH:mm below is 24-hour.
                            editor.putString("time_format", "hh:mm a");
                            editor.apply();
                        }
                        break;
                    }
                    case R.id.radio24: {
                        SharedPreferences.Editor editor2 = AppPrefs.editor;
                        if (editor2 != null) {
                            editor2.putString("time_format", "HH:mm");
                            editor2.apply();
                        }
                        break;
                    }
                    // Any id besides radio12 and radio24, including -1, falls back to the 12-hour
                    // pattern.
                    default: {
                        SharedPreferences.Editor editor8 = AppPrefs.editor;
                        if (editor8 != null) {
                            editor8.putString("time_format", "hh:mm a");
                            editor8.apply();
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
}
