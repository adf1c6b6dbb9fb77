/*
 * Saves a settings radio choice through the shared preferences editor. Mode 0 stores whether the
 * external EPG is used; any other mode stores a number for how the live dashboard is laid out.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.zeustvmax.R;

import app.storage.AppPrefs;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * 0 selects the EPG source branch; every other value selects the live dashboard layout branch.
     */
    public final int mode;

    public RadioCheckListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (mode) {
            case 0: {
                boolean z = true;
                // Reading the static field makes sure the class is initialized.
                int settingInit = SettingActivity.clinitTrigger;
                // Only radioInternal stores false; radioExternalEpg or any other checked id stores
                // true.
                if (checkedId != R.id.radioExternalEpg && checkedId == R.id.radioInternal) {
                    z = false;
                }
                SharedPreferences.Editor editor = AppPrefs.editor;
                // With no editor the choice is not saved. apply writes the value asynchronously.
                if (editor != null) {
                    editor.putBoolean("external_epg", z);
                    editor.apply();
                }
                break;
            }
            default: {
                int groupedCategories = 1;
                int settingInit = SettingActivity.clinitTrigger;
                // radioLiveOnlyCat stores 3, radioLiveVertically stores 2, and any other id keeps
                // the default 1.
                switch (checkedId) {
                    case R.id.radioLiveOnlyCat:
                        groupedCategories = 3;
                        break;
                    case R.id.radioLiveVertically:
                        groupedCategories = 2;
                        break;
                    default:
                        break;
                }
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putInt("liveDashboardView", groupedCategories);
                    editor.apply();
                }
                break;
            }
        }
    }
}
