/*
 * Performs field injection for the backup screen the first time its context becomes available. It
 * asks the activity for its generated component and calls that component's injector.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.BackUpActivity;

public final class BackUpInjectListener implements OnContextAvailableListener {
    public final BackUpActivityBase activity;

    public BackUpInjectListener(BackUpActivity context) {
        this.activity = context;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BackUpActivityBase base = this.activity;
        // The flag makes injection happen at most once, even if the context is made available
        // again.
        if (base.injected) {
            return;
        }
        base.injected = true;
        Object component = base.generatedComponent();
        BackUpInjector backUpInjector = (BackUpInjector) component;
        BackUpActivity backUpActivity = (BackUpActivity) base;
        backUpInjector.injectBackUp();
    }
}
