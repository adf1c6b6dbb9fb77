package app.ui2;

import com.velbevel.devplayer.activities.EditProfileActivity;

public final class EditProfileInjector implements b.b_2 {
    public final EditProfileHiltBase activity;
    public EditProfileInjector(EditProfileActivity activity) { this.activity = activity; }

    @Override public final void a() {
        EditProfileHiltBase activity = this.activity;
        // The flag is set before the call, so later calls to a() do nothing.
        if (!activity.injected) {
            activity.injected = true;
            ((Refreshable3) activity.g()).refresh2();
        }
    }
}
