/*
 * The entry point that BasePlayerHiltBase calls once to inject each player activity.
 */
package app.ui2;

import com.velbevel.devplayer.players.exo.BasePlayerActivity;

/**
 * Injector of BasePlayerActivity.
 */
public interface BasePlayerInjector {
    void injectBasePlayer(BasePlayerActivity activity);
}
