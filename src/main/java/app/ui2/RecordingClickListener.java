/*
 * Click listener for RecordingActivity whose kind picks the action: 0 navigates back and any other
 * value clears the search.
 */
package app.ui2;

import android.view.View;

import com.velbevel.devplayer.activities.RecordingActivity;

public final class RecordingClickListener implements View.OnClickListener {
    public final int kind;
    public final RecordingActivity activity;

    public RecordingClickListener(RecordingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Going through the dispatcher lets registered back callbacks handle the press
                // before the default back behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                activity.clearSearch();
                break;
            }
        }
    }
}
