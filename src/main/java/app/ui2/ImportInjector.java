/*
 * Context-available listener that injects an ImportActivity once through ImportEntryPoint, guarded
 * by the owner's injected flag.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ImportActivity;

public final class ImportInjector implements OnContextAvailableListener {
    public final ImportHiltBase owner;

    public ImportInjector(ImportActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ImportHiltBase base = owner;
        // The flag is set first, so a second context callback does nothing.
        if (!base.injected) {
            base.injected = true;
            ImportEntryPoint entryPoint = (ImportEntryPoint) base.generatedComponent();
            ImportActivity activity = (ImportActivity) base;
            entryPoint.injectImport();
        }
    }
}
