package app.ui2;

import com.velbevel.devplayer.activities.ImportEPGActivity;

public final class ImportEpgInjector implements b.b_2 {
    public final ImportEpgHiltBase owner;

    public ImportEpgInjector(ImportEPGActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        ImportEpgHiltBase base = owner;
        // The flag is set before startImportEpg, so a repeated callback never starts a second EPG
        // import.
        if (!base.injected) {
            base.injected = true;
            ImportEpgEntryPoint entryPoint = (ImportEpgEntryPoint) base.g();
            ImportEPGActivity activity = (ImportEPGActivity) base;
            entryPoint.startImportEpg();
        }
    }
}
