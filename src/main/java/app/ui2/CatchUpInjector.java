package app.ui2;

import com.velbevel.devplayer.activities.CatchUpActivity;

/**
 * Injector of CatchUpActivity; CatchUpInjectListener calls it once.
 */
public interface CatchUpInjector {
    void injectCatchUp(CatchUpActivity catchUpActivity);
}
