/*
 * Inflates the activity_vpn layout and builds a view binding from it, doing every lookup inside
 * inflate instead of a separate bind method. Ten views are required and are checked in a fixed
 * order; the first one missing ends the chain, and a NullPointerException names it. Two of the
 * required text views, tvConnect and tvTitleSelectCountry, are only checked for presence and are
 * not stored. The layout root must be a ConstraintLayout, and the app-bar include is wrapped as a
 * DateTimeBarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbevel.zeustvmax.R;
import com.skyfishjy.library.RippleBackground;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * VpnActivity Binding
 */
public final class VpnActivityBinding implements ViewBinding {

    public final DateTimeBarBinding appBar;
    public final CheckBox autoConnectCheck;
    public final ImageView vpnIcon;
    public final RippleBackground pulsator;
    public final TextView selectedServer;
    public final TextView statusText;
    public final ConstraintLayout selectorLayout;
    public final RelativeLayout vpnLayout;
    /**
     * The inflated view itself, cast to ConstraintLayout in inflate.
     */
    public final ConstraintLayout root;

    public VpnActivityBinding(ConstraintLayout root,  CheckBox autoConnectCheck, DateTimeBarBinding appBar, ImageView vpnIcon, RippleBackground pulsator, TextView selectedServer, TextView statusText, ConstraintLayout selectorLayout, RelativeLayout vpnLayout) {
        this.root = root;
        this.autoConnectCheck = autoConnectCheck;
        this.appBar = appBar;
        this.vpnIcon = vpnIcon;
        this.pulsator = pulsator;
        this.selectedServer = selectedServer;
        this.statusText = statusText;
        this.selectorLayout = selectorLayout;
        this.vpnLayout = vpnLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static VpnActivityBinding inflate(LayoutInflater layoutInflater) {
        // Builds a detached binding with no container and no attach.
        return inflate(layoutInflater, null, false);
    }

    public static VpnActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true the view is added to container
        // right away, before any lookup, so container must be non-null then.
        View v = layoutInflater.inflate(R.layout.activity_vpn, container, false);
        if (attachToParent) {
            container.addView(v);
        }
        // intId tracks the id being looked up so the exception at the end names the first missing
        // view. Example: if ivVPN is absent, intId is R.id.ivVPN when the chain falls through.
        int intId = R.id.checkboxAutoConnect;
        CheckBox autoConnectCheck = (CheckBox) ViewBindings.findChildViewById(v,  R.id.checkboxAutoConnect);
        if (autoConnectCheck != null) {
            intId = R.id.includeAppBar;

            View appBar = ViewBindings.findChildViewById(v, R.id.includeAppBar);
            if (appBar != null) {
                // The include is bound as soon as it is found, before the remaining views are
                // checked.
                DateTimeBarBinding appBarInclude = DateTimeBarBinding.bind(appBar);
                intId = R.id.ivVPN;

                ImageView vpnIcon = (ImageView) ViewBindings.findChildViewById(v, R.id.ivVPN);
                if (vpnIcon != null) {
                    intId = R.id.pulsator;

                    RippleBackground pulsator = (RippleBackground) ViewBindings.findChildViewById(v, R.id.pulsator);
                    if (pulsator != null ) {

                        intId = R.id.tvConnect;
                        // Required, but only its presence is checked; the binding keeps no field
                        // for it.
                        TextView connectText = (TextView) ViewBindings.findChildViewById(v, R.id.tvConnect);
                        if (connectText != null) {
                            intId = R.id.tvSelectedServer;

                            TextView selectedServer = (TextView) ViewBindings.findChildViewById(v, R.id.tvSelectedServer);
                            if (selectedServer != null) {
                                intId = R.id.tvStatus;

                                TextView statusText = (TextView) ViewBindings.findChildViewById(v, R.id.tvStatus);
                                if (statusText != null) {
                                    intId = R.id.tvTitleSelectCountry;

                                    // Also required only for presence, with no field in the
                                    // binding.
                                    TextView selectCountryText = (TextView) ViewBindings.findChildViewById(v, R.id.tvTitleSelectCountry);
                                    if (selectCountryText != null) {
                                        intId = R.id.vpnSelectorView;
                                        ConstraintLayout vpnSelectorView = (ConstraintLayout) ViewBindings.findChildViewById(v, R.id.vpnSelectorView);
                                        if (vpnSelectorView != null) {
                                            intId = R.id.vpnView;
                                            RelativeLayout vpnView = (RelativeLayout) ViewBindings.findChildViewById(v,  R.id.vpnView);
                                            if (vpnView != null) {
                                                // The cast assumes the layout's root is a
                                                // ConstraintLayout and throws ClassCastException
                                                // otherwise.
                                                return new VpnActivityBinding((ConstraintLayout) v,autoConnectCheck,appBarInclude, vpnIcon, pulsator, selectedServer, statusText, vpnSelectorView, vpnView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the ten required views is missing.
        String missingId = v.getResources().getResourceName(intId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
