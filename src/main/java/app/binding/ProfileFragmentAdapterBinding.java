/*
 * Binds one item of R.layout.profile_fragment_adapter, a CardView holding a label text and a count
 * text. inflate builds the card and bind finds both texts, throwing if either is missing, so the
 * returned binding's fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class ProfileFragmentAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvCount;

  private ProfileFragmentAdapterBinding(@NonNull CardView rootView, TextView text, TextView tvCount) {
    this.rootView = rootView;
    this.text = text;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the card's layout params here; addView runs solely when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.profile_fragment_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text is searched first, so if both views are missing, the message names text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      // Requires the inflated root to be a CardView, or the cast throws ClassCastException.
      return new ProfileFragmentAdapterBinding((CardView) rootView, text, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
