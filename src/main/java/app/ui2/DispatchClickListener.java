/*
 * A single click listener shared by several unrelated screens. It picks its action from a type
 * code and reads the two objects it needs from untyped fields. The branches validate and save an
 * EPG URL; pass a clicked programme, player app, category or menu title to its adapter's callback;
 * lower a playback speed; restart the app; or report a dialog choice or close and then dismiss the
 * dialog.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.ActivitySettingBinding;
import app.callbacks.OptionCallback;
import app.callback.DialogCloseCallback;
import app.model.MenuItemModel;
import app.storage.AppPrefs;
import app.ui.AppUtils;
import app.ui.CustomToast;
import app.ui.adapters.CatchUpAdapter;
import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.ExternalPlayerAdapter;
import app.ui.adapters.ProfileAdapter2;

import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.EpgListing;
import com.velbevel.zeustvmax.R;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Selects the branch. Types 0 to 4 and 6 to 8 have their own case; 5 and any other value fall
     * to the default close-dialog branch.
     */
    public final int type;
    /**
     * target and data are cast to a different type in each branch, so a pair that does not match
     * the type code throws ClassCastException on click.
     */
    public final Object target;
    public final Object data;

    public DispatchClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                ActivitySettingBinding this_apply = (ActivitySettingBinding) target;
                Context this$0 = (SettingActivity) data;
                String urlText;
                // Reading the static field makes sure the class is initialized.
                int settingInit = SettingActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EditText urlInput = this_apply.urlInput;
                // Surrounding whitespace is trimmed first, so input made only of spaces counts as
                // empty and puts the required error on the field.
                urlText = StringsKt.trim(urlInput.getText().toString()).toString();
                if (urlText.length() == 0) {
                    urlInput.setError(this$0.getString(R.string.required));
                } else if (!URLUtil.isValidUrl(urlText)) {
                    String var9 = this$0.getString(R.string.url_not_valid);
                    // A toast is shown only when the looked-up message is non-empty.
                    if (!(var9 == null || var9.length() == 0)) {
                        CustomToast.Factory.create(3000, 3, this$0, var9).show();
                    }
                } else {
                    SharedPreferences.Editor editor = AppPrefs.editor;
                    // With no shared editor the URL is not saved, yet the success toast below is
                    // still shown.
                    if (editor != null) {
                        editor.putString("epg_url", urlText);
                        editor.apply();
                    }
                    String var12 = this$0.getString(R.string.save_successfully);
                    if (!(var12 == null || var12.length() == 0)) {
                        CustomToast.Factory.create(3000, 1, this$0, var12).show();
                    }
                }
                break;
            }
            case 1: {
                CatchUpAdapter this$0 = (CatchUpAdapter) target;
                EpgListing $model = (EpgListing) data;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($model, "$model");
                // The programme model is passed unchanged to the adapter's listener.
                this$0.getListener().onProgramClick($model);
                break;
            }
            case 2: {
                ExternalPlayerAdapter this$0 = (ExternalPlayerAdapter) target;
                ApplicationInfo $model = (ApplicationInfo) data;
                int var5 = ExternalPlayerAdapter.ExternalPlayerViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($model, "$model");
                // The visible label is loaded through the adapter's package manager and is passed,
                // together with the package name, to showAddConfirmation.
                String label = $model.loadLabel(this$0.getPackageManager()).toString();
                String packageName = $model.packageName;
                this$0.getCallback().showAddConfirmation(label, packageName);
                break;
            }
            case 3: {
                CategoryAdapter this$0 = (CategoryAdapter) target;
                CategoryModel $model = (CategoryModel) data;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($model, "$model");
                this$0.getCallback().onCategoryClick($model);
                break;
            }
            case 4: {
                ProfileAdapter2 this$0 = (ProfileAdapter2) target;
                MenuItemModel $model = (MenuItemModel) data;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($model, "$model");
                String title = $model.title;
                // Only the item's title reaches the listener, not the whole model.
                this$0.getListener().onItemClick(title);
                break;
            }
            case 6: {
                Ref.FloatRef $speed = (Ref.FloatRef) target;
                TextView $tvSpeed = (TextView) data;
                Intrinsics.checkNotNullParameter($speed, "$speed");
                float current = $speed.element;
                // The check runs before the subtraction. So 1.0 becomes 0.9 and shows "0.9 X",
                // while 0.25 still drops to about 0.15. Once the value is 0.2 or less, it stays
                // where it is.
                if (current > 0.2F) {
                    $speed.element = current - 0.1F;
                }
                // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 1.0
                // shows as "1 X".
                String speedText = new DecimalFormat("#.##").format(Float.valueOf($speed.element)) + " X";
                if ($tvSpeed != null) {
                    $tvSpeed.setText(speedText);
                }
                break;
            }
            case 7: {
                Context $context = (Context) target;
                Dialog $dialog = (Dialog) data;
                Intrinsics.checkNotNullParameter($context, "$context");
                Intrinsics.checkNotNullParameter($dialog, "$dialog");
                // The restart is requested before the dialog is dismissed.
                AppUtils.restart($context);
                $dialog.dismiss();
                break;
            }
            case 8: {
                OptionCallback $callback = (OptionCallback) target;
                Dialog $dialog = (Dialog) data;
                Intrinsics.checkNotNullParameter($dialog, "$dialog");
                // A null callback skips the report, but the dialog is still dismissed. The option
                // passed is always 2.
                if ($callback != null) {
                    $callback.onOptionSelected(2);
                }
                $dialog.dismiss();
                break;
            }
            default: {
                DialogCloseCallback $callback = (DialogCloseCallback) target;
                Dialog $dialog = (Dialog) data;
                Intrinsics.checkNotNullParameter($dialog, "$dialog");
                // Works like case 8, but reports a close instead of an option.
                if ($callback != null) {
                    $callback.onClosed();
                }
                $dialog.dismiss();
                break;
            }
        }
    }
}
