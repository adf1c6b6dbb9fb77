/*
 * Saves an EPG source URL typed into a dialog and then opens the import screen. On click it checks
 * that the field holds something besides blank characters. If it does, it dismisses the dialog,
 * writes the text under the "epg_url" key through the shared AppPrefs editor and starts
 * ImportEPGActivity from the stored context. If not, it marks the field as required.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.velbevel.devplayer.activities.ImportEPGActivity;
import com.velbevel.zeustvmax.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import kotlin.jvm.internal.Intrinsics;
import app.storage.AppPrefs;

public final class EpgUrlClickListener implements View.OnClickListener {
    public final EditText urlField;
    public final Dialog dialog;
    public final boolean suppressImport;
    public final Context context;

    /** The same listener for any context (the dialog's host need not be a Hilt fragment's context). */
    public EpgUrlClickListener(EditText urlField, Dialog dialog, Context context) {
        this.urlField = urlField;
        this.dialog = dialog;
        this.suppressImport = false;
        this.context = context;
    }

    /**
     * Accepts a Hilt fragment context wrapper and stores it as the plain context; apart from the
     * parameter type it matches the other constructor.
     */
    public EpgUrlClickListener(EditText urlField, Dialog dialog, ViewComponentManager.FragmentContextWrapper context) {
        this.urlField = urlField;
        this.dialog = dialog;
        this.suppressImport = false;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Dialog $dialog = this.dialog;
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        Context $context = this.context;
        Intrinsics.checkNotNullParameter($context, "$context");
        CharSequence urlText = this.urlField.getText().toString();
        // Skip characters <= ' ' at both ends to see whether anything non-blank was entered
        int startIndex = 0;
        int endIndex = urlText.length() - 1;
        boolean whitespaceSeen = false;
        // The loop first moves startIndex past leading blanks and, once it sees a non-blank, walks
        // endIndex back past trailing ones; for "  ab " it ends at 2 and 3. If every character is
        // blank, startIndex passes endIndex, so "   " ends at 3 and 2 and gives an empty slice.
        while (startIndex <= endIndex) {
            boolean isWhitespace = Intrinsics.compare(
                    urlText.charAt(whitespaceSeen ? endIndex : startIndex), 32
            ) <= 0;
            if (!whitespaceSeen) {
                if (!isWhitespace) {
                    whitespaceSeen = true;
                } else {
                    startIndex++;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }
                endIndex--;
            }
        }
        boolean hasText = (urlText.subSequence(startIndex, endIndex + 1).toString().length() > 0);
        // The saved value is the untrimmed text, so surrounding spaces stay in the preference; the
        // trimmed slice only decides whether anything was entered.
        String urlString = urlText.toString();
        if (hasText) {
            $dialog.dismiss();
            SharedPreferences.Editor editor = AppPrefs.editor;
            if (editor != null) {
                editor.putString("epg_url", urlString);
                editor.apply();
            }
            // Both constructors set suppressImport to false, so the import screen starts after
            // every save.
            if (!this.suppressImport) {
                $context.startActivity(new Intent($context, ImportEPGActivity.class));
            }
        } else {
            this.urlField.setError(AppUtils.getString(R.string.required));
        }
    }
}
