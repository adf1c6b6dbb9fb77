/*
 * Context-available listener that injects the edit-profile activity once, by casting the
 * activity's generated component to Refreshable3 and calling injectEditProfile.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.EditProfileActivity;

public final class EditProfileInjector implements OnContextAvailableListener {
    /**
     * Typed as the Hilt base class so the injected flag and generatedComponent() are reachable.
     */
    public final EditProfileHiltBase activity;
    public EditProfileInjector(EditProfileActivity activity) { this.activity = activity; }

    @Override public final void onContextAvailable(Context context) {
        EditProfileHiltBase activity = this.activity;
        // The flag is set before the call, so later calls to onContextAvailable do nothing.
        if (!activity.injected) {
            activity.injected = true;
            ((Refreshable3) activity.generatedComponent()).injectEditProfile();
        }
    }
}
