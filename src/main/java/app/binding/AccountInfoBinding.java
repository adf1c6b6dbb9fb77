/*
 * Holds typed references to the views of the activity_account_info layout: an included bar bound
 * by DateTimeBarBinding, seven TextViews, an included bar bound by ButtonBarBinding, and two
 * RelativeLayouts. inflate builds the view tree and passes its root to bind, which checks eleven
 * IDs in the order the fields are declared. A missing ID stops the checks, and bind throws a
 * NullPointerException carrying that ID's resource name; otherwise one constructor call sets every
 * field. The two included layouts' binding classes each receive only the included view, not the
 * whole screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class AccountInfoBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind casts the top view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimeBarBinding includeAppBar;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvAccountStatus;

  @NonNull
  public final TextView tvActiveConnection;

  @NonNull
  public final TextView tvMaxConnection;

  @NonNull
  public final TextView tvIsTrail;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvExpriy;

  @NonNull
  public final ButtonBarBinding includedButton;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  /**
   * Private; bind calls it only once every lookup has returned non-null.
   */
  private AccountInfoBinding(@NonNull LinearLayout rootView, DateTimeBarBinding includeAppBar, TextView tvUsername, TextView tvAccountStatus, TextView tvActiveConnection, TextView tvMaxConnection, TextView tvIsTrail, TextView tvCreatedAt, TextView tvExpriy, ButtonBarBinding includedButton, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.tvUsername = tvUsername;
    this.tvAccountStatus = tvAccountStatus;
    this.tvActiveConnection = tvActiveConnection;
    this.tvMaxConnection = tvMaxConnection;
    this.tvIsTrail = tvIsTrail;
    this.tvCreatedAt = tvCreatedAt;
    this.tvExpriy = tvExpriy;
    this.includedButton = includedButton;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the inflated root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the ID that was not found.
    missingId: {
      id = R.id.includeAppBar;
      // Included layouts are first looked up as plain Views, then wrapped by their own binding
      // class.
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      DateTimeBarBinding includeAppBar = DateTimeBarBinding.bind(includeAppBarView);
      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }
      id = R.id.tvAccountStatus;
      TextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatus == null) {
        break missingId;
      }
      id = R.id.tvActiveConnection;
      TextView tvActiveConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveConnection == null) {
        break missingId;
      }
      id = R.id.tvMaxConnection;
      TextView tvMaxConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxConnection == null) {
        break missingId;
      }
      id = R.id.tvIsTrail;
      TextView tvIsTrail = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTrail == null) {
        break missingId;
      }
      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }
      id = R.id.tvExpriy;
      TextView tvExpriy = ViewBindings.findChildViewById(rootView, id);
      if (tvExpriy == null) {
        break missingId;
      }
      id = R.id.includedButton;
      View includedButtonView = ViewBindings.findChildViewById(rootView, id);
      if (includedButtonView == null) {
        break missingId;
      }
      ButtonBarBinding includedButton = ButtonBarBinding.bind(includedButtonView);
      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      id = R.id.rlAds2;
      RelativeLayout rlAds2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAds2 == null) {
        break missingId;
      }
      // Reached only when all eleven lookups found a view, in the order above.
      return new AccountInfoBinding((LinearLayout) rootView, includeAppBar, tvUsername, tvAccountStatus, tvActiveConnection, tvMaxConnection, tvIsTrail, tvCreatedAt, tvExpriy, includedButton, rlAds, rlAds2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches whoever called bind or inflate unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
