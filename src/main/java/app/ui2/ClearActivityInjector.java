/*
 * Injects a ClearActivity through its generated Hilt component when the activity's context first
 * becomes available.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ClearActivity;

public final class ClearActivityInjector implements OnContextAvailableListener {

    public final ClearActivityBase activity;

    public ClearActivityInjector(ClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ClearActivityBase activity = this.activity;
        // The injected flag makes injection run at most once, even if onContextAvailable is called
        // again.
        if (!activity.injected) {
            activity.injected = true;
            // This cast holds when the component is an ActivityComponentBase, which implements
            // DataObserver. injectClear takes no argument. The ClearActivity cast throws
            // ClassCastException if the activity is another subclass.
            DataObserver component = (DataObserver) activity.generatedComponent();
            ClearActivity clearActivity = (ClearActivity) activity;
            component.injectClear();
        }
    }
}
