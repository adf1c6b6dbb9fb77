/*
 * Handles the confirm button of a profile-lock password dialog for one user, either creating a
 * password or checking one, as chosen by confirmEnabled. In create mode it validates the password
 * and its confirmation, then inserts a row with the user id and password into
 * table_profile_lock_password through the helper's writable database. It then calls the optional
 * ActionCallback and dismisses the dialog. In check mode it compares the entry with
 * expectedPassword and, on a match, calls the callback and dismisses. Each failed check sets an
 * error on the field, shakes it and focuses it, leaving the dialog open.
 */
package app.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.zeustvmax.R;

import app.logging.ErrorLogger;
import app.callback.ActionCallback;
import kotlin.jvm.internal.Intrinsics;
import app.storage.AppPrefs;
import app.storage.ParentalControlDatabase;

public final class PasswordSetClickListener implements View.OnClickListener {
    public final EditText passwordField;
    public final boolean confirmEnabled;
    public final EditText confirmField;
    public final Context context;
    public final String userId;
    public final ParentalControlDatabase parentalDataBase;
    public final ActionCallback onSuccess;
    public final Dialog dialog;
    public final String expectedPassword;

    public PasswordSetClickListener(EditText passwordField, boolean confirmEnabled, EditText confirmField, Context context, String userId, ParentalControlDatabase parentalDataBase, ActionCallback onSuccess, Dialog dialog, String expectedPassword) {
        this.passwordField = passwordField;
        this.confirmEnabled = confirmEnabled;
        this.confirmField = confirmField;
        this.context = context;
        this.userId = userId;
        this.parentalDataBase = parentalDataBase;
        this.onSuccess = onSuccess;
        this.dialog = dialog;
        this.expectedPassword = expectedPassword;
    }

    @Override
    public final void onClick(View view) {
        // userId, the database helper and the dialog are null-checked at the start of every click,
        // so if any of them is null the click throws before validation, in either mode.
        String $userId = this.userId;
        Intrinsics.checkNotNullParameter($userId, "$userId");
        ParentalControlDatabase $parentalControlDataBase = this.parentalDataBase;
        Intrinsics.checkNotNullParameter($parentalControlDataBase, "$parentalControlDataBase");
        Dialog $dialog = this.dialog;
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        String inputPassword = this.passwordField.getText().toString();
        String confirmInput;
        if (this.confirmEnabled) {
            confirmInput = this.confirmField.getText().toString();
            // Create mode uses early returns: the first failing check among empty password, empty
            // confirmation and mismatch ends the click, so only one error shows at a time.
            if (TextUtils.isEmpty(inputPassword)) {
                this.passwordField.setError(this.context.getString(R.string.required));

                Animation shake = android.view.animation.AnimationUtils.loadAnimation(this.context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(shake, "loadAnimation(activity, R.anim.shake)");
                this.passwordField.startAnimation(shake);
                this.passwordField.requestFocus();
                this.passwordField.requestFocusFromTouch();
                return;
            }

            if (TextUtils.isEmpty(confirmInput)) {
                this.confirmField.setError(this.context.getString(R.string.required));
                Animation shake = android.view.animation.AnimationUtils.loadAnimation(this.context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(shake, "loadAnimation(activity, R.anim.shake)");
                this.confirmField.startAnimation(shake);
                this.confirmField.requestFocus();
                this.confirmField.requestFocusFromTouch();
                return;
            }

            // The comparison is exact, using equals with no trimming; a trailing space in one
            // field makes the pair mismatch.
            if (!Intrinsics.areEqual(inputPassword, confirmInput)) {
                this.confirmField.setError(this.context.getString(R.string.mismatch));
                Animation shake = android.view.animation.AnimationUtils.loadAnimation(this.context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(shake, "loadAnimation(activity, R.anim.shake)");
                this.confirmField.startAnimation(shake);
                this.confirmField.requestFocus();
                this.confirmField.requestFocusFromTouch();
                return;
            }

            CategoryModel model = new CategoryModel();
            model.parentId = inputPassword;
            model.userId = $userId;

            // getWritableDatabase is called outside the try, so an exception while opening the
            // database is not caught below and propagates out of onClick.
            SQLiteDatabase db = $parentalControlDataBase.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                String storedUserId = "-1";
                SharedPreferences preferences = AppPrefs.prefs;
                if (preferences != null) {
                    String savedUserId = preferences.getString("userId", "-1");
                    if (savedUserId != null) {
                        storedUserId = savedUserId;
                    }
                }
                // The row sets the "userid" column to this dialog's user and the "password" column
                // to the entered text. If the helper returns a null database, the insert is
                // skipped silently.
                values.put("userid", $userId);
                values.put("password", model.parentId);
                if (db != null) {
                    db.insert("table_profile_lock_password", null, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log($parentalControlDataBase, String.valueOf(e.getCause()));
            }

            if (onSuccess != null) {
                onSuccess.onConfirm();
            }

            $dialog.dismiss();
        } else {
            if (TextUtils.isEmpty(inputPassword)) {
                this.passwordField.setError(this.context.getString(R.string.required));
                Animation shake = android.view.animation.AnimationUtils.loadAnimation(this.context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(shake, "loadAnimation(activity, R.anim.shake)");
                this.passwordField.startAnimation(shake);
                this.passwordField.requestFocus();
                this.passwordField.requestFocusFromTouch();
            } else if (!Intrinsics.areEqual(inputPassword, this.expectedPassword)) {
                this.passwordField.setError(this.context.getString(R.string.invalid_password));
                Animation shake = android.view.animation.AnimationUtils.loadAnimation(this.context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(shake, "loadAnimation(activity, R.anim.shake)");
                this.passwordField.startAnimation(shake);
                this.passwordField.requestFocus();
                this.passwordField.requestFocusFromTouch();
            } else {
                // In both modes the callback fires before the dialog is dismissed.
                if (onSuccess != null) {
                    onSuccess.onConfirm();
                }
                $dialog.dismiss();
            }
        }
    }
}
