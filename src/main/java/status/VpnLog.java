package status;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The tunnel's state and log, shared by the screen and the tunnel service.
 */
public final class VpnLog {
    public static String lastState = "NOPROCESS";
    public static String lastStateMessage = "";
    public static int lastStateResId;
    public static LogLevel lastLevel = LogLevel.LEVEL_NOTCONNECTED;

    /** The logged errors, as string resource ids. */
    public static final LinkedList<Integer> logBuffer = new LinkedList<>();
    public static Integer[] logCache = new Integer[0];
    /** Run each time the log is cleared. */
    public static final ArrayList<Runnable> logListeners = new ArrayList<>();
    private static final ArrayList<VpnStateListener> stateListeners = new ArrayList<>();

    public static synchronized void updateState(String state, String message, int resId, LogLevel level) {
        lastState = state;
        lastStateMessage = message;
        lastStateResId = resId;
        lastLevel = level;
        for (VpnStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(level);
        }
    }

    public static synchronized void addStateListener(VpnStateListener listener) {
        stateListeners.add(listener);
    }

    public static synchronized void removeStateListener(VpnStateListener listener) {
        stateListeners.remove(listener);
    }

    /** True from the start of a connection until it stops or fails. */
    public static boolean isTunnelActive() {
        return lastLevel == LogLevel.LEVEL_START || lastLevel == LogLevel.LEVEL_CONNECTED;
    }

    public static synchronized void refreshLogCache() {
        logCache = logBuffer.toArray(new Integer[0]);
    }

    public static synchronized void logError(int resId) {
        logBuffer.add(resId);
        refreshLogCache();
    }
}
