package app.ui2;

import com.velbevel.devplayer.activities.ParentalControlActivity;

public final class ParentalControlInjectListener implements b.b_2 {
    public final InjectableBindingActivity activity;

    public ParentalControlInjectListener(ParentalControlActivity parentalControlActivity) {
        this.activity = parentalControlActivity;
    }

    @Override
    public final void a() {
        InjectableBindingActivity injectableBindingActivity = this.activity;
        // The flag is set before injecting, so repeated or re-entrant callbacks skip. Injection
        // happens at most once per instance.
        if (injectableBindingActivity.injected) {
            return;
        }
        injectableBindingActivity.injected = true;
        ((ParentalControlInjector) injectableBindingActivity.g()).inject((ParentalControlActivity) injectableBindingActivity);
    }
}
