/*
 * Radio group listener that stores a setting chosen by kind. Kind 0 saves the live stream format
 * as an extension string, kind 1 saves whether hardware decoding is selected, and any other kind
 * saves the series dashboard layout as an int. Nothing is saved when AppPrefs.editor is null.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.storage.AppPrefs;
import com.velbevel.zeustvmax.R;

public final class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;

    public SettingsRadioListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 0: {
                String chooseFormat;
                // radioM3u8, radioMpd and radioTs map to .m3u8, .mpd and .ts; any other id stores
                // an empty string.
                if (checkedId != R.id.radioM3u8) {
                    if (checkedId != R.id.radioMpd) {
                        chooseFormat = checkedId == R.id.radioTs ? ".ts" : "";
                    } else {
                        chooseFormat = ".mpd";
                    }
                } else {
                    chooseFormat = ".m3u8";
                }
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putString("live_format", chooseFormat);
                    editor.apply();
                }
                break;
            }
            case 1: {
                // True only for radioHardwareDecode; any other id, including -1 when the group is
                // cleared, stores false.
                final boolean isHardware = checkedId == R.id.radioHardwareDecode;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("decoder", isHardware);
                    editor.apply();
                }
                break;
            }
            default: {
                final int seriesType;
                // radioSeriesOnlyCat gives 3, radioSeriesVertically gives 2 and any other id gives
                // 1.
                if (checkedId != R.id.radioSeriesOnlyCat) {
                    seriesType = checkedId == R.id.radioSeriesVertically ? 2 : 1;
                } else {
                    seriesType = 3;
                }
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putInt("seriesDashboardContentView", seriesType);
                    editor.apply();
                }
                break;
            }
        }
    }
}
