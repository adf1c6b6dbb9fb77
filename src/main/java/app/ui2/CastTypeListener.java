/*
 * Saves the cast-type radio choice as the castType preference.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.zeustvmax.R;

import app.storage.AppPrefs;

public final class CastTypeListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i10) {
        int i11 = SettingActivity.INITIAL_VALUE;
        // The stored flag is false only for radioOtherCast; the first id and any other id store
        // true.
        boolean z10 = i10 == R.id.radioChromeCastOnly || i10 != R.id.radioOtherCast;
        SharedPreferences.Editor editor = AppPrefs.editor;
        // With no editor set up, the choice is not saved.
        if (editor != null) {
            editor.putBoolean("castType", z10);
            editor.apply();
        }
    }
}
