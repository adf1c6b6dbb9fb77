package app.ui2;

import android.content.SharedPreferences;
import android.view.View;

import app.alert.ConfirmDialogHelper;
import app.storage.AppPrefs;
import com.velbevel.devplayer.activities.RecordingActivity;

public final class RecordingSortClickListener implements View.OnClickListener {
    public final int kind;
    public final RecordingActivity activity;

    public RecordingSortClickListener(RecordingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The write and the apply each check the editor separately. With no editor the
                // view type isn't saved, but search and adapter are still rebuilt.
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("videodetailviewtype", true);
                }
                SharedPreferences.Editor editor2 = AppPrefs.editor;
                if (editor2 != null) {
                    editor2.apply();
                }
                activity.setupSearch();
                activity.setupAdapter();
                break;
            }
            default: {
                RecordingActivity recordingActivity = activity;
                // The sort index defaults to 0 when prefs are missing or unset.
                // RecordingSortListener receives the chosen sort.
                SharedPreferences prefs = AppPrefs.prefs;
                int sortIndex = prefs != null ? prefs.getInt("videodetailsort", 0) : 0;
                ConfirmDialogHelper.showSortDialog(recordingActivity, sortIndex,
                        new RecordingSortListener(activity));
                break;
            }
        }
    }
}
