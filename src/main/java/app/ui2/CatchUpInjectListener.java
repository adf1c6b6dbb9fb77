/*
 * Runs CatchUpActivity injection once, when the activity's context becomes available.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.CatchUpActivity;

public final class CatchUpInjectListener implements OnContextAvailableListener {
    public final CatchUpBaseActivity activity;

    public CatchUpInjectListener(CatchUpActivity catchUpActivity) {
        this.activity = catchUpActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CatchUpBaseActivity catchUpBaseActivity = this.activity;
        // The flag is raised before the component call, so a second callback returns early;
        // generatedComponent must return a CatchUpInjector or the cast throws.
        if (catchUpBaseActivity.injected) {
            return;
        }
        catchUpBaseActivity.injected = true;
        ((CatchUpInjector) catchUpBaseActivity.generatedComponent()).injectCatchUp((CatchUpActivity) catchUpBaseActivity);
    }
}
