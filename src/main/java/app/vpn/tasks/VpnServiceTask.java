/*
 * Runs one VPN service job, chosen by the integer taskId, on whatever thread executes it. The jobs
 * restart the connection or worker thread, tear down sockets and threads, run a local listener
 * that pairs each accepted client with the tunnel through two relay threads, wait for the network
 * and then reconnect by server type, or leave the foreground. Every job reads and writes fields on
 * the shared VPNService instance and on static VPNService fields such as tunnelSocket,
 * sslTunnelSocket and proxyListener. Tasks on different threads therefore meet through those
 * fields: the teardown job closes what the listener job opens.
 */
package app.vpn.tasks;

import android.content.Intent;

import com.belnovia.esanvpn.R;
import com.belnovia.esanvpn.service.OpenVPNService;
import com.belnovia.esanvpn.service.VPNService;
import com.belnovia.esanvpn.v2ray.service.V2RayVpnService;

import config.ServerConfig;
import network.NetworkUtils;
import callbacks.ServiceCallback;
import prefs.ConfigHolder;
import tunnel.ConnectionThread;
import tunnel.ProxyListenerThread;
import tunnel.SocketRelayThread;
import tunnel.WorkerThread;
import storage.PreferenceStore;
import state.VpnStateManager;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

public final class VpnServiceTask implements Runnable {
    /**
     * Selects the branch in run; 0 to 4 pick specific jobs, and any other value, including a
     * negative one, runs the default branch.
     */
    public final int taskId;
    /**
     * The service whose threads, sockets and flags the branches change; it is not null-checked, so
     * a null fails in whichever branch first dereferences it.
     */
    public final VPNService service;

