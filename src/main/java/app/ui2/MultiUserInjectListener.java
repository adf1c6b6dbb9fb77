/*
 * Injects fields into the multi-user screen when its context first becomes available. It casts the
 * activity's generated component to the injector and passes the activity in.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.MultiUserActivity;

public final class MultiUserInjectListener implements OnContextAvailableListener {
    public final MultiUserActivityBase activity;

    public MultiUserInjectListener(MultiUserActivity context) {
        this.activity = context;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MultiUserActivityBase base = this.activity;
        // The injected flag is set before the injection call, so any later event returns here at
        // once.
        if (base.injected) {
            return;
        }
        base.injected = true;
        Object component = base.generatedComponent();
        MultiUserInjector multiUserInjector = (MultiUserInjector) component;
        MultiUserActivity multiUserActivity = (MultiUserActivity) base;
        multiUserInjector.injectMultiUser(multiUserActivity);
    }
}
