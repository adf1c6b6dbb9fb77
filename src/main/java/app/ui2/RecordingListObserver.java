/*
 * Observer that receives the recordings list, stores it as the activity's fileList, rebuilds the
 * adapter and then hides the progress bar's content group.
 */
package app.ui2;

import android.widget.LinearLayout;

import app.logging.ViewExtensions;
import com.velbevel.devplayer.activities.RecordingActivity;

import java.util.ArrayList;

public final class RecordingListObserver implements androidx.lifecycle.Observer {
    public final RecordingActivity activity;

    public RecordingListObserver(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // The value must be an ArrayList; any other type throws ClassCastException.
        ArrayList arrayList = (ArrayList) o;
        activity.fileList = arrayList;
        activity.setupAdapter();
        ViewExtensions.setGoneIf(
                (LinearLayout) activity.getBinding().includeProgressBar.contentGroup, true);
    }
}
