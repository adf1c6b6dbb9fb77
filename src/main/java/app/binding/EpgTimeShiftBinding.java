/*
 * Wraps a small layout whose LinearLayout root contains one Spinner, giving callers a typed
 * timeShiftSpinner field. Instances come through inflate or bind. bind looks up the spinner by id
 * and throws a NullPointerException carrying the id's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class EpgTimeShiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner timeShiftSpinner;

  private EpgTimeShiftBinding(@NonNull LinearLayout rootView, Spinner timeShiftSpinner) {
    this.rootView = rootView;
    this.timeShiftSpinner = timeShiftSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgTimeShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgTimeShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.epg_time_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgTimeShiftBinding bind(@NonNull View rootView) {
    int id;
    // The block holds a single lookup, so id at the throw is always R.id.timeShiftSpinner.
    missingId: {
      id = R.id.timeShiftSpinner;
      Spinner timeShiftSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftSpinner == null) {
        break missingId;
      }
      // The root cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new EpgTimeShiftBinding((LinearLayout) rootView, timeShiftSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
