/*
 * Stand-in for ics-openvpn's VpnStatus (de.blinkt.openvpn.core, served by no registry): the process-wide
 * VPN state and byte counts, relayed to registered listeners. A new state listener is told the last state
 * at once.
 */
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class VpnStatus {
    private static final List<StateListener> stateListeners = new ArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new ArrayList<>();

    private static String lastState = "NOPROCESS";
    private static String lastStateMessage = "";
    private static int lastStateResId = 0;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static Intent lastIntent = null;

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public static synchronized void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(lastState, lastStateMessage, lastStateResId, lastLevel, lastIntent);
        }
    }

    public static synchronized void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Unlike ics-openvpn, which hands a new byte-count listener the last counts at once, this adds
     * it silently, and nothing in this class ever calls a byte-count listener.
     */
    public static synchronized void addByteCountListener(ByteCountListener listener) {
        if (!byteCountListeners.contains(listener)) {
            byteCountListeners.add(listener);
        }
    }

    public static synchronized void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static synchronized void updateStateString(String state, String msg, int resId, ConnectionStatus level) {
        updateStateString(state, msg, resId, level, null);
    }

    public static synchronized void updateStateString(String state, String msg, int resId, ConnectionStatus level, Intent intent) {
        lastState = state;
        lastStateMessage = msg;
        lastStateResId = resId;
        lastLevel = level;
        lastIntent = intent;
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.updateState(state, msg, resId, level, intent);
        }
    }

    public static synchronized void setConnectedVPN(String uuid) {
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.setConnectedVPN(uuid);
        }
    }

    /**
     * Writes only to Android's log; ics-openvpn also adds the exception to the VPN log that its
     * log listeners read.
     */
    public static void logException(String context, Exception e) {
        Log.e("VpnStatus", context == null ? "" : context, e);
    }
}
