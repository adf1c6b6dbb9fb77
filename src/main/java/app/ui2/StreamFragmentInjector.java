package app.ui2;

import com.velbevel.devplayer.activities.StreamFragmentActivity;

public final class StreamFragmentInjector implements b.b_2 {
    public final StreamFragmentHiltBase owner;

    public StreamFragmentInjector(StreamFragmentActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void a() {
        StreamFragmentHiltBase base = this.owner;
        // The flag is set before refresh(), so a repeated or re-entrant callback does nothing. The
        // component must implement Refreshable.
        if (!base.injected) {
            base.injected = true;
            Refreshable refreshable = (Refreshable) base.g();
            StreamFragmentActivity activity = (StreamFragmentActivity) base;
            refreshable.refresh();
        }
    }
}
