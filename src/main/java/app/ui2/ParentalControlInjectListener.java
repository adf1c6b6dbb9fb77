/*
 * Injects a ParentalControlActivity through its generated component the first time the activity's
 * context becomes available.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ParentalControlActivity;

public final class ParentalControlInjectListener implements OnContextAvailableListener {
    public final InjectableBindingActivity activity;

    public ParentalControlInjectListener(ParentalControlActivity parentalControlActivity) {
        this.activity = parentalControlActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableBindingActivity injectableBindingActivity = this.activity;
        // The injected flag is set before injecting, so later callbacks return at once; the
        // component must be a ParentalControlInjector or the cast throws.
        if (injectableBindingActivity.injected) {
            return;
        }
        injectableBindingActivity.injected = true;
        ((ParentalControlInjector) injectableBindingActivity.generatedComponent()).injectParentalControl((ParentalControlActivity) injectableBindingActivity);
    }
}
