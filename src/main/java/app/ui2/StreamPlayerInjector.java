package app.ui2;

import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity;

/**
 * Injector of StreamExoIJKPlayerActivity.
 */
public interface StreamPlayerInjector {
    /**
     * Declares the call that fills the dependencies of a stream player activity.
     */
    void injectStreamPlayer(StreamExoIJKPlayerActivity activity);
}
