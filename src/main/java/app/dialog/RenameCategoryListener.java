/*
 * Reads the dialog text and rejects a zero-length entry with an inline error. Otherwise it stores
 * the name on the CategoryModel and updates the row matching the user and category ID through the
 * owner's database helper. The completion callback runs after the write whether it succeeded or
 * threw, and the dialog is then dismissed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.zeustvmax.R;

import app.callback.RenameCallBack;
import app.logging.ErrorLogger;
import app.storage.AppDatabaseHelper;
import app.storage.AppPrefs;

/**
 * Confirm handler for the rename-category dialog. It writes the new name to
 * table_playlist_categories for the current user and closes the dialog unless the name is empty.
 */
public final class RenameCategoryListener implements View.OnClickListener {

    public final CategoryModel model;
    public final DialogManager owner;
    public final RenameCallBack callBack;
    public final Dialog dialog;
    public final EditText editText;
    public final Context context;

    public RenameCategoryListener(EditText editText, Context context, CategoryModel model,
                                  DialogManager owner, RenameCallBack callBack, Dialog dialog) {
        this.editText = editText;
        this.context = context;
        this.model = model;
        this.owner = owner;
        this.callBack = callBack;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CategoryModel model = this.model;
        DialogManager owner = this.owner;
        RenameCallBack callBack = this.callBack;
        Dialog dialog = this.dialog;
        EditText editText = this.editText;
        // Taken as typed, without trimming, so a name made only of spaces passes the check.
        String str = String.valueOf(editText != null ? editText.getText() : null);
        if (str.length() == 0) {
            if (editText != null) {
                editText.setError(context.getString(R.string.required));
            }
            if (editText != null) {
                editText.requestFocus();
            }
            if (editText != null) {
                editText.requestFocusFromTouch();
            }
            // Returns early, so the dialog stays open for another try.
            return;
        } else {
            // Set on the model before the write, so the in-memory name changes even if the update
            // fails.
            model.categoryName = str;
            AppDatabaseHelper appDatabaseHelper = owner.databaseHelper;
            try {
                SQLiteDatabase writableDatabase = appDatabaseHelper.getWritableDatabase();
                // Updates the helper's shared database field, which is read back just below for
                // the update.
                appDatabaseHelper.database = writableDatabase;
                ContentValues values = new ContentValues();
                values.put("category_name", model.categoryName);
                SQLiteDatabase database = appDatabaseHelper.database;
                if (database != null) {
                    // Falls back to "-1" when the preferences or the userId key are missing.
                    String userId = "-1";
                    SharedPreferences prefs = AppPrefs.prefs;
                    if (prefs != null) {
                        String string = prefs.getString("userId", "-1");
                        if (string != null) {
                            userId = string;
                        }
                    }
                    // The row count returned by update() is not checked, so matching zero rows
                    // looks the same as success.
                    database.update(
                            "table_playlist_categories",
                            values,
                            "userid='" + userId + "' AND category_id=" + model.categoryId,
                            null
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(appDatabaseHelper, String.valueOf(e.getCause()));
            }
            // Runs whether the update succeeded, matched nothing or threw.
            callBack.onComplete();
        }
        dialog.dismiss();
    }
}
