/*
 * Declares the call that fills the dependencies of a live stream player activity.
 */
package app.ui2;

import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;

/**
 * Injector of StreamLiveExoIJKPlayerActivity.
 */
public interface StreamLivePlayerInjector {
    void injectStreamLivePlayer(StreamLiveExoIJKPlayerActivity activity);
}
