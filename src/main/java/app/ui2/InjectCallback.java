/*
 * Context-available listener that forwards to EnterHiltBase.injectActivity, which itself ignores
 * every call after the first.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectCallback implements OnContextAvailableListener {
    public final EnterHiltBase activity;

    public InjectCallback(EnterHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
