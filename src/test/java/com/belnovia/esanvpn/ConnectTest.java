/*
 * Robolectric tests of connecting and of the settings the start button stores. Consent goes
 * through VpnService.prepare, controlled here by ShadowVpnService. Robolectric does not run
 * started services, so the test builds and starts SocksHttpService by hand. Progress is read from
 * VpnLog.lastState and from the button and status texts. A listening loopback socket takes the
 * server's place for a successful connect, and a port that was closed again takes it for a refused
 * one.
 */
package com.belnovia.esanvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belnovia.esanvpn.sevice.SocksHttpService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetAddress;
import java.net.ServerSocket;

import status.VpnLog;

public class ConnectTest extends AppTest {

    private MainActivity launchAgainst(int port) throws Exception {
        JSONObject config = sampleConfig();
        JSONObject first = config.getJSONArray("Servers").getJSONObject(0);
        first.put("ServerIP", encode("127.0.0.1")).put("ServerPort", String.valueOf(port));
        return launchWith(config);
    }

    /**
     * Takes the next service intent the activity sent, checks that it targets SocksHttpService,
     * and drives onCreate and onStartCommand itself with flags 0 and start id 1.
     */
    private static void startTheService(MainActivity activity) {
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(SocksHttpService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(SocksHttpService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void connectsAndDisconnects() throws Exception {
        // Port 0 picks a free port; the kernel completes TCP handshakes into the backlog of 1 even
        // though accept() is never called, so the tunnel's connect succeeds.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            MainActivity activity = launchAgainst(listener.getLocalPort());
            // A null prepare result means consent is already granted, so the click goes straight
            // to starting the service.
            ShadowVpnService.setPrepareResult(null);
            activity.viewHolder.startButton.performClick();
            startTheService(activity);
            // The tunnel reports its state from other threads, so the test polls until it reaches
            // STARTED; the idle then runs the main-thread UI updates.
            waitFor(() -> "STARTED".equals(VpnLog.lastState));
            idle();
            assertEquals("Disconnect", activity.viewHolder.startButton.getText().toString());
            assertEquals("Connected", activity.viewHolder.connectStatus.getText().toString());
            assertTrue(VpnLog.isTunnelActive());

            activity.viewHolder.startButton.performClick();
            idle();
            // The second click stops the tunnel, and after idling the state is STOPPING with the
            // button back to Connect.
            assertEquals("STOPPING", VpnLog.lastState);
            assertEquals("Connect", activity.viewHolder.startButton.getText().toString());
            assertEquals("Disconnected", activity.viewHolder.connectStatus.getText().toString());
        }
    }

    @Test
    public void reportsAClosedPort() throws Exception {
        int port;
        // The socket is only used to obtain a free port and is closed at once, so a connect to
        // that port is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        MainActivity activity = launchAgainst(port);
        ShadowVpnService.setPrepareResult(null);
        activity.viewHolder.startButton.performClick();
        startTheService(activity);
        waitFor(() -> "NOPROCESS".equals(VpnLog.lastState));
        idle();
        assertFalse(VpnLog.isTunnelActive());
        // The reason in parentheses depends on the failure, so only the prefix is checked.
        assertTrue(activity.viewHolder.connectStatus.getText().toString().startsWith("Connection failed ("));
        assertEquals("Connect", activity.viewHolder.startButton.getText().toString());
    }

    @Test
    public void asksForVpnConsentAndReportsACancelOrANotReadyState() throws Exception {
        MainActivity activity = launchWith(sampleConfig());
        // No null prepare result is set here, so the click records USER_VPN_PERMISSION and opens
        // the consent activity for a result.
        activity.viewHolder.startButton.performClick();
        assertEquals("USER_VPN_PERMISSION", VpnLog.lastState);
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();

        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertEquals("USER_VPN_PERMISSION_CANCELLED", VpnLog.lastState);
        idle();
        assertEquals("VPN permission cancelled", activity.viewHolder.connectStatus.getText().toString());

        // Approved, but the system still wants consent: nothing starts.
        activity.viewHolder.startButton.performClick();
        // Consent is still required by the shadow, so even a RESULT_OK reply ends as
        // USER_VPN_PASSWORD_CANCELLED and no service is started.
        consent = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        assertEquals("USER_VPN_PASSWORD_CANCELLED", VpnLog.lastState);

        ShadowVpnService.setPrepareResult(null);
        // Once prepare returns null, the same RESULT_OK reply goes on to start SocksHttpService.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        startTheService(activity);
    }

    /**
     * Mutates payload 0 of the given config in place: exactly one of the eight flags is set true,
     * and the SNI, payload and web proxy fields are filled with encoded values, so the next
     * storedType call sees these changes.
     */
    private JSONObject payload(JSONObject config, String flag) throws Exception {
        JSONObject payload = config.getJSONArray("Payloads").getJSONObject(0);
        for (String f : new String[] {"isSSL", "isPayloadSSL", "isInject", "isDirect", "isSlow", "isWeb", "isUDP", "isV2ray"}) {
            payload.put(f, f.equals(flag));
        }
        return payload.put("SNI", encode("sni.example")).put("Payload", encode("GET /")).put("Slowdns", "dns.example")
                .put("udpResolver", "udp-resolver").put("WebProxy", encode("web.example")).put("WebPort", "3128");
    }

    /** Stores the settings of payload 0 with only this flag set and returns tunnelType. */
    private String storedType(MainActivity activity, JSONObject config) throws Exception {
        // The config is saved before the click, so the values asserted afterwards come from the
        // payload just edited.
        activity.prefsEditor.putString("config", config.toString()).apply();
        activity.viewHolder.startButton.performClick();
        return store("tunnelType");
    }

    @Test
    public void storesTheSettingsOfEachPayloadType() throws Exception {
        JSONObject config = sampleConfig();
        config.getJSONArray("Servers").getJSONObject(0)
                .put("ServerIP", encode("ssh.example")).put("ServerUDP", encode("udp.example"));
        MainActivity activity = launchWith(config);
        // Each case gives a flag, the expected tunnelType, and the expected sshPort: 2222 for
        // direct, inject and slow DNS, 2443 for the rest.
        String[][] cases = {{"isDirect", "1", "2222"}, {"isInject", "2", "2222"}, {"isSSL", "3", "2443"},
                {"isPayloadSSL", "4", "2443"}, {"isSlow", "6", "2222"}, {"isUDP", "7", "2443"}, {"isV2ray", "8", "2443"}};
        for (String[] c : cases) {
            payload(config, c[0]);
            assertEquals(c[0], c[1], storedType(activity, config));
            assertEquals(c[0], c[2], store("sshPort"));
            assertEquals(c[0], c[0].equals("isSlow") ? "127.0.0.1" : "ssh.example", store("sshServer"));
        }
        // These keys are checked once, after the last case, which is V2Ray.
        assertEquals("dns.example", store("dnsKey"));
        assertEquals("udp.example", store("udpserver"));
        assertEquals("udp-resolver", store("udpbuffer"));
        // The decoded SNI is stored as the address field of a small JSON object.
        assertEquals("{\"address\":\"sni.example\"}", store("v2rayjson"));
        assertEquals("sni.example", store("wsPayload"));
        assertEquals("GET /", store("proxyPayload"));
        assertEquals("127.0.0.1", store("proxyRemoto"));

        // The first true flag wins, in the order direct, inject, SSL, payload SSL, slow, UDP, V2Ray.
        payload(config, "isV2ray").put("isSSL", true).put("isDirect", true);
        // V2Ray, SSL and direct are all set, and direct is first in the order, so the type is 1.
        assertEquals("1", storedType(activity, config));

        // Web payloads take the remote proxy from the payload.
        payload(config, "isWeb");
        storedType(activity, config);
        assertEquals("web.example", store("proxyRemoto"));
        assertEquals("3128", store("proxyRemotoPorta"));

        // userorhwid: the saved login replaces the server's credentials.
        assertEquals("demo", store("sshUser"));
        // commit() writes synchronously, so the login is in place before the next click reads it.
        activity.storage.settings.edit().putBoolean("userorhwid", true).putString("userlogin", "me")
                .putString("passwlogin", "secret").commit();
        storedType(activity, config);
        assertEquals("me", store("sshUser"));
        assertEquals("secret", store("sshPass"));
        // In this mode the UDP fields take the saved login as well: the password goes to udpauth
        // and the user name to udpobfs.
        assertEquals("secret", store("udpauth"));
        assertEquals("me", store("udpobfs"));
        assertEquals("Thailand 1", store("ServerName"));
    }
}
