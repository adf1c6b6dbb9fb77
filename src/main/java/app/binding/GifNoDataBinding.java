/*
 * Binds a no-data view whose LinearLayout root holds a GIF image and a no-data text. bind requires
 * gifImage and tvNoDataFound to be present and throws a NullPointerException naming the first
 * missing one. The root also serves as the container field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.zeustvmax.R;

public final class GifNoDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final LinearLayout container;

  public GifNoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifImage,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.gifImage = gifImage;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GifNoDataBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.gifImage;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      // The cast happens after gifImage is found but before tvNoDataFound is checked, so a root
      // that is not a LinearLayout but has a gifImage child fails with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvNoDataFound;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      // root and rootView are the same object, so container and getRoot return one view.
      return new GifNoDataBinding((LinearLayout) rootView, gifImage, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
