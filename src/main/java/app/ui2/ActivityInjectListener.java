/*
 * Hooks an InjectableActivity2 into the activity's context-available callback, so that once a
 * context arrives the listener calls the activity's injectActivity method.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener implements OnContextAvailableListener {
    public final InjectableActivity2 activity;

    public ActivityInjectListener(InjectableActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }
}
