/*
 * One click listener serves fifteen screens. The constructor's kind picks a switch case, and
 * target must be the type that case casts it to, or the click throws ClassCastException. Most
 * cases forward to one method of the target, such as back navigation, finishing the activity or
 * dismissing a dialog. The series case cycles a stored layout preference and redraws its icon, the
 * login case builds a playlist dialog, and the player case chooses between restarting playback and
 * showing the controls. Kinds outside 0 to 14 do nothing.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.activities.AboutActivity;
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.devplayer.activities.AppUpdateActivity;
import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.OtherAppActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import com.velbevel.devplayer.activities.WebViewActivity;
import com.velbevel.devplayer.activities.WelcomeActivity;
import com.velbevel.devplayer.players.exo.BasePlayerActivity;
import com.velbevel.devplayer.players.exo.PlayerController;
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;
import com.velbevel.ndplayer.activities.MainActivity;
import com.velbevel.zeustvmax.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;

import app.category.LoginFragment;
import app.category.MultiUserLoginFragment;
import app.category.StreamFragment;
import app.category.TitleStateListener;
import app.jalmebex.LiveCategoryDialog;
import app.player.PlayerOverlay;
import app.binding.PlayerLayoutBinding;
import app.ui.AppUtils;
import app.ui.DialogDismissCallback;
import app.ui.DialogUtils;
import app.ui.IntentLauncher;
import app.ui.adapters.PlaylistAdapter2;
import app.storage.AppPrefs;

public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Set once; values 0 to 14 match the switch cases in onClick.
     */
    public final int kind;
    /**
     * The screen or fragment the chosen case acts on; its runtime type must fit that case's cast.
     */
    public final Object target;

    public ClickHandler3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int viewType;
        int gridRes;
        switch (kind) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) target;
                // Opens a fixed web address through IntentLauncher.
                IntentLauncher.INSTANCE.openUrl(aboutActivity, "https://youtube.com/@ExampleChannel");
                break;
            case 1:
                AddedExternalPlayerActivity addedPlayerActivity = (AddedExternalPlayerActivity) target;
                int i2 = AddedExternalPlayerActivity.DEFAULT_INDEX;
                // The added-player screen stays on the back stack under the list screen.
                addedPlayerActivity.startActivity(new Intent(addedPlayerActivity, ShowExternalPlayerListActivity.class));
                break;
            case 2:
                AppUpdateActivity appUpdateActivity = (AppUpdateActivity) target;
                int i3 = AppUpdateActivity.DEFAULT_FLAG;
                // Going through the dispatcher lets registered back callbacks handle the press
                // before the default back behaviour runs.
                appUpdateActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 3:
                BackUpActivity backUpActivity = (BackUpActivity) target;
                int i4 = BackUpActivity.DEFAULT_STATE;
                backUpActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 4:
                OtherAppActivity otherAppActivity = (OtherAppActivity) target;
                // Calls onBackPressed directly instead of through the dispatcher that the
                // neighbouring cases use.
                otherAppActivity.onBackPressed();
                break;
            case 5:
                // cycles the series item layout and updates the toggle icon
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) target;
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                // A missing prefs object counts as 1. The cycle works like this: 1 becomes 2; 2
                // becomes 3 if AppUtils.allowsListView returns true, otherwise 1; 3 or any other
                // stored value becomes 1.
                int savedViewType = sharedPreferences != null ? sharedPreferences.getInt("seriesItemViewType", 1) : 1;
                if (savedViewType != 1) {
                    if (savedViewType != 2) {
                        viewType = 1;
                    } else {
                        viewType = AppUtils.allowsListView(seriesDetailActivity) ? 3 : 1;
                    }
                } else {
                    viewType = 2;
                }
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putInt("seriesItemViewType", viewType);
                    editor.apply();
                }
                // The value is read back from prefs instead of reusing viewType, so with no editor
                // the icon shows the unchanged stored type. Because apply() updates the in-memory
                // prefs at once, a saved value is already visible here.
                SharedPreferences sharedPreferences2 = AppPrefs.prefs;
                int viewType2 = sharedPreferences2 != null ? sharedPreferences2.getInt("seriesItemViewType", 1) : 1;
                // Icon choice: 1 gives ic_grid_epg, 2 gives ic_grid_view, 3 gives ic_list_view,
                // and anything else gives ic_grid_view. Example: with 1 stored, the click saves 2
                // and the icon becomes ic_grid_view.
                if (viewType2 != 1) {
                    if (viewType2 != 2) {
                        gridRes = viewType2 != 3 ? R.drawable.ic_grid_view : R.drawable.ic_list_view;
                    } else {
                        gridRes = R.drawable.ic_grid_view;
                    }
                } else {
                    gridRes = R.drawable.ic_grid_epg;
                }
                Drawable drawable = androidx.core.content.ContextCompat.getDrawable(seriesDetailActivity, gridRes);
                ImageView viewTypeIcon = seriesDetailActivity.getBinding().ivType;
                // The icon is set only if the binding's ivType view exists, but the season UI is
                // refreshed either way.
                if (viewTypeIcon != null) {
                    viewTypeIcon.setImageDrawable(drawable);
                }
                seriesDetailActivity.updateSeasonUi();
                break;
            case 6:
                WebViewActivity webViewActivity = (WebViewActivity) target;
                webViewActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 7:
                WelcomeActivity welcomeActivity = (WelcomeActivity) target;
                int i8 = WelcomeActivity.DEFAULT_VALUE;
                welcomeActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 8:
                MultiUserLoginFragment multiUserLoginFragment = (MultiUserLoginFragment) target;
                // Login submission is left entirely to the fragment.
                multiUserLoginFragment.submitLogin();
                break;
            case 9:
                LoginFragment loginFragment = (LoginFragment) target;
                int i10 = LoginFragment.INITIAL_MODE;
                // A detached fragment has no context, so no dialog is shown.
                Context requireContext = loginFragment.getContext();
                if (requireContext != null) {
                    TitleStateListener titleStateListener = new TitleStateListener(loginFragment);
                    try {
                        int i11 = R.layout.nds_dialog;
                        Dialog createDialog = DialogUtils.createDialog(requireContext, i11);
                        // Touches outside the dialog do not close it.
                        createDialog.setCanceledOnTouchOutside(false);
                        // If the layout lacks this view, the null recyclerView makes
                        // setLayoutManager throw, and the catch below prints the error.
                        RecyclerView recyclerView = (RecyclerView) createDialog.findViewById(R.id.recyclerView);
                        // The adapter starts with an empty list; its callback pairs the title
                        // listener with this dialog.
                        PlaylistAdapter2 playlistAdapter = new PlaylistAdapter2(requireContext, new ArrayList(), new DialogDismissCallback(titleStateListener, createDialog));
                        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext));
                        recyclerView.setAdapter(playlistAdapter);
                        createDialog.show();
                        break;
                    } catch (Exception e2) {
                        // Any failure while building or showing the dialog is printed, and the
                        // click ends without rethrowing.
                        e2.printStackTrace();
                        break;
                    }
                }
                break;
            case 10:
                StreamFragment streamFragment = (StreamFragment) target;
                int i12 = StreamFragment.DEFAULT_POSITION;
                Activity activity = streamFragment.getActivity();
                if (activity != null) {
                    // Finishes the host activity; a fragment that is no longer attached does
                    // nothing.
                    activity.finish();
                    break;
                }
                break;
            case 11:
                // restarts playback while the controller is showing, otherwise shows the controls
                PlayerController playerController = (PlayerController) target;
                PlayerLayoutBinding controlsBinding = playerController.controlsBinding;
                StyledPlayerView styledPlayerView;
                boolean controllerVisible = false;
                // The controller counts as visible only if the binding, the player view and its
                // control view all exist and `isControllerFullyVisible()` returns true. Any null
                // sends the click to `showControls`.
                if (controlsBinding != null && (styledPlayerView = controlsBinding.playerView) != null && styledPlayerView.isControllerFullyVisible()) {
                    controllerVisible = true;
                }
                // When the controller is visible: mark the overlay as not playing, clear the
                // shared start position, leave initial-playback mode, then restart through the
                // overlay. A null overlay skips its two calls, but the resets still happen.
                if (controllerVisible) {
                    PlayerOverlay exoOverlayController = playerController.overlayController;
                    if (exoOverlayController != null) {
                        exoOverlayController.setPlaying(false);
                    }
                    // seekTime is static on BasePlayerActivity, so this reset applies to every
                    // player screen that reads it.
                    BasePlayerActivity.seekTime = 0L;
                    playerController.isInitialPlayback = false;
                    PlayerOverlay overlay = playerController.overlayController;
                    if (overlay != null) {
                        overlay.restartPlayback();
                        break;
                    }
                } else {
                    playerController.showControls();
                    break;
                }
                break;
            case 12:
                StreamLiveExoIJKPlayerActivity liveActivity = (StreamLiveExoIJKPlayerActivity) target;
                int i13 = StreamLiveExoIJKPlayerActivity.INITIAL_VALUE;
                // The live player handles the click in its own onControlsClicked.
                liveActivity.onControlsClicked();
                break;
            case 13:
                LiveCategoryDialog liveCategoryDialog = (LiveCategoryDialog) target;
                Dialog dialog = liveCategoryDialog.getDialog();
                // A null dialog is skipped.
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
            case 14:
                MainActivity mainActivity = (MainActivity) target;
                int i15 = MainActivity.INITIAL_VALUE;
                // The static AppState.localMediaType already holds 1 when launchNextScreen runs.
                app.ui.AppState.localMediaType = 1;
                mainActivity.launchNextScreen();
                break;
            default:
                // Unknown kinds are ignored.
                break;
        }
    }
}
