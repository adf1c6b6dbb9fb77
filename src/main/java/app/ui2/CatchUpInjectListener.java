package app.ui2;

import com.velbevel.devplayer.activities.CatchUpActivity;

public final class CatchUpInjectListener implements b.b_2 {
    public final CatchUpBaseActivity activity;

    public CatchUpInjectListener(CatchUpActivity catchUpActivity) {
        this.activity = catchUpActivity;
    }

    @Override
    public final void a() {
        CatchUpBaseActivity catchUpBaseActivity = this.activity;
        // The flag is set before injecting, so a repeated callback cannot inject the same activity
        // twice.
        if (catchUpBaseActivity.injected) {
            return;
        }
        catchUpBaseActivity.injected = true;
        ((CatchUpInjector) catchUpBaseActivity.g()).injectCatchUp((CatchUpActivity) catchUpBaseActivity);
    }
}
