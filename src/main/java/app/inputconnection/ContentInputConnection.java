/*
 * Wraps an InputConnection so that content committed by an input method goes first to a
 * MultiCallback. Only when that callback declines is the commit passed to the wrapped connection,
 * and that connection's result is returned.
 */
package app.inputconnection;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Offers committed content to a callback before passing it to the wrapped connection.
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    public final ResumeCallback owner;

    public ContentInputConnection(InputConnection ic, MultiCallback callback) {
        super(ic, false);
        this.owner = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API 25, or when the info is null, the callback receives null instead of a wrapper.
        InputContentInfoCompat compatInfo = inputContentInfo == null || Build.VERSION.SDK_INT < 25
                ? null : new InputContentInfoCompat(new InputContentInfoCompat.Api25InputContentInfo(inputContentInfo));

        if (((MultiCallback) owner).commitContentCompat(compatInfo, flags, opts)) {
            return true;
        }

        return super.commitContent(inputContentInfo, flags, opts);
    }
}
