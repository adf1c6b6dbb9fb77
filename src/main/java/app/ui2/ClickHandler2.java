/*
 * Runs click behaviour for many different screens from one listener class. The kind fixed at
 * construction selects a single switch case, and target is cast to the type that case expects. A
 * mismatched pair fails with ClassCastException only when the view is clicked, not when the
 * listener is built. Cases cover navigation, back handling, preference toggles, parental password
 * checks, player aspect-ratio cycling and search-bar resets. Kind 20 and any value outside 0 to 20
 * do nothing.
 */
package app.ui2;

import adapters.FolderAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.binding.AppBarSearchBinding;
import app.binding.FolderAppBarBinding;
import app.binding.FragmentUpdateParentalPasswordBinding;
import app.binding.PlayerLayoutBinding;
import app.category.ParentalCategoryFragment;
import app.category.ParentalPasswordFragment;
import app.logging.ViewExtensions;
import app.folders.FoldersFragment;
import app.jalmebex.NextEpisodeDialog;
import app.storage.AppPrefs;
import app.repository.jobs.AppRepositoryImp;
import java.util.ArrayList;
import app.ui.CustomToast;
import app.ui.AppUtils;
import app.ui.IntentLauncher;

import com.velbevel.devplayer.activities.AboutActivity;
import com.velbevel.devplayer.activities.AccountInfoActivity;
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.devplayer.activities.AppUpdateActivity;
import com.velbevel.devplayer.activities.ClearActivity;
import com.velbevel.devplayer.activities.EnterActivity;
import com.velbevel.devplayer.activities.MultiUserActivity;
import com.velbevel.devplayer.activities.OtherAppActivity;
import com.velbevel.devplayer.activities.ParentalControlActivity;
import com.velbevel.devplayer.activities.PlayerSelectionActivity;
import com.velbevel.devplayer.activities.RecordingActivity;
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import com.velbevel.devplayer.activities.WelcomeActivity;
import com.velbevel.devplayer.players.exo.PlayerController;
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;
import com.velbevel.ndplayer.activities.MainActivity;
import com.velbevel.zeustvmax.R;

import java.util.Collection;

// Shared click listener; `kind` selects which host's click behaviour runs.
public final class ClickHandler2 implements View.OnClickListener {
	/**
	 * Picks the case in onClick and never changes after construction.
	 */
	public final int kind;
	/**
	 * Must be an instance of the class that the chosen case casts to.
	 */
	public final Object target;

