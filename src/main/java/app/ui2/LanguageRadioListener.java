/*
 * Radio-group listener for the language screen. On each change it looks up the code of the checked
 * language, shows a toast naming that language, saves the code under the language preference, sets
 * the activity's fromDashboard flag and finally calls LocaleUtils.applyLanguage on the activity.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.devplayer.activities.AppLanguageActivity;
import com.velbevel.zeustvmax.R;

import app.storage.AppPrefs;
import app.ui.CustomToast;
import app.ui.LocaleUtils;

public final class LanguageRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final AppLanguageActivity activity;
    public final String[] languageCodes;

    public LanguageRadioListener(AppLanguageActivity activity, String[] languageCodes) {
        this.activity = activity;
        this.languageCodes = languageCodes;
    }

    @Override public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int i = AppLanguageActivity.DEFAULT_INDEX;
        AppLanguageActivity activity = this.activity;
        // Each check throws NullPointerException naming the captured value if it is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        String[] stringArray = languageCodes;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringArray, "$languageCodeArray");
        // The checked button id is used as the index into the language codes
        String radio = stringArray[activity.getBinding().radioGroupLanguage.getCheckedRadioButtonId()];
        String message = LocaleUtils.getLanguageName(radio) + " " + activity.getString(R.string.language_selected);
        if (!(message == null || message.length() == 0)) {
            int i4 = CustomToast.defaultDuration;
            CustomToast.Factory.create(3000, 1, activity, message).show();
        }
        SharedPreferences.Editor editor = AppPrefs.editor;
        if (editor != null) {
            editor.putString("language", radio);
            editor.apply();
        }
        activity.fromDashboard = true;
        LocaleUtils.applyLanguage(activity);
    }
}
