package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

/** Binding of the IJK player's view: its root and the player view inside it. */
public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @Nullable
  public final IJKPlayerHelper videoPlayer;

  public PlayerBinding(@NonNull View rootView, @Nullable IJKPlayerHelper videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
