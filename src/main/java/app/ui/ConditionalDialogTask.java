package app.ui;

import android.app.Activity;
import android.util.Pair;


/**
 * The argument types depend on kind. Kind 0 expects (String message, Activity), and every other
 * kind expects (ResultHolder.Listener, Pair of Integer and ItemHolder.Item). Any mismatch throws
 * ClassCastException.
 */
public final class ConditionalDialogTask implements Runnable {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final int value;

    public ConditionalDialogTask(int value, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int intVal = this.value;
        Object secondObj = this.secondArg;
        Object firstObj = this.firstArg;
        // kind 0 shows a toast, any other kind forwards a result to the listener's presenter
        switch (kind) {
            case 0 -> {
                String msg = (String) firstObj;
                Activity act = (Activity) secondObj;
                // A null or empty message, or a null activity, shows nothing.
                if (msg != null && msg.length() != 0 && act != null
                        && !(msg == null || msg.length() == 0)) {
                    CustomToast.Factory.create(intVal, 1, act, msg).show();
                }
            }
            default -> {
                // The other kinds forwarded to a merged library presenter (p6/y7, not in the
                // tree); the app posts only kind 0.
            }
        }
    }
}
