/*
 * Inflates and binds the sort_alert_box layout: a RelativeLayout root with an included button bar,
 * a RadioGroup and six sort radio buttons. inflate checks each required view in turn and throws a
 * NullPointerException naming the first missing ID. The included bar is bound through
 * ButtonBarBinding.bind. The root is stored as both rootView and content, and the constructor
 * fixes variant at 1, so getRoot always returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velbevel.zeustvmax.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class SortAlertBoxBinding implements ViewBinding {
    /**
     * Set only by the constructor, always to 1; getRoot reads it but returns the same view for
     * every value.
     */
    public final int variant;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ButtonBarBinding includeButtons;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RadioButton rbAtoZ;

  @NonNull
  public final RadioButton rbChannelAsc;

  @NonNull
  public final RadioButton rbChannelDesc;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final RadioButton rbTopAdded;

  @NonNull
  public final RadioButton rbZtoA;

  /**
   * Declared as ViewGroup although the constructor accepts a RadioGroup, so RadioGroup-only calls
   * such as getCheckedRadioButtonId need a cast.
   */
  @NonNull
  public final ViewGroup radioGroup;

  public SortAlertBoxBinding(@NonNull RelativeLayout rootView, @NonNull ButtonBarBinding includeButtons,
      @NonNull RelativeLayout content, @NonNull RadioButton rbAtoZ, @NonNull RadioButton rbChannelAsc,
      @NonNull RadioButton rbChannelDesc, @NonNull RadioButton rbDefault, @NonNull RadioButton rbTopAdded,
      @NonNull RadioButton rbZtoA, @NonNull RadioGroup radioGroup) {
    this.variant = 1;
    this.rootView = rootView;
    this.includeButtons = includeButtons;
    this.content = content;
    this.rbAtoZ = rbAtoZ;
    this.rbChannelAsc = rbChannelAsc;
    this.rbChannelDesc = rbChannelDesc;
    this.rbDefault = rbDefault;
    this.rbTopAdded = rbTopAdded;
    this.rbZtoA = rbZtoA;
    this.radioGroup = radioGroup;
  }

    @NonNull
  public static SortAlertBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the inflated root without LayoutParams from its XML layout_
    // attributes, and the view is not attached anywhere.
    View view = inflater.inflate(R.layout.sort_alert_box, null, false);
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.includeButtons;
      View includeButtons = ViewBindings.findChildViewById(view, id);
      if (includeButtons == null) {
        break missingId;
      }

        // The included bar is bound as soon as it is found, before the root cast and the radio
        // button checks, so anything ButtonBarBinding.bind throws surfaces first.
        ButtonBarBinding includeButtons1 = ButtonBarBinding.bind(includeButtons);

        // After this cast, a root that is not a RelativeLayout fails with ClassCastException even
        // though includeButtons was already found.
        RelativeLayout root = (RelativeLayout) view;

      id = R.id.rbAtoZ;
      RadioButton rbAtoZ = ViewBindings.findChildViewById(view, id);
      if (rbAtoZ == null) {
        break missingId;
      }

      id = R.id.rbChannelAsc;
      RadioButton rbChannelAsc = ViewBindings.findChildViewById(view, id);
      if (rbChannelAsc == null) {
        break missingId;
      }

      id = R.id.rbChannelDesc;
      RadioButton rbChannelDesc = ViewBindings.findChildViewById(view, id);
      if (rbChannelDesc == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      RadioButton rbDefault = ViewBindings.findChildViewById(view, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rbTopAdded;
      RadioButton rbTopAdded = ViewBindings.findChildViewById(view, id);
      if (rbTopAdded == null) {
        break missingId;
      }

      id = R.id.rbZtoA;
      RadioButton rbZtoA = ViewBindings.findChildViewById(view, id);
      if (rbZtoA == null) {
        break missingId;
      }

      id = R.id.rgRadioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(view, id);
      if (radioGroup == null) {
        break missingId;
      }

      // root is passed twice, once as rootView and once as content.
      return new SortAlertBoxBinding(root, includeButtons1, root, rbAtoZ, rbChannelAsc, rbChannelDesc, rbDefault, rbTopAdded, rbZtoA, radioGroup);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    public final RelativeLayout getRoot() {
        int variant = this.variant;
        RelativeLayout root = this.rootView;
        // Every variant shares the same root view.
        switch (variant) {
            default:
                return root;
        }
    }
}
