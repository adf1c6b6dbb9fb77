package app.ui2;

import com.velbevel.devplayer.activities.EnterActivity;

public abstract class EnterHiltBase extends BaseFullscreenActivity {
    public boolean injected = false;

    public EnterHiltBase() {
        e0(new InjectCallback(this));
    }

    @Override
    public final void injectActivity() {
        // The flag is set before the entry point is called, so injection happens at most once per
        // instance.
        if (!injected) {
            injected = true;
            EnterEntryPoint entryPoint = (EnterEntryPoint) g();
            EnterActivity activity = (EnterActivity) this;
            entryPoint.onEnterReady();
        }
    }
}
