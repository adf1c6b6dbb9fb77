/*
 * A component cast to this type injects the given file player activity.
 */
package app.ui2;

import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity;

/**
 * Injector of FileExoIJKPlayerActivity.
 */
public interface FilePlayerInjector {
    void injectFilePlayer(FileExoIJKPlayerActivity activity);
}
