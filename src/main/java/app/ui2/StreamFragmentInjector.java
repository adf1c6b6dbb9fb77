/*
 * Context-available listener that injects a StreamFragmentActivity once, by casting the owner's
 * generated component to Refreshable and calling injectStreamFragment.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.StreamFragmentActivity;

public final class StreamFragmentInjector implements OnContextAvailableListener {
    public final StreamFragmentHiltBase owner;

    public StreamFragmentInjector(StreamFragmentActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        StreamFragmentHiltBase base = this.owner;
        // Setting injected before the call makes every later context callback a no-op for this
        // activity.
        if (!base.injected) {
            base.injected = true;
            Refreshable refreshable = (Refreshable) base.generatedComponent();
            StreamFragmentActivity activity = (StreamFragmentActivity) base;
            refreshable.injectStreamFragment();
        }
    }
}
