/*
 * Routes a view click to one of many small actions, chosen by the integer kind given at
 * construction. Each case acts on the target object passed with that kind. The kind and target
 * must agree, because every case except 23 casts target to the one type it expects, so a
 * mismatched pair fails with ClassCastException only when the view is clicked. Many cases only
 * trigger back navigation or dismiss a dialog. Others toggle login or password fields, pick a
 * backup file, open system settings, save a folder view preference, or play a selected stream or
 * open its detail screen.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.adapters.StreamAdapter;
import app.binding.ActivityBackUpBinding;
import app.binding.LogBinding;
import app.category.LoginFragment;
import app.category.MultiUserLoginFragment;
import app.category.ParentalCategoryFragment;
import app.folders.FoldersFragment;
import app.jalmebex.LiveCategoryDialog;
import app.jalmebex.NextEpisodeDialog;
import app.logging.ViewExtensions;
import app.player.PlayerOverlay;
import app.storage.AppPrefs;
import app.ui.AppUtils;
import app.ui.CustomToast;
import app.ui.IntentLauncher;
import app.ui.StreamUrls;

import com.velbevel.devplayer.activities.AboutActivity;
import com.velbevel.devplayer.activities.AccountInfoActivity;
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.devplayer.activities.AppUpdateActivity;
import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.CatchUpActivity;
import com.velbevel.devplayer.activities.EditProfileActivity;
import com.velbevel.devplayer.activities.M3uLogActivity;
import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.PlayerSelectionActivity;
import com.velbevel.devplayer.activities.RecordingActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.devplayer.activities.WelcomeActivity;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.devplayer.players.exo.PlayerController;
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;
import com.velbevel.ndplayer.activities.MainActivity;
import com.velbevel.zeustvmax.R;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import vpn.ui.VpnFragment;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects which branch of onClick runs. Values 0 to 23 have cases, but 23, like any value
     * outside that range, does nothing.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on. Its runtime type must match kind; for
     * example, kind 7 needs a RecordingActivity and kind 22 a FoldersFragment.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Dispatches the click to the handler selected by kind.
    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        String str = "";
        // Stays null unless case 4 finds a window on the file-picker dialog. The null check later
        // in that case relies on this starting value.
        WindowManager.LayoutParams layoutParams = null;
        // Used only by case 4. It becomes 1 on API 30 or later and otherwise stays 0, which sends
        // older devices to the file-picker library.
        int flag = 0;
        // Must start true. Case 11 uses it as the isActive answer when preferences are missing,
        // and case 13 uses it as the new isReady value unless isReady was already true.
        boolean enabled = true;
        Object obj = this.target;
        switch (kind) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) obj;
                // checkNotNullParameter throws if target is null, so a null target fails here
                // before any screen is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default back behaviour.
                aboutActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                AccountInfoActivity accountInfoActivity = (AccountInfoActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInfoActivity, "this$0");
                accountInfoActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                AddedExternalPlayerActivity externalPlayerActivity = (AddedExternalPlayerActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalPlayerActivity, "this$0");
                externalPlayerActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 3:
                int i2 = AppUpdateActivity.DEFAULT_FLAG;
                AppUpdateActivity appUpdateActivity = (AppUpdateActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appUpdateActivity, "this$0");
                appUpdateActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 4:
                int i3 = BackUpActivity.DEFAULT_STATE;
                BackUpActivity backUpActivity = (BackUpActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backUpActivity, "this$0");
                // API 30 and later use the system document picker. Older devices browse /mnt with
                // the file-picker library.
                if (Build.VERSION.SDK_INT >= 30) {
                    flag = 1;
                }
                if (flag != 0) {
                    // In backup mode both API branches create a document the same way; only
                    // restore differs by API level.
                    if (backUpActivity.isBackUp) {
                        backUpActivity.launchCreateDocument();
                        return;
                    }
                    try {
                        // Restore asks for any openable file of raw byte type. The result comes
                        // back through permissionLauncher, not through this method.
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.setType("application/octet-stream");
                        if (Build.VERSION.SDK_INT >= 29) {
                            // Starts the picker in the Downloads collection; this extra only
                            // exists from API 29.
                            intent.putExtra(android.provider.DocumentsContract.EXTRA_INITIAL_URI, android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI);
                        }
                        intent.addCategory("android.intent.category.OPENABLE");
                        // Grants read access to the returned URI so the activity can open the
                        // chosen file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        backUpActivity.permissionLauncher.launch(intent);
                        return;
                    } catch (Exception e) {
                        // A launch failure is only logged, and the click then has no visible
                        // effect.
                        e.printStackTrace();
                        return;
                    }
                } else if (backUpActivity.isBackUp) {
                    backUpActivity.launchCreateDocument();
                    return;
                } else {
                    // Clears the previous selection before a new dialog is shown.
                    backUpActivity.selectedPath = "";
                    com.github.angads25.filepicker.model.DialogProperties properties = new com.github.angads25.filepicker.model.DialogProperties();
                    // Only files ending in .dev are offered for restore.
                    properties.extensions = new String[]{".dev"};
                    com.github.angads25.filepicker.view.FilePickerDialog filePickerDialog = new com.github.angads25.filepicker.view.FilePickerDialog(backUpActivity, properties);
                    filePickerDialog.setTitle(backUpActivity.getString(R.string.select_file));
                    properties.root = new File("/mnt");
                    properties.error_dir = new File("/mnt");
                    properties.offset = new File("/mnt");
                    // The listener is given the activity so the chosen file can be handed back to
                    // it.
                    filePickerDialog.setDialogSelectionListener(new BackUpFileSelectionListener(backUpActivity));
                    Window window = filePickerDialog.getWindow();
                    if (window != null) {
                        layoutParams = window.getAttributes();
                    }
                    // getWindow can return null, so the bottom-to-top animation and the
                    // full-screen layout are each applied only when a window exists.
                    if (layoutParams != null) {
                        layoutParams.windowAnimations = R.style.DialogAnimationBottomToTop;
                    }
                    Window window2 = filePickerDialog.getWindow();
                    if (window2 != null) {
                        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    filePickerDialog.show();
                    return;
                }
            case 5:
                int i4 = EditProfileActivity.DEFAULT_STATE;
                EditProfileActivity editProfileActivity = (EditProfileActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                // Flips the stored visibility first, then makes the field and the icon match the
                // new value. For example, false becomes true, which shows plain text with the
                // ic_eye icon.
                boolean showPassword = !editProfileActivity.getPasswordVisible();
                editProfileActivity.setPasswordVisible(showPassword);
                if (showPassword) {
                    // The field's transformation changes even when passwordToggle is null; only
                    // the icon update is skipped then.
                    editProfileActivity.getBinding().passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ImageView button = editProfileActivity.getBinding().passwordToggle;
                    if (button != null) {
                        Drawable hideDrawable = androidx.core.content.ContextCompat.getDrawable(editProfileActivity, R.drawable.ic_eye);
                        button.setImageDrawable(hideDrawable);
                        return;
                    }
                    return;
                }
                ImageView button2 = editProfileActivity.getBinding().passwordToggle;
                if (button2 != null) {
                    Drawable hideDrawable2 = androidx.core.content.ContextCompat.getDrawable(editProfileActivity, R.drawable.ic_eye_hide);
                    button2.setImageDrawable(hideDrawable2);
                }
                // Hiding sets the ic_eye_hide icon, then masks the characters again.
                editProfileActivity.getBinding().passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                return;
            case 6:
                PlayerSelectionActivity playerSelectionActivity = (PlayerSelectionActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerSelectionActivity, "this$0");
                playerSelectionActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 7:
                RecordingActivity recordingActivity = (RecordingActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recordingActivity, "this$0");
                recordingActivity.handleRecordClick();
                return;
            case 8:
                SettingActivity settingActivity = (SettingActivity) obj;
                int settingState = SettingActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Calls onBackPressed on the activity itself instead of going through its
                // dispatcher.
                settingActivity.onBackPressed();
                return;
            case 9:
                SpeedTestActivity speedTestActivity = (SpeedTestActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speedTestActivity, "this$0");
                speedTestActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 10:
                WelcomeActivity welcomeActivity = (WelcomeActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
                welcomeActivity.startActivity(new Intent(welcomeActivity, M3uLogActivity.class));
                return;
            case 11:
                StreamAdapter adapter = (StreamAdapter) obj;
                int adapterState = StreamAdapter.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v, "v");
                // With no selected model the click does nothing.
                StreamDataModel streamModel = adapter.getSelectedModel();
                if (streamModel != null) {
                    Context adapterContext = adapter.getContext();
                    // Inside a movie detail screen, the chosen model replaces the screen's own
                    // model and plays in place; no new screen is opened.
                    if (adapterContext instanceof MovieDetailActivity) {
                        MovieDetailActivity movieDetailActivity = (MovieDetailActivity) adapterContext;
                        movieDetailActivity.selectedModel = streamModel;
                        movieDetailActivity.playSelected();
                    } else {
                        String adapterType = adapter.getStreamType();
                        // The adapter type tv_archive takes priority over the model's own type:
                        // every item then opens catch-up with its stream id.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(adapterType, "tv_archive")) {
                            Intent catchUpIntent = new Intent(adapterContext, CatchUpActivity.class);
                            catchUpIntent.putExtra("stream_id", streamModel.streamId);
                            adapterContext.startActivity(catchUpIntent);
                        } else {
                            String modelType = streamModel.streamType;
                            // A null streamType, or any value other than series, movie, live or
                            // radio, makes the click do nothing.
                            if (modelType != null) {
                                String categoryId = adapter.getCategoryId();
                                switch (modelType) {
                                    case "series":
                                    case "movie":
                                        // Falls back to the Xtream API login when preferences are
                                        // missing or the saved value is null.
                                        String loginType = "xtream code api";
                                        SharedPreferences loginPrefs = AppPrefs.prefs;
                                        if (loginPrefs != null) {
                                            String savedLoginType = loginPrefs.getString("login_type", "xtream code api");
                                            if (savedLoginType != null) {
                                                loginType = savedLoginType;
                                            }
                                        }
                                        // For M3U logins, series and movies play at once. This
                                        // happens only when AppUtils.isReady() holds and isActive
                                        // is true, and isActive counts as true when unset or when
                                        // preferences are missing. Otherwise the click is dropped
                                        // and no detail screen opens.
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(loginType, "xtream code m3u")) {
                                            if (AppUtils.isReady()) {
                                                SharedPreferences activePrefs = AppPrefs.prefs;
                                                if (activePrefs != null ? activePrefs.getBoolean("isActive", true) : enabled) {
                                                    StreamUrls.INSTANCE.castOrPlayWithView(adapterContext, v, streamModel, categoryId, adapterType);
                                                }
                                            }
                                            return;
                                        }
                                        // Other logins open a detail screen: SeriesDetailActivity
                                        // for series and MovieDetailActivity for movie. The
                                        // adapter type and the model are passed as extras.
                                        Intent detailIntent = new Intent(adapterContext, modelType.equals("series") ? SeriesDetailActivity.class : MovieDetailActivity.class);
                                        detailIntent.putExtra("type", adapterType);
                                        detailIntent.putExtra("model", streamModel);
                                        adapterContext.startActivity(detailIntent);
                                        return;
                                    case "live":
                                    case "radio":
                                        // Live and radio play at once, with no login or isActive
                                        // check.
                                        StreamUrls.INSTANCE.castOrPlayWithView(adapterContext, v, streamModel, categoryId, adapterType);
                                        return;
                                    default:
                                        return;
                                }
                            }
                        }
                    }
                }
                return;
            case 12:
                MultiUserLoginFragment multiUserLoginFragment = (MultiUserLoginFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(multiUserLoginFragment, "this$0");
                multiUserLoginFragment.submitLogin();
                return;
            case 13:
                int i6 = LoginFragment.INITIAL_MODE;
                LoginFragment loginFragment = (LoginFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                // Toggles isReady. If it was true, enabled becomes false; if it was false, enabled
                // stays true. For example, false becomes true, which switches the form to
                // activation-code mode.
                if (loginFragment.isReady) {
                    enabled = false;
                }
                loginFragment.isReady = enabled;
                LogBinding logBinding = loginFragment.getBinding();
                // Without a binding the flag still flips, but no view changes, so the form and the
                // flag can disagree until the next click.
                if (logBinding != null) {
                    TextView buttonActivationCode = logBinding.buttonActivationCode;
                    // The switch button is always made visible, in both modes.
                    ViewExtensions.setVisibleIf(buttonActivationCode, true);
                    // The first field's hint and its layout hint both follow the new mode:
                    // activation_code when isReady is true, username otherwise.
                    logBinding.etP1.setHint(loginFragment.isReady ? loginFragment.getString(R.string.activation_code) : loginFragment.getString(R.string.username));
                    TextInputLayout p1Layout = logBinding.inputLayoutP1;
                    if (p1Layout != null) {
                        p1Layout.setHint(loginFragment.isReady ? loginFragment.getString(R.string.activation_code) : loginFragment.getString(R.string.username));
                    }
                    // The button offers the other mode, so in activation-code mode it reads as the
                    // username-and-password option.
                    buttonActivationCode.setText(loginFragment.isReady ? loginFragment.getString(R.string.login_with_username_and_password) : loginFragment.getString(R.string.login_with_activation_code));
                    // The password and name fields and their layouts get isReady, so they drop out
                    // in activation-code mode and return in username mode.
                    ViewExtensions.setGoneIf(logBinding.etP2, loginFragment.isReady);
                    ViewExtensions.setGoneIf(logBinding.layoutP2, loginFragment.isReady);
                    ViewExtensions.setGoneIf(logBinding.etName, loginFragment.isReady);
                    TextInputLayout nameLayout = logBinding.inputLayoutName;
                    if (nameLayout != null) {
                        ViewExtensions.setGoneIf(nameLayout, loginFragment.isReady);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                ParentalCategoryFragment parentalFragment = (ParentalCategoryFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parentalFragment, "this$0");
                Collection selectedCategories = parentalFragment.getCategories();
                // Only a non-empty list is saved; null or empty does nothing.
                if (!(selectedCategories == null || selectedCategories.isEmpty())) {
                    StreamCatViewModel viewModel = parentalFragment.getViewModel();
                    ArrayList<CategoryModel> categories = parentalFragment.getCategories();
                    // The list is fetched again here, and checkNotNull throws if this second call
                    // returns null.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(categories);
                    String categoryStreamType = parentalFragment.getType();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoryStreamType, "streamType");
                    viewModel.addParentalCategories(categories, categoryStreamType);
                }
                return;
            case 15:
                PlayerController playerController = (PlayerController) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerController, "this$0");
                // Only shows the overlay; if overlayController is null the click does nothing.
                PlayerOverlay overlay = playerController.overlayController;
                if (overlay != null) {
                    overlay.setVisible(true);
                }
                return;
            case 16:
                int i7 = StreamLiveExoIJKPlayerActivity.DEFAULT_STATE;
                StreamLiveExoIJKPlayerActivity streamLiveExoIJKPlayerActivity = (StreamLiveExoIJKPlayerActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(streamLiveExoIJKPlayerActivity, "this$0");
                streamLiveExoIJKPlayerActivity.handleControlClick();
                return;
            case 17:
                NextEpisodeDialog nextEpisodeDialog = (NextEpisodeDialog) obj;
                int nextEpisodeState = NextEpisodeDialog.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nextEpisodeDialog, "this$0");
                // Stops the timer first, then tells the listener about the cancel, then closes the
                // dialog. A null listener or dialog is skipped without error.
                nextEpisodeDialog.getPlaybackTimer().cancel();
                NextEpisodeDialog.NextEpisodeListener episodeListener = nextEpisodeDialog.listener;
                if (episodeListener != null) {
                    episodeListener.onCancelled();
                }
                Dialog episodeDialog = nextEpisodeDialog.getDialog();
                if (episodeDialog != null) {
                    episodeDialog.dismiss();
                }
                return;
            case 18:
                androidx.fragment.app.DialogFragment categoryDialog = (LiveCategoryDialog) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoryDialog, "this$0");
                // getDialog returns null when the fragment has no dialog, and then nothing is
                // dismissed.
                Dialog categoryDialogWindow = categoryDialog.getDialog();
                if (categoryDialogWindow != null) {
                    categoryDialogWindow.dismiss();
                }
                return;
            case 19:
                Activity policyActivity = (Activity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(policyActivity, "$context");
                // Passes the activity as the context for the link it opens.
                IntentLauncher.INSTANCE.openUrl(policyActivity, "");
                return;
            case 20:
                Fragment vpnFragment = (VpnFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vpnFragment, "this$0");
                // Back goes to the host activity; requireActivity throws if the fragment is not
                // attached.
                vpnFragment.requireActivity().onBackPressed();
                return;
            case 21:
                MainActivity mainActivity = (MainActivity) obj;
                int mainState = MainActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                androidx.activity.result.ActivityResultLauncher launcher = mainActivity.getPermissionLauncher();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launcher, "permissionLauncher");
                try {
                    // Opens this app's page in system settings, where the user can grant the
                    // permission. The result comes back through the activity's permissionLauncher.
                    Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                    launcher.launch(settingsIntent);
                    String message = mainActivity.getString(R.string.grant_the_permission);
                    // The toast is shown only when the message string is non-empty.
                    if (!(message == null || message.length() == 0)) {
                        CustomToast.Factory.INSTANCE.create(3000, 2, mainActivity, message).show();
                    }
                } catch (Exception e) {
                    // The toast call comes after launch inside the try, so a failed launch logs
                    // the error and shows no toast.
                    e.printStackTrace();
                }
                return;
            case 22:
                FoldersFragment foldersFragment = (FoldersFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(foldersFragment, "this$0");
                // Writes 1 to folderviewtype and applies it. Each step is skipped if the shared
                // editor is null, and the fragment still refreshes.
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putInt("folderviewtype", 1);
                }
                SharedPreferences.Editor editor2 = AppPrefs.editor;
                if (editor2 != null) {
                    editor2.apply();
                }
                // Updates the icons first, then rebuilds the list.
                foldersFragment.updateViewTypeIcons();
                foldersFragment.setupRecyclerView();
                return;
            case 23:
                // Kind 23 is accepted but does nothing, the same as an unknown kind.
                return;
            default:
                return;
        }
    }
}
