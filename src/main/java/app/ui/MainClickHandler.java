/*
 * Handles clicks on the main screen. For the connect action it either broadcasts a stop to the
 * running service or, when no tunnel is active, optionally clears the logs and then requests VPN
 * permission or starts the service. After either branch it copies the selected server and payload
 * entries from the config JSON into the preferences that describe the tunnel. The other kinds open
 * dialog fragments that receive the activity through a field, or build the reward bottom sheet,
 * whose confirm button goes to SheetActionListener.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.belnovia.esanvpn.MainActivity;
import com.belnovia.esanvpn.R;
import com.belnovia.esanvpn.sevice.SocksHttpService;

import java.util.Iterator;

import persistence.AppPrefs;
import status.LogLevel;
import status.VpnLog;
import util.Codec;

/**
 * One click listener shared by several main-screen views. Kind 0 starts or stops the tunnel, 1
 * opens the server list, 2 opens the network list, and any other value opens the reward sheet.
 */
public final class MainClickHandler
implements View.OnClickListener {
    public final int kind;
    /**
     * Activity whose storage, prefs, prefsEditor, config and permissionLauncher fields are read
     * and written by the handlers below.
     */
    public final MainActivity activity;

    public MainClickHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                // isTunnelActive decides the toggle direction. While the tunnel is active, the
                // stop intent goes through LocalBroadcastManager, which delivers only to receivers
                // registered in this process.
                if (VpnLog.isTunnelActive()) {
                    Intent intent = new Intent(SocksHttpService.ACTION_STOP);
                    LocalBroadcastManager.getInstance(mainActivity).sendBroadcast(intent);
                } else {
                    // mainActivity.prefs is reassigned from storage before it is read below, so
                    // the selected indices come from the storage's current prefs object.
                    AppPrefs appPrefs = mainActivity.storage;
                    SharedPreferences sharedPreferences = appPrefs.settings;
                    mainActivity.prefs = appPrefs.prefs;
                    // Clearing happens unless autoClearLogs has been explicitly set to false.
                    if (sharedPreferences.getBoolean("autoClearLogs", true)) {
                        // Clear the log buffer before connecting
                        synchronized (VpnLog.class) {
                            // Inside the VpnLog class lock, the buffer is emptied, the cache
                            // refreshed and every listener run, so each listener sees the empty
                            // buffer and no other code that locks VpnLog.class can interleave.
                            VpnLog.logBuffer.clear();
                            VpnLog.refreshLogCache();
                            Iterator iterator = VpnLog.logListeners.iterator();
                            while (iterator.hasNext()) {
                                ((Runnable) iterator.next()).run();
                            }
                        }
                    }
                    // prepare returns null once VPN consent is already granted, so the service
                    // starts at once. Otherwise the consent screen is launched, and
                    // MainResultCallbacks.onActivityResult starts the service on approval.
                    Intent intent = VpnService.prepare(mainActivity);
                    if (intent != null) {
                        // The state is set to waiting for user input before the consent screen
                        // opens.
                        VpnLog.updateState("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission, LogLevel.LEVEL_WAITING_FOR_USER_INPUT);
                        try {
                            mainActivity.permissionLauncher.launch(intent);
                        }
                        catch (ActivityNotFoundException unused) {
                            // A device with no activity to handle the VPN consent intent gets an
                            // error logged instead of a crash.
                            VpnLog.logError(R.string.no_vpn_support_image);
                        }
                    } else {
                        mainActivity.startVpnService();
                    }
                }
                // This block runs after both the stop branch and the start branch, so a stop click
                // also rewrites the saved server and payload settings.
                try {
                    // Both indices default to 0, which selects the first server and the first
                    // payload when nothing has been saved.
                    int serverIndex = mainActivity.prefs.getInt("LastSelectedServer", 0);
                    int payloadIndex = mainActivity.prefs.getInt("LastSelectedPayload", 0);
                    // Each getJSONObject and getString throws JSONException when an index is out
                    // of range or a key is missing. The catch below turns that into a toast, and
                    // the method stops at the failing line.
                    String server = mainActivity.config.getServers().getJSONObject(serverIndex).getString("ServerIP");
                    String proxy = mainActivity.config.getServers().getJSONObject(serverIndex).getString("ProxyIP");
                    String proxyport = mainActivity.config.getServers().getJSONObject(serverIndex).getString("ProxyPort");
                    String user_ssh = mainActivity.config.getServers().getJSONObject(serverIndex).getString("ServerUser");
                    String pass_ssh = mainActivity.config.getServers().getJSONObject(serverIndex).getString("ServerPass");
                    String serverport = mainActivity.config.getServers().getJSONObject(serverIndex).getString("ServerPort");
                    String serverportssl = mainActivity.config.getServers().getJSONObject(serverIndex).getString("SSLPort");
                    String payload = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getString("Payload");
                    String payloadssl = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getString("SNI");
                    String msg = mainActivity.config.getServers().getJSONObject(serverIndex).getString("servermessage");
                    String chave = mainActivity.config.getServers().getJSONObject(serverIndex).getString("Slowchave");
                    String ns = mainActivity.config.getServers().getJSONObject(serverIndex).getString("Nameserver");
                    String dns = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getString("Slowdns");
                    String webproxyip = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getString("WebProxy");
                    String webproxyport = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getString("WebPort");
                    String udp_ip = mainActivity.config.getServers().getJSONObject(serverIndex).getString("ServerUDP");
                    // The ShanJson field is passed through Codec.decode before it is used as the
                    // V2Ray template in the V2Ray branch.
                    String v2json = Codec.decode(mainActivity.config.getServers().getJSONObject(serverIndex).getString("ShanJson"));
                    String udpreso = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getString("udpResolver");
                    String servername = mainActivity.config.getServers().getJSONObject(serverIndex).getString("Name");
                    String payloadname = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getString("Name");
                    // These puts stay pending in the editor until an apply() call below commits
                    // them.
                    mainActivity.prefsEditor.putString("ServerName", servername);
                    mainActivity.prefsEditor.putString("PayloadName", payloadname);
                    mainActivity.prefsEditor.putString("ShanMsg", msg);
                    // The credentials decoded from the server entry also fill the UDP keys,
                    // crosswise: udpauth takes the password and udpobfs takes the user.
                    mainActivity.prefsEditor.putString("sshUser", Codec.decode(user_ssh));
                    mainActivity.prefsEditor.putString("sshPass", Codec.decode(pass_ssh));
                    mainActivity.prefsEditor.putString("udpauth", Codec.decode(pass_ssh));
                    mainActivity.prefsEditor.putString("udpobfs", Codec.decode(user_ssh));
                    // userorhwid is read with a default of false, so the override runs only when
                    // it is already true. In that case the login stored in settings replaces the
                    // server credentials in all four keys, and a login missing from settings
                    // becomes an empty string.
                    if (mainActivity.storage.settings.getBoolean("userorhwid", false)) {
                        SharedPreferences.Editor editor = mainActivity.storage.settings.edit();
                        editor.putBoolean("userorhwid", true);
                        editor.apply();
                        mainActivity.prefsEditor.putString("sshUser", mainActivity.storage.settings.getString("userlogin", ""));
                        mainActivity.prefsEditor.putString("sshPass", mainActivity.storage.settings.getString("passwlogin", ""));
                        mainActivity.prefsEditor.putString("udpauth", mainActivity.storage.settings.getString("passwlogin", ""));
                        mainActivity.prefsEditor.putString("udpobfs", mainActivity.storage.settings.getString("userlogin", ""));
                    }
                    // getBoolean throws when a flag is absent, so a payload entry must carry all
                    // eight flags for any tunnel type to be written.
                    boolean optTLS = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getBoolean("isSSL");
                    boolean optTLSCustom = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getBoolean("isPayloadSSL");
                    boolean optInject = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getBoolean("isInject");
                    boolean optTunnel = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getBoolean("isDirect");
                    boolean optSlow = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getBoolean("isSlow");
                    boolean optWeb = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getBoolean("isWeb");
                    boolean optUdp = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getBoolean("isUDP");
                    boolean optV2 = mainActivity.config.getPayloads().getJSONObject(payloadIndex).getBoolean("isV2ray");
                    // Web payloads take the remote proxy host and port from the payload entry, and
                    // all others take them from the server entry. Only the hosts are decoded; the
                    // ports are stored as given.
                    if (optWeb) {
                        mainActivity.prefsEditor.putString("proxyRemoto", Codec.decode(webproxyip));
                        mainActivity.prefsEditor.putString("proxyRemotoPorta", webproxyport);
                    } else {
                        mainActivity.prefsEditor.putString("proxyRemoto", Codec.decode(proxy)).apply();
                        mainActivity.prefsEditor.putString("proxyRemotoPorta", proxyport).apply();
                    }
                    // Store the tunnel settings for the selected payload type
                    if (optTunnel) {
                        // The first true flag wins, in the order isDirect, isInject, isSSL,
                        // isPayloadSSL, isSlow, isUDP, isV2ray, and tunnelType records the choice
                        // as 1, 2, 3, 4, 6, 7 or 8. For example, a payload with both isInject and
                        // isSSL set gets type 2 and the plain ServerPort. If no flag is true, no
                        // tunnel type is written and the earlier value stays.
                        mainActivity.prefsEditor.putBoolean("usarDefaultPayload", false).apply();
                        mainActivity.prefsEditor.putInt("tunnelType", 1).apply();
                        mainActivity.prefsEditor.putString("sshServer", Codec.decode(server)).apply();
                        mainActivity.prefsEditor.putString("sshPort", serverport).apply();
                        mainActivity.prefsEditor.putString("proxyPayload", Codec.decode(payload)).apply();
                    } else if (optInject) {
                        mainActivity.prefsEditor.putBoolean("usarDefaultPayload", false).apply();
                        mainActivity.prefsEditor.putInt("tunnelType", 2).apply();
                        mainActivity.prefsEditor.putString("sshServer", Codec.decode(server)).apply();
                        mainActivity.prefsEditor.putString("sshPort", serverport).apply();
                        mainActivity.prefsEditor.putString("proxyPayload", Codec.decode(payload)).apply();
                    } else if (optTLS) {
                        // usarDefaultPayload is true for the TLS, slow, UDP and V2Ray types and
                        // false for direct, inject and custom TLS.
                        mainActivity.prefsEditor.putBoolean("usarDefaultPayload", true).apply();
                        mainActivity.prefsEditor.putInt("tunnelType", 3).apply();
                        mainActivity.prefsEditor.putString("sshServer", Codec.decode(server)).apply();
                        // The TLS, custom TLS, UDP and V2Ray types take the server's SSLPort,
                        // while direct and inject take ServerPort.
                        mainActivity.prefsEditor.putString("sshPort", serverportssl).apply();
                        mainActivity.prefsEditor.putString("proxyPayload", Codec.decode(payload)).apply();
                        mainActivity.prefsEditor.putString("wsPayload", Codec.decode(payloadssl)).apply();
                    } else if (optTLSCustom) {
                        mainActivity.prefsEditor.putBoolean("usarDefaultPayload", false).apply();
                        mainActivity.prefsEditor.putInt("tunnelType", 4).apply();
                        mainActivity.prefsEditor.putString("sshServer", Codec.decode(server)).apply();
                        mainActivity.prefsEditor.putString("sshPort", serverportssl).apply();
                        mainActivity.prefsEditor.putString("proxyPayload", Codec.decode(payload)).apply();
                        mainActivity.prefsEditor.putString("wsPayload", Codec.decode(payloadssl)).apply();
                    } else if (optSlow) {
                        mainActivity.prefsEditor.putString("chaveKey", chave).apply();
                        mainActivity.prefsEditor.putString("serverNameKey", ns).apply();
                        mainActivity.prefsEditor.putString("dnsKey", dns).apply();
                        mainActivity.prefsEditor.putString("sshServer", "127.0.0.1").apply();
                        mainActivity.prefsEditor.putString("sshPort", "2222").apply();
                        mainActivity.prefsEditor.putBoolean("usarDefaultPayload", true).apply();
                        mainActivity.prefsEditor.putInt("tunnelType", 6).apply();
                    } else if (optUdp) {
                        mainActivity.prefsEditor.putBoolean("usarDefaultPayload", true).apply();
                        mainActivity.prefsEditor.putInt("tunnelType", 7).apply();
                        // The UDP type stores the decoded UDP server address, and puts the
                        // payload's udpResolver value under udpbuffer.
                        mainActivity.prefsEditor.putString("udpserver", Codec.decode(udp_ip)).apply();
                        mainActivity.prefsEditor.putString("udpbuffer", udpreso).apply();
                        mainActivity.prefsEditor.putString("sshServer", Codec.decode(server)).apply();
                        mainActivity.prefsEditor.putString("sshPort", serverportssl).apply();
                        mainActivity.prefsEditor.putString("proxyPayload", Codec.decode(payload)).apply();
                    } else if (optV2) {
                        mainActivity.prefsEditor.putBoolean("usarDefaultPayload", true).apply();
                        mainActivity.prefsEditor.putInt("tunnelType", 8).apply();
                        mainActivity.prefsEditor.putString("sshServer", Codec.decode(server)).apply();
                        mainActivity.prefsEditor.putString("sshPort", serverportssl).apply();
                        mainActivity.prefsEditor.putString("proxyPayload", Codec.decode(payload)).apply();
                        mainActivity.prefsEditor.putString("wsPayload", Codec.decode(payloadssl)).apply();
                        // Point the V2Ray template at the payload's SNI host
                        mainActivity.prefsEditor.putString("v2rayjson", v2json.replace("app.tunnelhost.example", Codec.decode(payloadssl))).apply();
                    }
                    // This final apply commits the puts that no branch applied, such as the names,
                    // the message and the credentials; apply writes asynchronously.
                    mainActivity.prefsEditor.apply();
                    return;
                }
                catch (Exception ex) {
                    // Any failure, JSON errors included, shows the exception message as a short
                    // toast.
                    Toast.makeText(mainActivity.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                // The fragment receives the activity through a public field that is set before
                // show.
                ServerDialogFragment serverDialogFragment = new ServerDialogFragment();
                serverDialogFragment.activity = mainActivity;
                serverDialogFragment.show(mainActivity.getSupportFragmentManager(), serverDialogFragment.getTag());
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                NetworkDialogFragment networkDialogFragment = new NetworkDialogFragment();
                networkDialogFragment.activity = mainActivity;
                networkDialogFragment.show(mainActivity.getSupportFragmentManager(), networkDialogFragment.getTag());
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mainActivity, R.style.BottomSheetDialogTheme);
                View sheetView = LayoutInflater.from(mainActivity).inflate(R.layout.bottom_sheetdialog_reward, null, false);
                // missingId always names the view currently being looked up, so the exception
                // below reports the first button that is absent.
                int missingId = R.id.sheet_cancel;
                MaterialButton cancelButton = (MaterialButton)ViewBindings.findChildViewById(sheetView, R.id.sheet_cancel);
                if (cancelButton != null) {
                    missingId = R.id.sheet_confirm;
                    MaterialButton confirmButton = (MaterialButton)ViewBindings.findChildViewById(sheetView, R.id.sheet_confirm);
                    if (confirmButton != null) {
                        // The root of the inflated layout is assumed to be a LinearLayout; the
                        // cast fails otherwise.
                        LinearLayout linearLayout = (LinearLayout)sheetView;
                        cancelButton.setOnClickListener(new DialogDismissListener(bottomSheetDialog, 1));
                        confirmButton.setOnClickListener(new SheetActionListener(mainActivity, bottomSheetDialog, 3));
                        bottomSheetDialog.setContentView(linearLayout);
                        bottomSheetDialog.show();
                        return;
                    }
                }
                // Reached only when a button is absent. The message carries the full resource
                // name, for example the sheet_confirm ID when only the cancel button was found.
                throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(missingId)));
            }
        }
    }
}
