package app.ui2;

import app.binding.ActivityBackUpBinding;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.velbevel.devplayer.activities.BackUpActivity;

/**
 * The restore file picked in the file-picker dialog (devices below API 30): the path is stored and
 * shown, and the restore starts, as BackUpResultCallback does for a document picked on API 30+.
 */
public final class BackUpFileSelectionListener implements DialogSelectionListener {
    public final BackUpActivity activity;

    public BackUpFileSelectionListener(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectedFilePaths(String[] files) {
        String str = "";
        // Only the first selected path is used.
        String filePath = files[0];
        ActivityBackUpBinding backUpBinding = activity.getBinding();
        // An empty path clears the shown text and leaves selectedPath and selectedUri unchanged.
        if (!(filePath == null || filePath.length() == 0)) {
            activity.selectedUri = null;
            activity.selectedPath = filePath;
            activity.startOperation();
            str = filePath;
        }
        backUpBinding.tvPath.setText(str);
    }
}
