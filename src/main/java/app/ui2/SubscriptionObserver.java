/*
 * Observer with two behaviours chosen by kind. Kind 0, on a DashboardActivity, takes a
 * remaining-days count; at 7 or fewer it builds an expiry warning dialog by binding the
 * delete_conformation_alert layout by hand. The dialog is shown only if every required child view
 * exists; otherwise a NullPointerException names the first missing id. Any other kind, on a
 * SeriesDetailActivity, takes a FileModel, marks it as a video and opens FileExoIJKPlayerActivity
 * with it, ignoring null.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ButtonBarBinding;
import app.callback.DialogCloseCallback;
import app.logging.ViewExtensions;
import app.ui.AppUtils;
import app.ui.ButtonFocusListener;
import app.ui.DialogUtils;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity;
import com.velbevel.ndplayer.models.FileModel;
import com.velbevel.zeustvmax.R;

public final class SubscriptionObserver<T> implements androidx.lifecycle.Observer<T> {
    public final int kind;
    public final BaseBindingActivity owner;

    public SubscriptionObserver(BaseBindingActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(T value) {
        // owner must be the activity class its kind expects, and value must be a Long for kind 0
        // or a FileModel otherwise; a mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                DashboardActivity dashboardActivity = (DashboardActivity) owner;
                Long days = (Long) value;
                // Counts above 7 show nothing. Negative counts use the expired wording, for
                // example -2 gives "has expired on"; counts from 0 to 7, for example 3, give "is
                // going to expire on".
                if (days <= 7) {
                    String expiryDate = AppUtils.getExpiryDate(dashboardActivity);
                    String message = days < 0
                            ? "Dear customer,\nKindly be reminded that your subscription has expired on "
                            : "Dear customer,\nKindly be reminded that your subscription is going to expire on ";
                    // The expiry date from AppUtils sits between the chosen prefix and the
                    // recharge sentence.
                    String finalMessage = message + expiryDate
                            + ". Please contact your provider to recharge the account.";
                    DialogCloseCallback dismissHandler = null;
                    View view = LayoutInflater.from(dashboardActivity)
                            .inflate(R.layout.delete_conformation_alert, null, false);
                    // Manual view binding: remember which required view is missing
                    int missingId = R.id.includeButton;
                    // Each successful lookup moves on to the next view; if includeButton itself is
                    // absent, missingId keeps its initial value.
                    View includeButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.includeButton);
                    if (includeButton != null) {
                        ButtonBarBinding buttonBar = ButtonBarBinding.bind(includeButton);
                        ImageView ivTitleImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_title_image);
                        if (ivTitleImage != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            RelativeLayout topImageBackground = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topImageBackground);
                            if (topImageBackground != null) {
                                TextView tvDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvDescription);
                                if (tvDescription != null) {
                                    // tvTitle is checked for presence, then given the expiry title below.
                                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvTitle) != null) {
                                        Dialog dialog = DialogUtils.createDialogWithView(dashboardActivity, root);
                                        // Touches outside the dialog do not cancel it.
                                        dialog.setCanceledOnTouchOutside(false);
                                        ivTitleImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(dashboardActivity,
                                                R.drawable.ic_warning));
                                        topImageBackground.getBackground().setTint(androidx.core.content.ContextCompat.getColor(dashboardActivity,
                                                R.color.colorWhite));
                                        // finalMessage is built from non-empty literals, so this
                                        // check always passes and the description is always set.
                                        if (!(finalMessage == null || finalMessage.length() == 0)) {
                                            tvDescription.setText(finalMessage);
                                        }
                                        ((TextView) view.findViewById(R.id.tvTitle)).setText(days < 0 ? R.string.account_expire : R.string.account_expiry_date);
                                        // The negative button is hidden, leaving the positive OK
                                        // button as the only one.
                                        ViewExtensions.setGoneIf((Button) buttonBar.negativeButton, true);
                                        Button button = (Button) buttonBar.positiveButton;
                                        button.setText(dashboardActivity.getString(R.string.ok));
                                        // The focus listener receives the button, the activity and
                                        // false as its third argument.
                                        button.setOnFocusChangeListener(
                                                new ButtonFocusListener(button, dashboardActivity, false));
                                        // Clicks go to a DispatchClickListener built with kind 9,
                                        // dismissHandler and this dialog.
                                        button.setOnClickListener(new DispatchClickListener(9, dismissHandler, dialog));
                                        Window window = dialog.getWindow();
                                        if (window != null) {
                                            // A ColorDrawable of 0 is fully transparent, so only
                                            // the inflated layout's own background shows.
                                            window.setBackgroundDrawable(new ColorDrawable(0));
                                        }
                                        dialog.show();
                                        // Returning here skips the missing-view exception below.
                                        return;
                                    }
                                    missingId = R.id.tvTitle;
                                } else {
                                    missingId = R.id.tvDescription;
                                }
                            } else {
                                missingId = R.id.topImageBackground;
                            }
                        } else {
                            missingId = R.id.iv_title_image;
                        }
                    }
                    // getResourceName returns the package-qualified name of the first missing
                    // view, which the exception message includes.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                break;
            }
            default: {
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) owner;
                FileModel fileModel = (FileModel) value;
                // A null FileModel is ignored and no player is launched.
                if (fileModel != null) {
                    fileModel.setType("type_video");
                    Intent intent = new Intent(seriesDetailActivity, FileExoIJKPlayerActivity.class);
                    intent.putExtra("model", fileModel);
                    seriesDetailActivity.startActivity(intent);
                    break;
                }
                break;
            }
        }
    }
}
