/*
 * Saves the chosen cast live-stream format as a file extension in the cast_live_format preference
 * each time the radio selection changes.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.storage.AppPrefs;
import com.velbevel.zeustvmax.R;

public final class CastLiveFormatListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        final String type;
        // radioCastM3u8 maps to .m3u8, radioCastMpd to .mpd and radioCastTs to .ts; any other id
        // stores an empty string.
        if (checkedId != R.id.radioCastM3u8) {
            if (checkedId != R.id.radioCastMpd) {
                type = checkedId == R.id.radioCastTs ? ".ts" : "";
            } else {
                type = ".mpd";
            }
        } else {
            type = ".m3u8";
        }
        SharedPreferences.Editor editor = AppPrefs.editor;
        if (editor != null) {
            editor.putString("cast_live_format", type);
            editor.apply();
        }
    }
}