    public VpnServiceTask(VPNService service, int taskId) {
        this.taskId = taskId;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Restart the connection thread
                VPNService service = this.service;
                // The old thread is interrupted and dropped before its replacement is built, so
                // the service references only the new thread.
                if (service.connectionThread != null) {
                    service.connectionThread.interrupt();
                    service.connectionThread = null;
                }

                service.connectionThread = new ConnectionThread(service);
                // The callback must be assigned before start so the running thread can see it; the
                // 3 is passed to ServiceCallback unchanged.
                service.connectionThread.callback = new ServiceCallback(service, 3);
                service.connectionThread.start();
                return;
            case 1:
                // Restart the worker thread
                VPNService service1 = this.service;
                if (service1.workerThread != null) {
                    service1.workerThread.interrupt();
                    service1.workerThread = null;
                }

                service1.workerThread = new WorkerThread(service1);
                // The holder is attached before start so the worker has it from the moment it
                // begins.
                service1.workerThread.configHolder = new ConfigHolder((Object) service1);
                service1.workerThread.start();
                break;
            case 2:
                // Close all sockets and stop all threads, ignoring errors
                VPNService service2 = this.service;
                // Each resource is closed in its own try block, so one failing close does not stop
                // the others from being closed.
                try {
                    ServerSocket serverSocket2 = service2.serverSocket;
                    if (serverSocket2 != null) {
                        serverSocket2.close();
                        service2.serverSocket = null;
                    }
                } catch (Exception ignored) {
                }

                try {
                    Socket vpnSocket = service2.clientSocket;
                    if (vpnSocket != null) {
                        // The client socket is closed but its field keeps the reference, unlike
                        // the server and tunnel sockets, which are set to null.
                        vpnSocket.close();
                    }
                } catch (Exception ignored) {
                }

                try {
                    Socket tunnelSocket = VPNService.tunnelSocket;
                    if (tunnelSocket != null) {
                        tunnelSocket.close();
                        // These are static fields, so setting them to null affects every later
                        // reader, including the relay setup in case 3.
                        VPNService.tunnelSocket = null;
                    }
                } catch (Exception ignored) {
                }

                try {
                    SSLSocket sslSocket = VPNService.sslTunnelSocket;
                    if (sslSocket != null) {
                        sslSocket.close();
                        VPNService.sslTunnelSocket = null;
                    }
                } catch (Exception ignored) {
                }

                try {
                    HttpURLConnection connection = VPNService.httpConnection;
                    if (connection != null) {
                        // The connection is disconnected, but its static field still points to it.
                        connection.disconnect();
                    }
                } catch (Exception ignored) {
                }

                // The listener's sockets are closed before it is interrupted, because blocking
                // java.net socket calls are not woken by Thread.interrupt alone.
                try {
                    if (VPNService.proxyListener != null) {
                        ProxyListenerThread proxyListener = VPNService.proxyListener;
                        if (proxyListener.serverSocket != null) {
                            proxyListener.serverSocket.close();
                        }

                        if (proxyListener.socket != null) {
                            proxyListener.socket.close();
                        }

                        proxyListener.running = false;
                        proxyListener.interrupt();
                    }
                } catch (Exception ignored) {
                }

                // The threads are interrupted only after every socket is closed, and outside any
                // try block.
                if (service2.connectionThread != null) {
                    service2.connectionThread.interrupt();
                    service2.connectionThread = null;
                }

                if (service2.workerThread != null) {
                    service2.workerThread.interrupt();
                    service2.workerThread = null;
                }

                // Unlike the other two threads, backgroundThread is interrupted but its field is
                // not cleared.
                if (service2.backgroundThread != null) {
                    service2.backgroundThread.interrupt();
                }

                return;
            case 3:
                // Run the local injector: accept clients and relay them through the tunnel socket
                VPNService service3 = this.service;
                int RemotePort = Integer.parseInt(((ConfigHolder) service3.serverConfig.settings).getString("_mProxyAddress", "127.0.0.1:8989").split(":")[1]);
                ServerConfig config = service3.serverConfig;
                boolean autoReplace = false;
                // autoReplace stays false unless the server type is OVPN or SSH; in those cases
                // the stored preference, default false, is used. The value is passed to every
                // relay thread.
                if (config.getServerType().equals("SERVER_TYPE_OVPN") || service3.serverConfig.getServerType().equals("SERVER_TYPE_SSH")) {
                    autoReplace = ((PreferenceStore) ((ConfigHolder) config.settings).preferences).getBoolean("autoReplace", false);
                }

                int protocolType = service3.serverConfig.getProtocolType();
                service3.addLog("Starting Injector Thread");

                ProxyListenerThread proxyListener;
                try {
                    service3.serverSocket = new ServerSocket(RemotePort);
                    // Protocol types 4, 5 and 6 also need a fresh proxy listener. Any previous
                    // listener is shut down first, with errors ignored, so the static field then
                    // refers only to the new one.
                    if (protocolType == 4 || protocolType == 5 || protocolType == 6) {
                        try {
                            proxyListener = VPNService.proxyListener;
                            if (proxyListener != null) {
                                if (proxyListener.serverSocket != null) {
                                    proxyListener.serverSocket.close();
                                }

                                if (proxyListener.socket != null) {
                                    proxyListener.socket.close();
                                }

                                proxyListener.running = false;
                                proxyListener.interrupt();
                            }
                        } catch (Exception ignored) {
                        }

                        proxyListener = new ProxyListenerThread();
                        // running is set true before start, so the thread begins in the running
                        // state.
                        proxyListener.running = true;
                        VPNService.proxyListener = proxyListener;
                        VPNService.proxyListener.start();
                    }

                    // Message 3 is sent only after the port is bound, so whatever handles it runs
                    // once the listener is accepting.
                    service3.handler.sendEmptyMessage(3);

                    // isRunning is checked only between accepts. Because accept blocks, the loop
                    // usually ends when case 2 closes the server socket: accept then throws, and
                    // control goes to the catch below.
                    while (VPNService.isRunning) {
                        service3.clientSocket = service3.serverSocket.accept();
                        // A client is relayed only if it is open and canAcceptClient allows it;
                        // otherwise it is closed at once.
                        if (service3.clientSocket != null && !service3.clientSocket.isClosed() && service3.canAcceptClient()) {
                            service3.clientSocket.setKeepAlive(true);
                            Object relayThread;
                            // A connected SSL tunnel takes priority over the plain tunnel socket.
                            if (VPNService.sslTunnelSocket != null && VPNService.sslTunnelSocket.isConnected()) {
                                VPNService.sslTunnelSocket.setKeepAlive(true);
                                VPNService.tunnelSocket.setKeepAlive(true);
                                service3.prepareSocket(VPNService.sslTunnelSocket);
                                // Two relay threads carry data in opposite directions: the one
                                // flagged true reads from the client and writes to the tunnel, and
                                // the one flagged false goes from the tunnel back to the client.
                                relayThread = new SocketRelayThread(service3.clientSocket, VPNService.sslTunnelSocket, true, autoReplace);
                                ((SocketRelayThread) relayThread).start();
                                relayThread = new SocketRelayThread(VPNService.sslTunnelSocket, service3.clientSocket, false, autoReplace);
                                ((SocketRelayThread) relayThread).start();
                            } else if (VPNService.tunnelSocket != null && VPNService.tunnelSocket.isConnected()) {
                                // The plain tunnel is used only when the SSL tunnel is absent or
                                // not connected, with the same two-thread pairing.
                                VPNService.tunnelSocket.setKeepAlive(true);
                                service3.prepareSocket(VPNService.tunnelSocket);
                                relayThread = new SocketRelayThread(service3.clientSocket, VPNService.tunnelSocket, true, autoReplace);
                                ((SocketRelayThread) relayThread).start();
                                relayThread = new SocketRelayThread(VPNService.tunnelSocket, service3.clientSocket, false, autoReplace);
                                ((SocketRelayThread) relayThread).start();
                            } else {
                                // With no connected tunnel, the client is dropped rather than held
                                // for later.
                                service3.clientSocket.close();
                            }
                        } else {
                            service3.clientSocket.close();
                        }
                    }
                } catch (Exception e) {
                    // A message containing bind failed shuts the whole service down through
                    // onDestroy. Any other error goes to onInjectorFailure, including the
                    // exception accept throws after case 2 closes the server socket.
                    if (e.getMessage() != null && e.getMessage().contains("bind failed")) {
                        service3.addLog(e.getMessage());
                        service3.onDestroy();
                    } else {
                        service3.addLog("<b>Injector: </b>" + e.getMessage());
                        service3.onInjectorFailure();
                    }
                }

                return;
            case 4:
                // Wait for the network, then reconnect according to the server type
                boolean running = VPNService.isRunning;
                if (running) {
                    boolean notRunning = !running;
                    VPNService service5 = this.service;
                    if (notRunning | service5.stopping) {
                        return;
                    }

                    // The injector and tunnel flags are cleared, and a v2ray service is told to
                    // stop, before the one-second pause and the reconnect loop.
                    service5.setInjectorRunning(false);
                    service5.setTunnelRunning(false);
                    if (service5.serverConfig.getServerType().equals("SERVER_TYPE_v2ray"))
                        service5.startService(new Intent(service5, V2RayVpnService.class).setAction("STOP_SERVICE"));
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException interrupted) {
                        return;
                    }

                    // The loop ends when stopping is set, when the branch for a known server type
                    // returns, or when the thread is interrupted. An unrecognised server type
                    // falls through and retries every three seconds.
                    while (true) {
                        if (service5.stopping) {
                            break;
                        }

                        try {
                            // Counts consecutive offline passes; it resets to 0 once the network
                            // is back. The waiting state is published only when it equals 1: for
                            // example, pass 1 publishes, and passes 2 and 3, five seconds apart,
                            // do not.
                            ++service5.reconnectAttempts;
                            if (!NetworkUtils.isNetworkAvailable(service5)) {
                                // paused records that the network dropped, so the later state
                                // update says resuming rather than reconnecting.
                                service5.paused = true;
                                if (service5.reconnectAttempts == 1) {
                                    VpnStateManager.updateState(VpnStateManager.isConnected() ? "Pausing (waiting for network)" : "Waiting network", service5.getString(R.string.waiting_for_network));
                                }

                                Thread.sleep(5000L);
                                continue;
                            }

                            service5.reconnectAttempts = 0;
                            // OpenVPN skips these state updates and clears paused only in its own
                            // branch.
                            if (!service5.serverConfig.getServerType().equals("SERVER_TYPE_OVPN")) {
                                // Exactly one of these two updates fires, because the first check
                                // does not change paused.
                                if (!service5.paused)
                                    VpnStateManager.updateState("Reconnecting", service5.getString(R.string.reconnecting));
                                if (service5.paused) {
                                    VpnStateManager.updateState("Resuming after pause", service5.getString(R.string.resuming_after_pause));
                                    service5.paused = false;
                                }
                            }

                            try {
                                service5.addLog("<b>" + service5.getString(R.string.reconnecting) + "</b>");
                                if (service5.serverConfig.getServerType().equals("SERVER_TYPE_OVPN")) {
                                    // Each known server type hands the reconnect to its own
                                    // mechanism and returns, clearing paused so a later run starts
                                    // fresh.
                                    service5.startService(new Intent(service5, OpenVPNService.class).setAction("net.openvpn.openvpn.RECONNECT_SERVICE"));
                                    service5.paused = false;
                                    return;
                                }

                                if (service5.serverConfig.getServerType().equals("SERVER_TYPE_UDP_HYSTERIA_V1")) {
                                    (new Thread(new VpnServiceTask(service5, 1))).start();
                                    service5.paused = false;
                                    return;
                                }

                                if (service5.serverConfig.getServerType().equals("SERVER_TYPE_v2ray")) {
                                    service5.startService(new Intent(service5, V2RayVpnService.class).setAction("RESTART_SERVICE"));
                                    service5.paused = false;
                                    return;
                                }

                                if (service5.serverConfig.getServerType().equals("SERVER_TYPE_SSH") || service5.serverConfig.getServerType().equals("SERVER_TYPE_DNS")) {
                                    // SSH and DNS reuse the existing connection thread; if it is
                                    // null, nothing is restarted but the task still returns.
                                    if (service5.connectionThread != null) {
                                        service5.connectionThread.reconnect();
                                    }
                                    service5.paused = false;
                                    return;
                                }
                            } catch (Exception e) {
                                // A failed dispatch is logged and retried after three seconds.
                                // Because reconnectAttempts was already reset, a later offline
                                // pass publishes the waiting state again.
                                service5.addLog("<b>" + service5.getString(R.string.reconnect_failed) + "</b>");
                                // An interrupt during this sleep escapes this catch, reaches the
                                // outer handler and ends the task.
                                Thread.sleep(3000L);
                                continue;
                            }

                            Thread.sleep(3000L);
                        } catch (InterruptedException interrupted) {
                            return;
                        }
                    }
                } else {
                    return;
                }

                return;
            default:
                // Leave the foreground and unregister the service from the state manager
                VPNService service6 = this.service;
                // stopForeground(true) also removes the notification. The listener is removed
                // while holding the VpnStateManager class lock, and onServiceStopped is then
                // called outside that lock.
                service6.stopForeground(true);
                synchronized (VpnStateManager.class) {
                    VpnStateManager.stateListeners.remove(service6);
                }
                VpnStateManager.onServiceStopped(service6);
        }
    }
}
