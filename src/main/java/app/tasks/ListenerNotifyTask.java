/*
 * Delivers a value and a payload when run. Kind 0 forwards both to a member of the source object.
 * Any other kind dispatches an event to each live holder in a listener set, recording the value as
 * a flag first.
 */
package app.tasks;

import java.util.concurrent.CopyOnWriteArraySet;

import z8.ListenerRegistry;

public final class ListenerNotifyTask implements Runnable {

    public final int kind;
    public final Object source;
    public final int value;
    public final Object payload;

    /**
     * The argument order differs from the field order: value comes first, before kind.
     */
    public ListenerNotifyTask(int value, int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                androidx.profileinstaller.b_2 cacheWriter = (androidx.profileinstaller.b_2) source;
                cacheWriter.b.b(value, payload);
                break;
            default:
                CopyOnWriteArraySet<ListenerRegistry.Holder> audioFocusListenerSet = (CopyOnWriteArraySet<ListenerRegistry.Holder>) source;
                ListenerRegistry.Event event = (ListenerRegistry.Event) payload;
                // Iteration runs over a snapshot of the copy-on-write set, so holders added or
                // removed during dispatch do not change this pass. Released holders are skipped,
                // and a value of -1 adds no flag.
                for (ListenerRegistry.Holder listenerHolder : audioFocusListenerSet) {
                    if (!listenerHolder.released) {
                        if (value != -1) {
                            listenerHolder.flags.add(value);
                        }
                        listenerHolder.pendingFinish = true;
                        event.dispatch(listenerHolder.listener);
                    }
                }
                break;
        }
    }
}
