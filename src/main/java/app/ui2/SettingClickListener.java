/*
 * A second shared click listener that picks its work by an integer code, like the dispatcher, but
 * also carries a data object that the branch needs besides its target. Branches save a user agent,
 * forward adapter clicks to their listeners, step a sleep timer, cancel a dialog, or send the user
 * to the app's system settings page. Both objects are cast per branch, so they must match the
 * types that branch expects.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevel.devplayer.activities.AppActivity;
import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.zeustvmax.R;

import app.binding.ActivitySettingBinding;
import app.callback.ActionCallback;
import app.model.MenuItemModel;
import app.storage.AppPrefs;
import app.ui.adapters.StreamListAdapter;
import app.ui.AppUtils;
import app.ui.CustomToast;
import app.ui.adapters.CatchUpAdapter2;
import app.ui.adapters.PlaylistAdapter;
import app.ui.adapters.PlaylistAdapter2;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;

    public final Object target;

    /**
     * Second per-branch value, such as a binding, model, string, text view or dialog; it may be
     * null only where a branch allows it.
     */
    public final Object data;

    public SettingClickListener(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 6 have their own branches; every other value runs the default, which opens
        // the app settings page.
        switch (action) {
            case 0: {
                Context context = (SettingActivity) target;
                ActivitySettingBinding binding = (ActivitySettingBinding) data;
                int defaultValue = SettingActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // Hides the keyboard first, whether or not the input turns out to be valid.
                AppUtils.hideKeyboard(context, view);
                EditText userAgentText = binding.etUserAgent;
                String userAgent = userAgentText.getText().toString();
                // An empty field is rejected: the error is shown on the field, the field takes
                // focus and nothing is saved. Spaces alone count as non-empty, because the text is
                // not trimmed.
                if (userAgent.length() == 0) {
                    userAgentText.setError(context.getString(R.string.required));
                    userAgentText.requestFocus();
                    return;
                }
                SharedPreferences.Editor editor = AppPrefs.editor;
                // With a null editor the value is silently not stored, but the toast still shows.
                if (editor != null) {
                    editor.putString("userAgent", userAgent);
                    editor.apply();
                }
                String string = context.getString(R.string.Refreshed);
                // The toast is skipped if the resource string is empty; otherwise it is built with
                // the fixed values 3000 and 1 on the app instance from AppActivity rather than on
                // this activity.
                if (string == null || string.length() == 0) {
                    return;
                }
                int duration = CustomToast.defaultDuration;
                AppActivity appActivity = AppActivity.Companion.getMApp();
                CustomToast.Factory.create(3000, 1, appActivity, string).show();
                return;
            }
            case 1: {
                CatchUpAdapter2 catchUpAdapter = (CatchUpAdapter2) target;
                String str = (String) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(catchUpAdapter, "this$0");
                // A null date is sent as an empty string, so the listener never receives null.
                if (str == null) {
                    str = "";
                }
                catchUpAdapter.getListener().onItemClick(str);
                return;
            }
            case 2: {
                PlaylistAdapter2 adapter = (PlaylistAdapter2) target;
                MenuItemModel model = (MenuItemModel) data;
                int zero = 0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                adapter.getCallback().onItemSelected(model);
                return;
            }
            case 3: {
                PlaylistAdapter adapter2 = (PlaylistAdapter) target;
                CategoryModel model2 = (CategoryModel) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model2, "$model");
                PlaylistAdapter.PlaylistCategoryClickListener categoryClickListener = adapter2.getListener();
                // With no listener set, the click is dropped.
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryClick(model2);
                    return;
                }
                return;
            }
            case 4: {
                StreamListAdapter streamListAdapter = (StreamListAdapter) target;
                StreamDataModel streamDataModel = (StreamDataModel) data;
                int initialValue = StreamListAdapter.StreamViewHolder.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(streamListAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(streamDataModel, "$model");
                // The flag tells the listener whether the clicked stream equals the adapter's
                // current selection, compared with equals; it is sent along with the adapter's
                // category and full stream list.
                boolean isSelected = streamDataModel.equals(streamListAdapter.getSelected());
                streamListAdapter.getListener().onStreamSelected(streamDataModel, streamListAdapter.getCategory(), streamListAdapter.getStreamList(), isSelected);
                return;
            }
            case 5: {
                kotlin.jvm.internal.Ref.IntRef sleepTime = (kotlin.jvm.internal.Ref.IntRef) target;
                TextView textView = (TextView) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sleepTime, "$sleepTime");
                // The check comes before the addition: 105 becomes 120 and then stays there, but
                // 110 becomes 125 and then stays at 125.
                int minutes = sleepTime.element;
                // Add 15 minutes while below the 120 minute limit.
                if (minutes < 120) {
                    int newMinutes = minutes + 15;
                    sleepTime.element = newMinutes;
                }
                // The label is rebuilt from the stored value even when it did not change, so 120
                // gives "120 Min"; with no text view only the value is updated.
                StringBuilder sb = new StringBuilder();
                sb.append(sleepTime.element);
                sb.append(" Min");
                String string2 = sb.toString();
                if (textView != null) {
                    textView.setText(string2);
                    return;
                }
                return;
            }
            case 6: {
                ActionCallback callback = (ActionCallback) target;
                Dialog dialog = (Dialog) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The callback is optional, but the dialog is dismissed in every case.
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
                return;
            }
            default: {
                Activity activity = (Activity) target;
                Dialog dialog2 = (Dialog) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                try {
                    // Opens this app's details page in system settings with request code 200, so
                    // the activity's onActivityResult receives that code when the user returns.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 200);
                    String string3 = activity.getString(R.string.grant_the_permission);
                    if (string3 != null && string3.length() != 0) {
                        int duration = CustomToast.defaultDuration;
                        CustomToast customToastCreate = CustomToast.Factory.create(3000, 2, activity, string3);
                        customToastCreate.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog2.dismiss();
                return;
            }
        }
    }
}
