/*
 * Holds typed references to one inflated row layout: a LinearLayout root and its title TextView. A
 * caller either inflates the layout through inflate, which hands the new view to bind, or calls
 * bind on an existing view; bind throws at once if the title is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.zeustvmax.R;

/**
 * Binding for custom_seasoncat (one category row of CategoryAdapter2): the root row and its title.
 */
public final class CustomSeasoncatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  public CustomSeasoncatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustomSeasoncatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply only layout params; any attaching
    // happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_seasoncat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSeasoncatBinding bind(@NonNull View rootView) {
    int id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CustomSeasoncatBinding((LinearLayout) rootView, tvTitle);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
