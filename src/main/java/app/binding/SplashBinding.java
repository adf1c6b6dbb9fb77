/*
 * Holds typed references to the four required views of the activity_splash layout under its
 * LinearLayout root. inflate builds the layout and passes the root to bind. bind finds the logo
 * ImageView and then three TextViews in order, and throws NullPointerException naming the first
 * missing ID.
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

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView textDevBy;

  @NonNull
  public final TextView companyName;

  private SplashBinding(@NonNull LinearLayout rootView, ImageView ivLogo, TextView tvPre, TextView textDevBy, TextView companyName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvPre = tvPre;
    this.textDevBy = textDevBy;
    this.companyName = companyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent only when asked; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Keeps the ID being checked so the throw below can name it.
    int id;
    missingId: {
      // The ivLogo field is filled from the ID ivAppLogo, so an error for this view names
      // ivAppLogo, not ivLogo.
      id = R.id.ivAppLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }
      id = R.id.tvPre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }
      id = R.id.textDevBy;
      TextView textDevBy = ViewBindings.findChildViewById(rootView, id);
      if (textDevBy == null) {
        break missingId;
      }
      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }
      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SplashBinding((LinearLayout) rootView, ivLogo, tvPre, textDevBy, companyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
