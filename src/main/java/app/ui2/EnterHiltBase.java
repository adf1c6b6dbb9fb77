/*
 * Fullscreen activity base that injects once through EnterEntryPoint. An InjectCallback registered
 * in the constructor triggers the injection when the context becomes available.
 */
package app.ui2;

import com.velbevel.devplayer.activities.EnterActivity;

public abstract class EnterHiltBase extends BaseFullscreenActivity {
    public boolean injected = false;

    public EnterHiltBase() {
        addOnContextAvailableListener(new InjectCallback(this));
    }

    @Override
    public final void injectActivity() {
        // The flag is set before injecting, so repeated calls do nothing.
        if (!injected) {
            injected = true;
            EnterEntryPoint entryPoint = (EnterEntryPoint) generatedComponent();
            EnterActivity activity = (EnterActivity) this;
            entryPoint.injectEnter();
        }
    }
}
