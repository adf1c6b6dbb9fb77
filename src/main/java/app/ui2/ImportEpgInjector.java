/*
 * Context-available listener that injects an ImportEPGActivity at most once, by casting the
 * owner's generated component to ImportEpgEntryPoint and calling injectImportEpg.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ImportEPGActivity;

public final class ImportEpgInjector implements OnContextAvailableListener {
    public final ImportEpgHiltBase owner;

    public ImportEpgInjector(ImportEPGActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ImportEpgHiltBase base = owner;
        // The owner's injected flag is set before injecting, so later context callbacks skip this
        // block.
        if (!base.injected) {
            base.injected = true;
            ImportEpgEntryPoint entryPoint = (ImportEpgEntryPoint) base.generatedComponent();
            ImportEPGActivity activity = (ImportEPGActivity) base;
            entryPoint.injectImportEpg();
        }
    }
}
