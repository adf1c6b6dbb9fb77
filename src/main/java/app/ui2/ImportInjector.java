package app.ui2;

import com.velbevel.devplayer.activities.ImportActivity;

public final class ImportInjector implements b.b_2 {
    public final ImportHiltBase owner;

    public ImportInjector(ImportActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        ImportHiltBase base = owner;
        // startImport runs at most once per instance. The flag is set first, so re-entry returns
        // early.
        if (!base.injected) {
            base.injected = true;
            ImportEntryPoint entryPoint = (ImportEntryPoint) base.g();
            ImportActivity activity = (ImportActivity) base;
            entryPoint.startImport();
        }
    }
}
