/*
 * Handles the confirm button of a parental-control password dialog in one of two modes, chosen by
 * confirmEnabled. In set mode it requires a password and a matching confirmation, then passes a
 * CategoryModel holding the password to ParentalControlDatabase.saveCategory. In verify mode it
 * compares the entry with expectedPassword. A passing check calls the optional ActionCallback and
 * then dismisses the dialog. A failing check leaves the dialog open, shows an error on the
 * offending field, plays the shake animation on it and moves focus there.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.zeustvmax.R;

import app.callback.ActionCallback;
import kotlin.jvm.internal.Intrinsics;
import app.storage.ParentalControlDatabase;

public final class PasswordCheckClickListener implements View.OnClickListener {
    public final EditText passwordField;
    public final boolean confirmEnabled;
    public final EditText confirmField;
    public final Context context;
    public final ParentalControlDatabase parentalDataBase;
    public final ActionCallback onSuccess;
    public final Dialog dialog;
    public final String expectedPassword;

    public PasswordCheckClickListener(EditText passwordField, boolean confirmEnabled, EditText confirmField, Context context, ParentalControlDatabase parentalDataBase, ActionCallback onSuccess, Dialog dialog, String expectedPassword) {
        this.passwordField = passwordField;
        this.confirmEnabled = confirmEnabled;
        this.confirmField = confirmField;
        this.context = context;
        this.parentalDataBase = parentalDataBase;
        this.onSuccess = onSuccess;
        this.dialog = dialog;
        this.expectedPassword = expectedPassword;
    }

    @Override
    public final void onClick(View view) {
        // The database and the dialog are null-checked on every click in both modes, so a null
        // value throws before any input is read, even though verify mode never touches the
        // database.
        ParentalControlDatabase $parentalControlDataBase = this.parentalDataBase;
        Intrinsics.checkNotNullParameter($parentalControlDataBase, "$parentalControlDataBase");
        Dialog $dialog = this.dialog;
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        String inputPassword = this.passwordField.getText().toString();
        String confirmInput;
        // Checks run in order and stop at the first failure (empty password, then empty
        // confirmation, then mismatch), so at most one field gets an error per click.
        if (this.confirmEnabled) {
            confirmInput = this.confirmField.getText().toString();
            if (TextUtils.isEmpty(inputPassword)) {
                this.passwordField.setError(this.context.getString(R.string.required));
                Animation shake = AnimationUtils.loadAnimation(this.context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(shake, "loadAnimation(activity, R.anim.shake)");
                this.passwordField.startAnimation(shake);
                this.passwordField.requestFocus();
                this.passwordField.requestFocusFromTouch();
            } else if (TextUtils.isEmpty(confirmInput)) {
                this.confirmField.setError(this.context.getString(R.string.required));
                Animation shake = AnimationUtils.loadAnimation(this.context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(shake, "loadAnimation(activity, R.anim.shake)");
                this.confirmField.startAnimation(shake);
                this.confirmField.requestFocus();
                this.confirmField.requestFocusFromTouch();
            } else if (!Intrinsics.areEqual(inputPassword, confirmInput)) {
                this.confirmField.setError(this.context.getString(R.string.mismatch));
                Animation shake = AnimationUtils.loadAnimation(this.context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(shake, "loadAnimation(activity, R.anim.shake)");
                this.confirmField.startAnimation(shake);
                this.confirmField.requestFocus();
                this.confirmField.requestFocusFromTouch();
            } else {
                CategoryModel model = new CategoryModel();
                // The password travels in the model's parentId field for saveCategory; no user id
                // is set on the model here.
                model.parentId = inputPassword;
                $parentalControlDataBase.saveCategory(model, true);
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing; a null callback just skips ahead to dismissing.
                if (onSuccess != null) {
                    onSuccess.onConfirm();
                }

                $dialog.dismiss();
            }
        } else {
            if (TextUtils.isEmpty(inputPassword)) {
                this.passwordField.setError(this.context.getString(R.string.required));
                Animation shake = AnimationUtils.loadAnimation(this.context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(shake, "loadAnimation(activity, R.anim.shake)");
                this.passwordField.startAnimation(shake);
                this.passwordField.requestFocus();
                this.passwordField.requestFocusFromTouch();
            } else if (!Intrinsics.areEqual(inputPassword, this.expectedPassword)) {
                this.passwordField.setError(this.context.getString(R.string.invalid_password));

                Animation shake = AnimationUtils.loadAnimation(this.context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(shake, "loadAnimation(activity, R.anim.shake)");
                this.passwordField.startAnimation(shake);
                this.passwordField.requestFocus();
                this.passwordField.requestFocusFromTouch();
            } else {
                if (onSuccess != null) {
                    onSuccess.onConfirm();
                }
                $dialog.dismiss();
            }
        }
    }
}
