/*
 * Binds a title bar under a RelativeLayout root: bind checks ivAdd, ivBack and tvTitle in that
 * order and keeps only the back icon and the title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.zeustvmax.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public TitleBarBinding(RelativeLayout rootView, ImageView ivBack,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TitleBarBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so the throw below names the first missing view. For example,
    // with ivAdd present and ivBack absent, the message names ivBack. ivAdd is required even
    // though no field holds it.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd != null) {
        id = R.id.ivBack;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
          id = R.id.tvTitle;
          TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTitle != null) {
            return new TitleBarBinding((RelativeLayout) rootView, ivBack, tvTitle);
          }
        }
      }
    }
    String missingId0 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
  }
}
