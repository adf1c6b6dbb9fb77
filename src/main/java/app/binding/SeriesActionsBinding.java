/*
 * Binds the series action bar from R.layout.layout_series_actions: play, trailer, favourite,
 * playlist, download and options rows, plus the play label and favourite icon. Unlike the other
 * bindings here, its field names differ from the view ids, so bind maps ids such as
 * R.id.layoutPlay onto fields such as playButton. inflate always finishes in bind, which resolves
 * all eight views or throws before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class SeriesActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playButton;

  /**
   * Looked up by R.id.tvPlayText; it is a separate view from playButton, so setting the label does
   * not touch the row itself.
   */
  @NonNull
  public final TextView playButtonText;

  @NonNull
  public final LinearLayout watchTrailerButton;

  @NonNull
  public final LinearLayout favouriteButton;

  /**
   * Looked up by R.id.ivFavouriteHeart, the same id the movie info binding looks up.
   */
  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final LinearLayout playlistButton;

  @NonNull
  public final LinearLayout downloadButton;

  /**
   * Comes from R.id.layoutOptions, the only row here whose id is not among the movie action rows.
   */
  @NonNull
  public final LinearLayout optionsButton;

  private SeriesActionsBinding(@NonNull LinearLayout rootView, LinearLayout playButton, TextView playButtonText, LinearLayout watchTrailerButton, LinearLayout favouriteButton, ImageView favouriteIcon, LinearLayout playlistButton, LinearLayout downloadButton, LinearLayout optionsButton) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.playButtonText = playButtonText;
    this.watchTrailerButton = watchTrailerButton;
    this.favouriteButton = favouriteButton;
    this.favouriteIcon = favouriteIcon;
    this.playlistButton = playlistButton;
    this.downloadButton = downloadButton;
    this.optionsButton = optionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the flag below decides on addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_series_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesActionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go row, then inner view: play row, play label, trailer, favourite row, favourite
    // icon, playlist, download, options; a break leaves id at the first missing one.
    missingId: {
      id = R.id.layoutPlay;
      LinearLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = R.id.tvPlayText;
      TextView playButtonText = ViewBindings.findChildViewById(rootView, id);
      if (playButtonText == null) {
        break missingId;
      }
      id = R.id.layoutWatchTrailer;
      LinearLayout watchTrailerButton = ViewBindings.findChildViewById(rootView, id);
      if (watchTrailerButton == null) {
        break missingId;
      }
      id = R.id.layoutFavourite;
      LinearLayout favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }
      id = R.id.ivFavouriteHeart;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }
      id = R.id.layoutPlaylist;
      LinearLayout playlistButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistButton == null) {
        break missingId;
      }
      id = R.id.layoutDownload;
      LinearLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }
      id = R.id.layoutOptions;
      LinearLayout optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }
      // Reached only if all eight views exist; the root must also be a LinearLayout for the cast
      // to succeed.
      return new SeriesActionsBinding((LinearLayout) rootView, playButton, playButtonText, watchTrailerButton, favouriteButton, favouriteIcon, playlistButton, downloadButton, optionsButton);
    }
    // The message uses the id name, not the field name, so a missing playButtonText reports
    // id/tvPlayText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
