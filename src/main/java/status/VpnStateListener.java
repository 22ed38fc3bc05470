/*
 * Receives each level that VpnLog.updateState records, on the thread that called it.
 */
package status;

public interface VpnStateListener {
    void onStateChanged(LogLevel level);
}
