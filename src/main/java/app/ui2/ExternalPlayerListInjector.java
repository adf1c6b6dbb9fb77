package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;

public final class ExternalPlayerListInjector implements OnContextAvailableListener {
    public final ShowExternalPlayerListHiltBase activity;
    public ExternalPlayerListInjector(ShowExternalPlayerListActivity activity) { this.activity = activity; }

    @Override public final void onContextAvailable(Context context) {
        ShowExternalPlayerListHiltBase activity = this.activity;
        // Set before stop() runs, so only the first onContextAvailable call reaches it.
        // generatedComponent() must return a Stoppable.
        if (!activity.injected) {
            activity.injected = true;
            ((Stoppable) activity.generatedComponent()).injectShowExternalPlayerList();
        }
    }
}
