/*
 * Groups the views of a player control overlay under a ConstraintLayout root: transport buttons,
 * text labels, images, two position controls and a loading indicator. There is no bind or inflate
 * method here, so whoever builds it must find every view and pass it to the constructor. Once
 * built, each field is final and getRoot just returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fastForwardButton;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView artImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageButton lockButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView infoText;

  /**
   * DefaultTimeBar is ExoPlayer's UI scrubber widget. It sits alongside the AppCompatSeekBar in
   * seekBar, and nothing here links the two.
   */
  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton repeatButton;

  /**
   * bottomBar, controlsLayout and overlayLayout are ConstraintLayout groups held apart from
   * rootView; the constructor does not check how they nest.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageButton shuffleButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * subtitleButton is an ImageButton declared after the text fields, so its constructor slot sits
   * between subtitleText and statusText.
   */
  @NonNull
  public final ImageButton subtitleButton;

  @NonNull
  public final TextView statusText;

  public PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fastForwardButton, @NonNull ImageButton fullscreenButton,
      @NonNull TextView durationText, @NonNull ImageView artImage, @NonNull TextView hintText,
      @NonNull ImageButton lockButton, @NonNull ImageButton closeButton,
      @NonNull TextView infoText, @NonNull DefaultTimeBar timeBar,
      @NonNull ImageButton nextButton, @NonNull ImageButton pauseButton,
      @NonNull AppCompatSeekBar seekBar, @NonNull ImageButton playButton,
      @NonNull ImageView logoImage, @NonNull ImageView thumbImage,
      @NonNull ImageButton previousButton, @NonNull ImageButton repeatButton,
      @NonNull ConstraintLayout bottomBar, @NonNull ImageButton rewindButton,
      @NonNull ImageButton settingsButton, @NonNull ConstraintLayout controlsLayout,
      @NonNull ImageButton shuffleButton, @NonNull ProgressBar loadingProgress,
      @NonNull ConstraintLayout overlayLayout, @NonNull TextView liveText,
      @NonNull TextView errorText, @NonNull TextView messageText, @NonNull TextView positionText,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageButton subtitleButton, @NonNull TextView statusText) {
    // Assignments follow the parameter order one to one; no view is looked up or validated.
    this.rootView = rootView;
    this.fastForwardButton = fastForwardButton;
    this.fullscreenButton = fullscreenButton;
    this.durationText = durationText;
    this.artImage = artImage;
    this.hintText = hintText;
    this.lockButton = lockButton;
    this.closeButton = closeButton;
    this.infoText = infoText;
    this.timeBar = timeBar;
    this.nextButton = nextButton;
    this.pauseButton = pauseButton;
    this.seekBar = seekBar;
    this.playButton = playButton;
    this.logoImage = logoImage;
    this.thumbImage = thumbImage;
    this.previousButton = previousButton;
    this.repeatButton = repeatButton;
    this.bottomBar = bottomBar;
    this.rewindButton = rewindButton;
    this.settingsButton = settingsButton;
    this.controlsLayout = controlsLayout;
    this.shuffleButton = shuffleButton;
    this.loadingProgress = loadingProgress;
    this.overlayLayout = overlayLayout;
    this.liveText = liveText;
    this.errorText = errorText;
    this.messageText = messageText;
    this.positionText = positionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.subtitleButton = subtitleButton;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootView itself, not controlsLayout or overlayLayout.
    return rootView;
  }
}
