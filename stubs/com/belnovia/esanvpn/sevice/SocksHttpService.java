/*
 * Stand-in for the tunnel engine (SSH with payload injection, SSL, SlowDNS, UDP and V2Ray over a
 * TUN device), which can't be had here. It reads the settings MainClickHandler stored, opens a
 * TCP connection to sshServer:sshPort and reports the state through VpnLog; it carries no traffic.
 */
package com.belnovia.esanvpn.sevice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnovia.esanvpn.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.util.concurrent.NamedThreadFactory;
import preferences.PrefsStore;
import status.LogLevel;
import status.VpnLog;

public class SocksHttpService extends Service {
    public static final String ACTION_STOP = "com.belnovia.esanvpn.sevice.SocksHttpService.STOP";

    private volatile Socket socket;

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stop();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("tunnel", getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW));
        startForeground(1, new Notification.Builder(this, "tunnel")
                .setContentTitle(getString(R.string.state_connecting))
                .setSmallIcon(R.drawable.ic_item_checked)
                .build());
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP));

        PrefsStore store = new PrefsStore(this);
        String host = store.getString("sshServer", "");
        String port = store.getString("sshPort", "");
        int tunnelType = store.getInt("tunnelType", 0);
        VpnLog.updateState("CONNECTING", "", R.string.state_connecting, LogLevel.LEVEL_START);
        new NamedThreadFactory("tunnel-" + tunnelType, true).newThread(() -> connect(host, port)).start();
        return START_NOT_STICKY;
    }

    private void connect(String host, String port) {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, Integer.parseInt(port)), 10000);
            socket = s;
            VpnLog.updateState("STARTED", "", R.string.state_connected, LogLevel.LEVEL_CONNECTED);
        } catch (IOException | RuntimeException e) {
            VpnLog.updateState("NOPROCESS", String.valueOf(e.getMessage()), R.string.state_failed,
                    LogLevel.LEVEL_NOTCONNECTED);
            close(s);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
            stopSelf();
        }
    }

    private void stop() {
        close(socket);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        VpnLog.updateState("STOPPING", "", R.string.state_stopping, LogLevel.LEVEL_NOTCONNECTED);
        stopForeground(true);
        stopSelf();
    }

    private static void close(Socket s) {
        try {
            if (s != null) s.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
