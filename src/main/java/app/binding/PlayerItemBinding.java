package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the player view. getRoot returns the enclosing RelativeLayout, not the player itself.
 */
public final class PlayerItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final YouTubePlayerView playerView;

  public PlayerItemBinding(RelativeLayout rootView,
                            YouTubePlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
