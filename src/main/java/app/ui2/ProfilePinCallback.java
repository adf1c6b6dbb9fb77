package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ManageProfilePinActivity;

/**
 * Context-available listener of ManageProfilePinActivity: injects it once.
 */
public final class ProfilePinCallback implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ProfilePinCallback(ManageProfilePinActivity manageProfilePinActivity) {
        this.activity = manageProfilePinActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        // The flag is set before injecting, so injection happens at most once per instance.
        if (injectableActivity.injected) {
            return;
        }
        injectableActivity.injected = true;
        ((ManageProfilePinInjector) injectableActivity.generatedComponent()).injectManageProfilePin();
    }
}
