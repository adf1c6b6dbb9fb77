/*
 * Routes clicks from many screens, fragments, dialogs and adapters through one listener, picking
 * the work by an integer code fixed at construction. Most branches check the target for null, then
 * navigate back, start another screen, refresh data or show a dialog. The catch-up branch builds a
 * full-screen date picker dialog whose list and cancel button get their own listeners.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.activities.AboutActivity;
import com.velbevel.devplayer.activities.AccountInfoActivity;
import com.velbevel.devplayer.activities.AppLanguageActivity;
import com.velbevel.devplayer.activities.AppUpdateActivity;
import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.CatchUpActivity;
import com.velbevel.devplayer.activities.EnterActivity;
import com.velbevel.devplayer.activities.MultiUserActivity;
import com.velbevel.devplayer.activities.OtherAppActivity;
import com.velbevel.devplayer.activities.PlayerSelectionActivity;
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import com.velbevel.devplayer.activities.WelcomeActivity;
import com.velbevel.devplayer.players.exo.BasePlayerActivity;
import com.velbevel.devplayer.players.exo.TrackSelectionDialog;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.velbevel.ndplayer.activities.MainActivity;
import com.velbevel.zeustvmax.R;

import app.binding.PlayerBinding;
import app.category.ProfileFragment;
import app.folders.FoldersFragment;
import app.jalmebex.LiveCategoryDialog;
import app.ui.AppUtils;
import app.ui.IntentLauncher;
import app.ui.adapters.CatchUpAdapter2;

import java.util.ArrayList;

/**
 * One listener class serves many click handlers. `action` picks the branch, and `target` must have
 * the type that branch casts to, or a ClassCastException is thrown. Any action outside 0 to 18
 * falls to the default branch, which does nothing.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick and stays fixed for the listener's life.
     */
    public final int action;

    /**
     * Screen, fragment, dialog or helper that the branch acts on, read through the cast that the
     * chosen action uses.
     */
    public final Object target;

    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch first passes the cast target to checkNotNullParameter, which throws if it is
        // null, so a null target fails on the first click rather than deeper inside the branch.
        switch (action) {
            case 0: {
                AboutActivity aboutActivity = (AboutActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                try {
                    // Opens a fixed channel link in whatever app handles VIEW intents; if none
                    // can, startActivity throws and the catch only prints the trace, so the click
                    // has no visible effect.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://t.me/sample_channel"));
                    aboutActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                AccountInfoActivity activity = (AccountInfoActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                LogViewModel model = activity.getViewModel();
                model.refreshUserInfo(true);
                return;
            }
            case 2: {
                AppLanguageActivity languageActivity = (AppLanguageActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                // Calls onBackPressed directly, while the branches for the update, backup and
                // external player screens go through the back-pressed dispatcher, where registered
                // callbacks can intercept the press.
                languageActivity.onBackPressed();
                return;
            }
            case 3: {
                AppUpdateActivity updateActivity = (AppUpdateActivity) target;
                int defaultFlag = AppUpdateActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateActivity, "this$0");
                updateActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 4: {
                BackUpActivity activity2 = (BackUpActivity) target;
                int defaultState = BackUpActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 5: {
                CatchUpActivity catchUpActivity = (CatchUpActivity) target;
                int defaultIndex = CatchUpActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(catchUpActivity, "this$0");
                ArrayList<String> dateList = catchUpActivity.dateList;
                // With no dates there is nothing to pick, so the click is ignored.
                if (!dateList.isEmpty()) {
                    Dialog dialog = new Dialog(catchUpActivity);
                    // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                    // setContentView.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.show_category_dialog);
                    // Without a window the whole dialog setup is skipped and the dialog is never
                    // shown.
                    if (dialog.getWindow() != null) {
                        // Each view lookup may return null, so the layout manager, adapter and
                        // cancel handler are each set only when their view exists.
                        ImageView iv_cancel = dialog.findViewById(R.id.ivCancel);
                        RecyclerView rv_category = dialog.findViewById(R.id.recyclerView);
                        if (rv_category != null) {
                            rv_category.setLayoutManager(new LinearLayoutManager(catchUpActivity));
                        }
                        if (rv_category != null) {
                            // The adapter receives the full date list, the currently selected
                            // date, and a listener that holds both the activity and this dialog.
                            CatchUpAdapter2 catchUpAdapter = new CatchUpAdapter2(dateList, catchUpActivity, catchUpActivity.getSelectedDate(), new CatchUpTypeListener(catchUpActivity, dialog));
                            rv_category.setAdapter(catchUpAdapter);
                        }
                        if (iv_cancel != null) {
                            iv_cancel.setOnClickListener(new ToggleListener(dialog, 0));
                        }
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // Stretches the dialog over the full screen; the next step sets its
                            // background to the overlay color.
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        Window window2 = dialog.getWindow();
                        if (window2 != null) {
                            Context context = catchUpActivity;
                            int color = androidx.core.content.ContextCompat.getColor(context, R.color.colorOverlay);
                            window2.setBackgroundDrawable(new ColorDrawable(color));
                        }
                        dialog.show();
                    }
                }
                return;
            }
            case 6: {
                MultiUserActivity multiUserActivity = (MultiUserActivity) target;
                int defaultValue = MultiUserActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(multiUserActivity, "this$0");
                // Starts the welcome screen on top of this one without finishing the current
                // activity.
                multiUserActivity.startActivity(new Intent(multiUserActivity, WelcomeActivity.class));
                return;
            }
            case 7: {
                OtherAppActivity otherAppActivity = (OtherAppActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(otherAppActivity, "this$0");
                // Opens the store listing for the package name that the activity supplies.
                IntentLauncher.INSTANCE.openPlayStore(otherAppActivity, otherAppActivity.getDiaryPackage());
                return;
            }
            case 8: {
                PlayerSelectionActivity playerActivity = (PlayerSelectionActivity) target;
                int emptyValue = PlayerSelectionActivity.EMPTY_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.startActivity(new Intent(playerActivity, ShowExternalPlayerListActivity.class));
                return;
            }
            case 9: {
                ShowExternalPlayerListActivity activity3 = (ShowExternalPlayerListActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 10: {
                WelcomeActivity welcomeActivity = (WelcomeActivity) target;
                int defaultValue = WelcomeActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
                welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class));
                return;
            }
            case 11: {
                ProfileFragment profileFragment = (ProfileFragment) target;
                int initialPosition = ProfileFragment.INITIAL_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Closes the drawer first, then runs the shared profile action with the host
                // activity.
                profileFragment.closeDrawerIfOpen();
                AppUtils.handleProfileAction(profileFragment.getActivity());
                return;
            }
            case 12: {
                TrackSelectionDialog trackSelectionDialog = (TrackSelectionDialog) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackSelectionDialog, "this$0");
                trackSelectionDialog.dismiss();
                return;
            }
            case 13: {
                LiveCategoryDialog liveCategoryDialog = (LiveCategoryDialog) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveCategoryDialog, "this$0");
                // Example with 5 categories: position 0 wraps to 4 and position 3 becomes 2. A
                // negative position is first lowered by one, then clamped to 0.
                int position = liveCategoryDialog.getPendingPosition();
                // Step back one category, wrapping from the first to the last.
                if (position == 0) {
                    liveCategoryDialog.setPendingPosition(BasePlayerActivity.categoryList.size() - 1);
                } else {
                    liveCategoryDialog.setPendingPosition(position - 1);
                    if (position - 1 < 0) {
                        liveCategoryDialog.setPendingPosition(0);
                    }
                }
                // Runs only after the new position is stored, so the update reads the value just
                // chosen.
                liveCategoryDialog.updateCategoryList();
                return;
            }
            case 14: {
                IJKPlayerHelper playerHelper = (IJKPlayerHelper) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerHelper, "this$0");
                PlayerBinding playerBinding = playerHelper.binding;
                // Either the binding or its player may be null; then the click does nothing,
                // otherwise the player is set inactive.
                if (playerBinding != null) {
                    IJKPlayerHelper vPlayer = playerBinding.videoPlayer;
                    if (vPlayer != null) {
                        vPlayer.setActive(false);
                    }
                }
                return;
            }
            case 15: {
                FoldersFragment foldersFragment = (FoldersFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(foldersFragment, "this$0");
                // getActivity() is null while the fragment is detached, and in that case the click
                // is ignored.
                ComponentActivity activity = foldersFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            // Kinds 16 to 18 and the default were ExoPlayer and Material library code merged into
            // this class (control-view and menu clicks, the password-toggle delegate). No app code
            // builds this class with them, so they do nothing.
            case 16: {
                return;
            }
            case 17: {
                return;
            }
            case 18: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
