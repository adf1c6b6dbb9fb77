/*
 * Saves the series-trailer switch state, then shows or hides the trailer setting view and its
 * divider to match.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.velbevel.devplayer.activities.SettingActivity;

import app.logging.ViewExtensions;
import app.binding.ActivitySettingBinding;
import app.storage.AppPrefs;

public final class SeriesTrailerListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public SeriesTrailerListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        int i10 = SettingActivity.INITIAL_VALUE;
        BaseBindingActivity this$0 = this.activity;
        SharedPreferences.Editor editor = AppPrefs.editor;
        // With no editor, the new state is not saved.
        if (editor != null) {
            editor.putBoolean("enableSeriesTrailer", z10);
            editor.apply();
        }
        // Visibility follows the value read back from prefs, not the switch argument; with no
        // prefs object, both views are hidden.
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        boolean booleanValue = false;
        if (sharedPreferences != null) {
            booleanValue = sharedPreferences.getBoolean("enableSeriesTrailer", false);
        }
        // getBinding must return an ActivitySettingBinding here, or the cast throws.
        ActivitySettingBinding binding = (ActivitySettingBinding) this$0.getBinding();
        ViewExtensions.setVisible(binding.seriesTrailerView, booleanValue);
        ViewExtensions.setVisible(binding.seriesDivider, booleanValue);
    }
}
