/*
 * Handles the confirm button of a create-playlist dialog. It trims the typed name and rejects an
 * empty one in place, then checks table_playlist_categories for the same name under the current
 * user. If the name is free, it inserts a new category whose ID is a timestamp. The stream type is
 * read from a shared Kotlin reference at click time, so the owner's latest value is used. After a
 * successful insert the dialog is dismissed and the owner rebuilds the stream options with the two
 * callbacks held here; after a duplicate or a failed insert the dialog stays open and a toast is
 * shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.zeustvmax.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.callback.DialogCloseCallback;
import app.callback.OperationResultHandler;
import app.logging.ErrorLogger;
import app.storage.AppDatabaseHelper;
import app.storage.AppPrefs;
import kotlin.jvm.internal.Ref;

public final class CreatePlaylistClickListener implements View.OnClickListener {

    public final EditText editText;
    public final Context context;
    public final DialogManager owner;
    public final Dialog dialog;
    public final StreamDataModel model;
    /**
     * Mutable holder whose element is cast to String when the button is clicked, not when the
     * listener is built.
     */
    public final Ref.ObjectRef streamType;
    public final DialogCloseCallback callBack;
    public final OperationResultHandler optionsCallBack;

    public CreatePlaylistClickListener(
            EditText editText,
            Context context,
            DialogManager owner,
            Dialog dialog,
            StreamDataModel model,
            Ref.ObjectRef streamType,
            DialogCloseCallback callBack,
            OperationResultHandler optionsCallBack) {
        this.editText = editText;
        this.context = context;
        this.owner = owner;
        this.dialog = dialog;
        this.model = model;
        this.streamType = streamType;
        this.callBack = callBack;
        this.optionsCallBack = optionsCallBack;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        DialogManager owner = this.owner;
        Dialog dialog = this.dialog;
        StreamDataModel model = this.model;
        Ref.ObjectRef streamType = this.streamType;
        EditText editText = this.editText;

        // Uses the local trim below, so "  News \n" becomes "News" and a name of only spaces
        // becomes empty.
        String playlistName = trim(editText.getText().toString());

        // An empty name leaves the dialog open, shows an inline error and puts focus on the field.
        if (playlistName.length() == 0) {
            editText.setError(context.getString(R.string.please_enter_the_new_playlist_name));
            editText.requestFocus();
            editText.requestFocusFromTouch();
        } else {
            String streamTypeValue = (String) streamType.element;

            // Falls back to "-1" when the preferences are not loaded or hold no userId, and the
            // duplicate check then looks under that ID.
            String userId = "-1";
            SharedPreferences prefs = AppPrefs.prefs;
            if (prefs != null) {
                String string = prefs.getString("userId", "-1");
                if (string != null) {
                    userId = string;
                }
            }

            // The playlist name is passed as a query argument, not concatenated into the SQL
            boolean playlistNameExists = exists(
                    "SELECT *FROM table_playlist_categories WHERE userid=?"
                            + " AND category_name=? LIMIT 1",
                    new String[]{userId, playlistName});

            // Only a toast is shown, so the dialog stays open and the user can edit the name.
            if (playlistNameExists) {
                owner.toastMaker.showLongRes(R.string.playlist_name_exist_error);
            } else {
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.categoryName = playlistName;
                categoryModel.categoryType = streamTypeValue;

                // A timestamp with one-second resolution, or an empty string if formatting throws.
                String uniqueId = generateId();
                categoryModel.categoryId = uniqueId;

                ArrayList<CategoryModel> categoryModels = new ArrayList<>();
                categoryModels.add(categoryModel);

                // The dialog is dismissed and the options refreshed only after the insert reports
                // success.
                if (owner.databaseHelper.insertList("playlist_category", categoryModels, false)) {
                    owner.toastMaker.showShortRes(R.string.playlist_successfully_created);
                    dialog.dismiss();
                    owner.refreshStreamOptions(context, model, callBack, optionsCallBack);
                } else {
                    owner.toastMaker.showLongRes(R.string.error_add_playlist_data);
                }
            }
        }
    }

    /**
     * Runs the query and returns true if at least one row is found; errors count as not found.
     */
    private boolean exists(String query, String[] args) {
        // Also stores the writable database on the helper's shared database field, as
        // RenameCategoryListener does.
        AppDatabaseHelper databaseHelper = owner.databaseHelper;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            databaseHelper.database = db;
            if (db != null) {
                cursor = db.rawQuery(query, args);
            }
            if (cursor != null) cursor.moveToFirst();
            int count = cursor != null ? cursor.getCount() : 0;
            // Because an exception falls through to false, onClick goes on to insert when the
            // lookup itself fails.
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(databaseHelper, String.valueOf(e.getCause()));
        } finally {
            // Runs on the found, not-found and error paths, so no cursor stays open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Produces a yyyyMMddHHmmss timestamp used as the playlist category ID.
     */
    private String generateId() {
        try {
            SimpleDateFormat formatter =
                    new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            // Gives 14 digits, from the year down to the second, formatted with the default
            // locale.
            return formatter.format(new Date(System.currentTimeMillis()));
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Strips leading and trailing characters up to and including the space character.
     */
    private static String trim(String s) {
        // For an empty string, end starts at -1, both loops are skipped and substring(0, 0)
        // returns "".
        int start = 0, end = s.length() - 1;
        while (start <= end && s.charAt(start) <= ' ') start++;
        while (end >= start && s.charAt(end) <= ' ') end--;
        return s.substring(start, end + 1);
    }
}
