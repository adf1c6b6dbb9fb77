/*
 * Turns an inflated R.layout.player_layout tree into one object holding fifteen typed views, from
 * the StyledPlayerView to the left, right and center overlays and their brightness and volume
 * pieces. The static inflate methods build the tree and always pass it through bind. bind returns
 * a binding only when every one of the fifteen ids resolves; otherwise it throws before any
 * binding exists. All fields are final and set in the private constructor, so callers can read any
 * of them without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.velbevel.zeustvmax.R;

/**
 * The Exo player screen: the player view, the brightness and volume overlays, the message and aspect texts and the lock button.
 */
public final class PlayerLayoutBinding implements ViewBinding {
  /**
   * The FrameLayout root, returned by getRoot; this is the view to add to a container or set as
   * content.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id among the root's children, so it is a separate view from rootView even though both
   * are FrameLayouts.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final LinearLayout leftOverlay;

  @NonNull
  public final LinearLayout rightOverlay;

  @NonNull
  public final LinearLayout centerOverlay;

  @NonNull
  public final ImageButton lockButton;

  @NonNull
  public final LinearLayout brightnessLayout;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final ProgressBar brightnessProgress;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final ProgressBar volumeProgress;

  @NonNull
  public final TextView aspectRatioText;

  @NonNull
  public final TextView messageText;

  /**
   * Takes sixteen views, the root first and then the rest in the same order bind finds them; only
   * bind calls it.
   */
  private PlayerLayoutBinding(@NonNull FrameLayout rootView, FrameLayout playerContainer, StyledPlayerView playerView, LinearLayout leftOverlay, LinearLayout rightOverlay, LinearLayout centerOverlay, ImageButton lockButton, LinearLayout brightnessLayout, TextView brightnessText, ProgressBar brightnessProgress, LinearLayout volumeLayout, ImageView volumeIcon, TextView volumeText, ProgressBar volumeProgress, TextView aspectRatioText, TextView messageText) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.leftOverlay = leftOverlay;
    this.rightOverlay = rightOverlay;
    this.centerOverlay = centerOverlay;
    this.lockButton = lockButton;
    this.brightnessLayout = brightnessLayout;
    this.brightnessText = brightnessText;
    this.brightnessProgress = brightnessProgress;
    this.volumeLayout = volumeLayout;
    this.volumeIcon = volumeIcon;
    this.volumeText = volumeText;
    this.volumeProgress = volumeProgress;
    this.aspectRatioText = aspectRatioText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the FrameLayout root gets no layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching waits for the flag below; if
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks to the code after it with id holding the failed
    // id, while a full pass returns from inside the block.
    missingId: {
      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }
      // If the layout has no playerView, the search stops here and none of the overlay, button or
      // text views are looked up.
      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.leftOverlay;
      LinearLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }
      id = R.id.rightOverlay;
      LinearLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }
      id = R.id.centerOverlay;
      LinearLayout centerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (centerOverlay == null) {
        break missingId;
      }
      id = R.id.lockButton;
      ImageButton lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }
      // The brightness and volume groups are each checked as a container, a text or icon, and a
      // progress bar, so a layout that drops only an inner progress bar still fails.
      id = R.id.brightnessLayout;
      LinearLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }
      id = R.id.brightnessText;
      TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }
      id = R.id.brightnessProgress;
      ProgressBar brightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }
      id = R.id.volumeLayout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }
      id = R.id.volumeIcon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }
      id = R.id.volumeText;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }
      id = R.id.volumeProgress;
      ProgressBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }
      id = R.id.aspectRatioText;
      TextView aspectRatioText = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioText == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // A root that is not a FrameLayout fails this cast with ClassCastException, even after all
      // fifteen children were found.
      return new PlayerLayoutBinding((FrameLayout) rootView, playerContainer, playerView, leftOverlay, rightOverlay, centerOverlay, lockButton, brightnessLayout, brightnessText, brightnessProgress, volumeLayout, volumeIcon, volumeText, volumeProgress, aspectRatioText, messageText);
    }
    // Example: a layout without aspectRatioText passes the first thirteen lookups, breaks with id
    // set to R.id.aspectRatioText, and throws a NullPointerException whose message ends in
    // id/aspectRatioText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
