/*
 * Wraps the inflated ijk_player_layout, connects its video player view to a PlayerBinding and
 * gathers the control buttons into Controls. The constructor runs these steps in order: it finds
 * the player view, builds the PlayerBinding from the root and that view, stores that binding on
 * the player view, and then reads the buttons.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.zeustvmax.R;

/**
 * Binding of ijk_player_layout (the IJK player screen). The screen reads its controls as
 * playerControls and through content.controlsBinding; both name the one set of controls.
 */
public final class IjkPlayerBinding implements ViewBinding {
  /** The IJK player's control buttons. */
  public static final class Controls {
    @NonNull public final ImageButton previousButton;
    @NonNull public final ImageButton playButton;
    @NonNull public final ImageButton subtitleButton;
    @NonNull public final ImageButton fullscreenButton;

    /**
     * Reads each button with findViewById below root and stores whatever it returns; no
     * missing-view check is made here.
     */
    Controls(@NonNull View root) {
      previousButton = root.findViewById(R.id.ijk_previous_button);
      playButton = root.findViewById(R.id.ijk_play_button);
      subtitleButton = root.findViewById(R.id.ijk_subtitle_button);
      fullscreenButton = root.findViewById(R.id.ijk_fullscreen_button);
    }
  }

  @NonNull public final FrameLayout rootView;
  @NonNull public final PlayerBinding player;
  @NonNull public final Controls playerControls;
  /**
   * content and controlsBinding both point at this same binding object, so
   * content.controlsBinding.playerControls is the same Controls instance as playerControls.
   */
  @NonNull public final IjkPlayerBinding content = this;
  @NonNull public final IjkPlayerBinding controlsBinding = this;

  private IjkPlayerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // findViewById's generic result is cast to IJKPlayerHelper at this assignment, so a view of
    // another type under this id fails here with ClassCastException.
    IJKPlayerHelper videoPlayer = rootView.findViewById(R.id.ijk_video_player);
    this.player = new PlayerBinding(rootView, videoPlayer);
    // Gives the player view a back-reference to the same PlayerBinding held in player, set before
    // the controls are read.
    videoPlayer.binding = player;
    this.playerControls = new Controls(rootView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from a parent and is not attached; the
    // cast requires the layout root to be a FrameLayout.
    return new IjkPlayerBinding((FrameLayout) inflater.inflate(R.layout.ijk_player_layout, null, false));
  }
}
