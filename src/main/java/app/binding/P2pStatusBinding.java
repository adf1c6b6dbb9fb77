/*
 * Binds a LinearLayout that holds the status text views tvP2PConnectionStatus, tvP2PCount and
 * tvP2PRate. bind checks that all three exist and throws a NullPointerException naming the first
 * missing one, but the binding keeps only the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.zeustvmax.R;

public final class P2pStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public P2pStatusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pStatusBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even if every text view is present.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvP2PConnectionStatus;
      TextView tvP2PConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvP2PConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvP2PCount;
      TextView tvP2PCount = ViewBindings.findChildViewById(rootView, id);
      if (tvP2PCount == null) {
        break missingId;
      }

      id = R.id.tvP2PRate;
      TextView tvP2PRate = ViewBindings.findChildViewById(rootView, id);
      if (tvP2PRate == null) {
        break missingId;
      }

      // Only the root is stored; the three lookups above act as presence checks.
      return new P2pStatusBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
