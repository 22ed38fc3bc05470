/*
 * Base class for the app's Robolectric tests. Before each test it starts a MockWebServer that
 * answers /config with configBody and every other path with onlineBody. It also sets
 * ESAN_CONFIG_URL to that server and resets the VpnLog, RewardedAd and VPN consent statics that
 * earlier tests may have changed. Its helpers build, encrypt and save configs in the form the app
 * reads, run the main looper, and launch activities that are paused again after the test.
 */
package com.belnovia.esanvpn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import adformats.RewardedAd;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import status.LogLevel;
import status.VpnLog;

/**
 * Shared set-up: a config server on loopback that MainDetail.a() points at, and fresh statics.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    public MockWebServer server;
    /** What /config answers; null drops the connection. */
    public String configBody = "";
    public String onlineBody = "[{\"onlines\": \"12\", \"limite\": \"50\"}]";

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path other than /config gets onlineBody, so the servers' online.json
                // requests are answered here once sampleConfig points them at this server.
                if (!request.getPath().equals("/config")) return new MockResponse().setBody(onlineBody);
                return configBody == null ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                        : new MockResponse().setBody(configBody);
            }
        });
        server.start();
        System.setProperty("ESAN_CONFIG_URL", server.url("/config").toString());
        VpnLog.lastState = "NOPROCESS";
        VpnLog.lastLevel = LogLevel.LEVEL_NOTCONNECTED;
        RewardedAd.loadedUnits.clear();
        RewardedAd.nextLoadError = null;
        // A non-null prepare result makes VpnService.prepare return an intent, so
        // VpnHelper.isReady is false until a test changes this.
        ShadowVpnService.setPrepareResult(new Intent());
    }

    @After
    public void stopServer() throws Exception {
        // Paused activities no longer listen to VpnLog's states.
        for (ActivityController<MainActivity> controller : launched) controller.pause();
        server.shutdown();
    }

    /** The stub config, its servers' online.json on this test's server. */
    public JSONObject sampleConfig() throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config/config.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < 2; i++) {
            config.getJSONArray("Servers").getJSONObject(i).put("ServerIP", encode("127.0.0.1:" + server.getPort()));
        }
        return config;
    }

    /** The config response: Codec's format, Base64 of the JSON XORed with the key. */
    public static String encrypt(String json) {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        // The key comes from the system property ESAN_SECRET_KEY. It must match the key the app
        // decrypts with, and an unset property makes this line throw.
        byte[] key = System.getProperty("ESAN_SECRET_KEY").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            // XOR is its own inverse, so Codec.decrypt restores the JSON by applying the same
            // repeated key. With a 3-byte key, data index 4 uses key index 4 % 3 = 1.
            data[i] ^= key[i % key.length];
        }
        return Base64.getEncoder().encodeToString(data);
    }

    public void serveConfig(JSONObject config) {
        configBody = encrypt(config.toString());
    }

    /** The app started with this config already saved, and served as the latest. */
    public MainActivity launchWith(JSONObject config) throws Exception {
        // commit writes synchronously, so the saved config is in place before the activity starts.
        // "update" holds the version, the same key ConfigSaveTask writes.
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreference", 0).edit()
                .putString("config", config.toString()).putString("update", config.getString("Version")).commit();
        serveConfig(config);
        return launch().get();
    }

    public static String store(String key) {
        // String.valueOf turns an absent key into "null" instead of throwing.
        return String.valueOf(RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreference", 0).getAll().get(key));
    }

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Runs at most 250 rounds of 20 ms, about five seconds. When time runs out it returns
        // without failing, and the caller's next assertion reports the failure.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs anything posted at the moment the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    public ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recorded so that stopServer can pause every activity this test launched.
        launched.add(controller);
        return controller;
    }
}
