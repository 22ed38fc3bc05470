/*
 * Refreshes the status line and the connect button from VpnLog's static fields. It reads the
 * latest values when it runs, not the level it was constructed with.
 */
package runnables;

import android.text.TextUtils;

import com.belnovia.esanvpn.MainActivity;

import status.LogLevel;
import status.VpnLog;

/**
 * Shows the tunnel's last state in connect_status and updates the connect button.
 */
public final class StateChangeRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final LogLevel level;

    public StateChangeRunnable(MainActivity activity, int kind, LogLevel level) {
        this.kind = kind;
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void run() {
        String text = activity.getString(VpnLog.lastStateResId);
        if (!TextUtils.isEmpty(VpnLog.lastStateMessage)) {
            // For example, a state text "Connecting" with the message "auth" gives "Connecting
            // (auth)". A null or empty message leaves only the state text.
            text = text + " (" + VpnLog.lastStateMessage + ")";
        }
        activity.viewHolder.connectStatus.setText(text);
        activity.updateConnectButton();
    }
}
