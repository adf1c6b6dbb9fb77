/*
 * Wraps the six action rows of R.layout.layout_movie_actions so callers reach them as typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind, and bind can also take a
 * root inflated elsewhere. bind resolves every row before the private constructor runs, so a
 * returned binding never holds a null field; a layout lacking any row makes bind throw instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class MovieActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final LinearLayout layoutWatchTrailer;

  @NonNull
  public final LinearLayout layoutFavourite;

  @NonNull
  public final LinearLayout layoutPlaylist;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutInfo;

  private MovieActionsBinding(@NonNull LinearLayout rootView, LinearLayout layoutPlay, LinearLayout layoutWatchTrailer, LinearLayout layoutFavourite, LinearLayout layoutPlaylist, LinearLayout layoutDownload, LinearLayout layoutInfo) {
    this.rootView = rootView;
    this.layoutPlay = layoutPlay;
    this.layoutWatchTrailer = layoutWatchTrailer;
    this.layoutFavourite = layoutFavourite;
    this.layoutPlaylist = layoutPlaylist;
    this.layoutDownload = layoutDownload;
    this.layoutInfo = layoutInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller adds it wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater returns the layout's own root rather than the
    // parent; the parent only supplies the root's layout params, and attaching is done by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_movie_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieActionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first missing row in the order
    // play, trailer, favourite, playlist, download, info.
    missingId: {
      id = R.id.layoutPlay;
      LinearLayout layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }
      id = R.id.layoutWatchTrailer;
      LinearLayout layoutWatchTrailer = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchTrailer == null) {
        break missingId;
      }
      id = R.id.layoutFavourite;
      LinearLayout layoutFavourite = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavourite == null) {
        break missingId;
      }
      id = R.id.layoutPlaylist;
      LinearLayout layoutPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylist == null) {
        break missingId;
      }
      id = R.id.layoutDownload;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }
      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }
      // The root itself must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new MovieActionsBinding((LinearLayout) rootView, layoutPlay, layoutWatchTrailer, layoutFavourite, layoutPlaylist, layoutDownload, layoutInfo);
    }
    // Reached only through a break; the id becomes its resource name, so a missing layoutDownload
    // gives a message ending in id/layoutDownload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