	public ClickHandler2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				AboutActivity activity = (AboutActivity) target;
				// Opens a fixed external link through IntentLauncher with the activity as context.
				IntentLauncher.INSTANCE.openUrl(activity, "https://join.skype.com/invite/example");
				return;
			}
			case 1: {
				ComponentActivity activity = (AccountInfoActivity) target;
				// Sends back through the dispatcher, so any registered back callbacks get the
				// event first.
				activity.getOnBackPressedDispatcher().onBackPressed();
				return;
			}
			case 2: {
				Context context = (AddedExternalPlayerActivity) target;
				context.startActivity(new Intent(context, ShowExternalPlayerListActivity.class));
				return;
			}
			case 3: {
				AppUpdateActivity activity = (AppUpdateActivity) target;
				// A finished update is completed through AppUtils; otherwise the activity starts
				// the update.
				if (activity.getUpdateDone()) {
					AppUtils.finishUpdate(activity);
				} else {
					activity.startUpdate();
				}
				return;
			}
			case 4: {
				ComponentActivity activity = (ClearActivity) target;
				activity.getOnBackPressedDispatcher().onBackPressed();
				return;
			}
			case 5: {
				Context context = (MultiUserActivity) target;
				context.startActivity(new Intent(context, WelcomeActivity.class));
				return;
			}
			case 6: {
				OtherAppActivity activity = (OtherAppActivity) target;
				// The package passed to the store page comes from the activity itself.
				IntentLauncher.INSTANCE.openPlayStore(activity, activity.getMediaPlayerPackage());
				return;
			}
			case 7: {
				ParentalControlActivity activity = (ParentalControlActivity) target;
				activity.onBackPressed();
				return;
			}
			case 8: {
				Context context = (PlayerSelectionActivity) target;
				context.startActivity(new Intent(context, ShowExternalPlayerListActivity.class));
				return;
			}
			case 9: {
				RecordingActivity activity = (RecordingActivity) target;
				// The put and the apply each re-read AppPrefs.editor and null-check it. If there
				// is no editor, nothing is saved, but the view still updates.
				SharedPreferences.Editor editor = AppPrefs.editor;
				if (editor != null) {
					editor.putBoolean("videodetailviewtype", false);
				}
				SharedPreferences.Editor applyEditor = AppPrefs.editor;
				if (applyEditor != null) {
					applyEditor.apply();
				}
				// The view type is refreshed before the recordings reload, so the list is rebuilt
				// in the new layout.
				activity.updateViewType();
				activity.loadRecordings();
				return;
			}
			case 10: {
				AppBarSearchBinding appBar = (AppBarSearchBinding) target;
				// Hides the normal app bar and shows the search bar in its place.
				appBar.appBarView.setVisibility(View.GONE);
				appBar.searchAppBar.setVisibility(View.VISIBLE);
				return;
			}
			case 11: {
				Context context = (WelcomeActivity) target;
				context.startActivity(new Intent(context, EnterActivity.class));
				return;
			}
			case 12: {
				ParentalCategoryFragment fragment = (ParentalCategoryFragment) target;
				Collection<?> categories = fragment.getCategories();
				// Nothing happens when the fragment's categories are null or empty.
				if (categories != null && !categories.isEmpty()) {
					StreamCatViewModel model = fragment.getViewModel();
					String streamType = fragment.getType();
					model.addParentalCategories(new ArrayList<>(), streamType);
				}
				return;
			}
			case 13: {
				ParentalPasswordFragment fragment = (ParentalPasswordFragment) target;
				FragmentUpdateParentalPasswordBinding binding = (FragmentUpdateParentalPasswordBinding) fragment.binding;
				String oldPassword = binding.oldPassword.getText().toString();
				EditText newPasswordField = binding.newPassword;
				String newPassword = newPasswordField.getText().toString();
				EditText confirmField = binding.confirmPassword;
				String confirmPassword = confirmField.getText().toString();
				// Fields are checked in order: old, new, confirm, then whether new and confirm
				// match. Only the first failure is shown. Example: old "a", new "b", confirm ""
				// shows the required error on the confirm field only.
				boolean empty = TextUtils.isEmpty(oldPassword);
				EditText oldPasswordField = binding.oldPassword;
				if (empty) {
					String error = fragment.getString(R.string.required);
					fragment.showError(oldPasswordField, error);
				} else if (TextUtils.isEmpty(newPassword)) {
					String error = fragment.getString(R.string.required);
					fragment.showError(newPasswordField, error);
				} else if (TextUtils.isEmpty(confirmPassword)) {
					String error = fragment.getString(R.string.required);
					fragment.showError(confirmField, error);
				} else if (!newPassword.equals(confirmPassword)) {
					String error = fragment.getString(R.string.mismatch);
					fragment.showError(confirmField, error);
				} else {
					// lazyOf wraps an already obtained view model, so each getValue below returns
					// that same object.
					kotlin.Lazy viewModelLazy = kotlin.LazyKt.lazyOf(fragment.getViewModel());
					AppRepositoryImp repository = ((StreamCatViewModel) viewModelLazy.getValue()).getRepository();
					// Profile mode compares against the lock password of the current user;
					// otherwise it compares against the parental password.
					boolean profilePassword = fragment.getProfileMode();
					String currentPassword;
					if (profilePassword) {
						SharedPreferences prefs = AppPrefs.prefs;
						// Falls back to "-1" when there are no prefs or the stored userId is null.
						String userId = "-1";
						if (prefs != null) {
							String string = prefs.getString("userId", "-1");
							if (string != null) {
								userId = string;
							}
						}
						AppRepositoryImp repositoryImp = (AppRepositoryImp) repository;
						currentPassword = repositoryImp.getParentalControlDatabase().getProfileLockPassword(userId);
					} else {
						AppRepositoryImp repositoryImp = (AppRepositoryImp) repository;
						currentPassword = app.storage.ParentalControlDatabase.getParentalPassword(repositoryImp.getParentalControlDatabase());
					}
					// A wrong old password shows an error on the old field, and nothing is updated
					// or cleared.
					if (!oldPassword.equals(currentPassword)) {
						String error = fragment.getString(R.string.invalid_password);
						fragment.showError(oldPasswordField, error);
					} else {
						// The same profile-mode choice picks which password the view model
						// updates.
						if (profilePassword) {
							StreamCatViewModel value = (StreamCatViewModel) viewModelLazy.getValue();
							value.updateProfilePassword(newPassword);
						} else {
							StreamCatViewModel value = (StreamCatViewModel) viewModelLazy.getValue();
							value.updateParentalPassword(newPassword);
						}
						String message = fragment.getString(R.string.password_update_success_message);
						// The toast is shown only for a non-empty message.
						if (message != null && message.length() != 0) {
							AppUtils.showToast(3000, 1, message);
						}
						// All three fields are cleared only after a successful update.
						oldPasswordField.setText("");
						newPasswordField.setText("");
						confirmField.setText("");
					}
				}
				return;
			}
			case 14: {
				PlayerController controller = (PlayerController) target;
				SharedPreferences prefs = AppPrefs.prefs;
				int index;
				if (prefs != null) {
					// A missing preference or missing prefs both start from index 1.
					index = prefs.getInt("exoAspectRatio", 1);
				} else {
					index = 1;
				}
				int[] modes = controller.zoomModes;
				// Steps to the next zoom mode and wraps from the last back to 0. With five modes,
				// stored 4 becomes 0 and stored 1 becomes 2. The stored value must be below
				// modes.length for the lookup to succeed.
				if (index == modes.length - 1) {
					index = 0;
				} else {
					index++;
				}
				int mode = modes[index];
				PlayerLayoutBinding binding = controller.controlsBinding;
				// Without a controls binding, nothing changes: not the view, not the label and not
				// the stored index.
				if (binding != null) {
					binding.playerView.setResizeMode(mode);
					int textRes;
					// Label mapping: 1 is fixed width, 2 is fixed height, 3 is fill, 4 is zoom,
					// and 0 or any other value shows fit.
					if (mode != 0) {
						if (mode == 1) {
							textRes = R.string.exo_fixed_width;
						} else if (mode == 2) {
							textRes = R.string.exo_fixed_height;
						} else if (mode == 3) {
							textRes = R.string.exo_fill;
						} else if (mode == 4) {
							textRes = R.string.exo_zoom;
						} else {
							textRes = R.string.exo_fit;
						}
					} else {
						textRes = R.string.exo_fit;
					}
					Context context = controller.activity;
					String string = context.getResources().getString(textRes);
					TextView aspectText = binding.aspectRatioText;
					aspectText.setText(string);
					SharedPreferences.Editor editor = AppPrefs.editor;
					if (editor != null) {
						// Stores the position in zoomModes, not the mode value itself, so the next
						// click continues from here.
						editor.putInt("exoAspectRatio", index);
						editor.apply();
					}
					ViewExtensions.show(aspectText, true);
					Integer token = controller.aspectToken;
					Handler handler = controller.handler;
					handler.removeCallbacksAndMessages(token);
					// The aspect label shown above is hidden again 3000 ms later.
					handler.postDelayed(() -> ViewExtensions.hide(aspectText, true), 3000L);
				}
				return;
			}
			case 15: {
				NextEpisodeDialog dialog = (NextEpisodeDialog) target;
				// The countdown stops before the listener hears of the cancel. The dismiss is
				// skipped when no dialog is shown.
				dialog.getPlaybackTimer().cancel();
				NextEpisodeDialog.NextEpisodeListener listener = dialog.listener;
				if (listener != null) {
					listener.onCancelled();
				}
				Dialog shownDialog = dialog.getDialog();
				if (shownDialog != null) {
					shownDialog.dismiss();
				}
				return;
			}
			case 16: {
				ComponentActivity activity = (PersonCastInfoActivity) target;
				activity.onBackPressed();
				return;
			}
			case 17: {
				MainActivity activity = (MainActivity) target;
				activity.onActionClick();
				return;
			}
			case 18: {
				FoldersFragment fragment = (FoldersFragment) target;
				FolderAppBarBinding appBar = fragment.getBinding().includeAppBar;
				View titleLayout = appBar.appBarGroup;
				// Each part of the app bar is null-checked, so a missing view is skipped without
				// stopping the rest of the reset.
				if (titleLayout != null) {
					ViewExtensions.show(titleLayout, true);
				}
				View searchLayout = appBar.searchGroup;
				if (searchLayout != null) {
					ViewExtensions.hide(searchLayout, true);
				}
				FolderAdapter adapter = fragment.adapter;
				if (adapter != null) {
					// Filtering with an empty query resets the folder list to unfiltered.
					new FolderAdapter.FolderFilter(adapter).filter("");
				}
				TextView searchText = appBar.editTextSearch;
				if (searchText != null) {
					searchText.setText("");
				}
				return;
			}
			case 19: {
				Dialog dialog = (com.github.angads25.filepicker.view.FilePickerDialog) target;
				// Cancels the file picker dialog instead of dismissing it.
				dialog.cancel();
				return;
			}
			// Kind 20 deliberately does nothing, like the default case.
			case 20:
				return;
			default: {
				return;
			}
		}
	}
}
