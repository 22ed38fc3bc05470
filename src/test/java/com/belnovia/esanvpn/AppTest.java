package com.belnovia.esanvpn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import adformats.RewardedAd;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import status.LogLevel;
import status.VpnLog;
import update.UpdateManager;
import update.UpdateManagerFactory;

/**
 * Shared set-up: a config server on loopback that MainDetail.a() points at, and fresh statics.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    public MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("ESAN_CONFIG_URL", server.url("/config").toString());
        VpnLog.updateState("NOPROCESS", "", 0, LogLevel.LEVEL_NOTCONNECTED);
        UpdateManagerFactory.component = null;
        UpdateManager.storeAnswer = new w4.a_2(1, false);
        RewardedAd.loadedUnits.clear();
        RewardedAd.nextLoadError = null;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The stub config, as the config server holds it. */
    public static JSONObject sampleConfig() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config/config.json")), StandardCharsets.UTF_8));
    }

    /** The config response: Codec's format, Base64 of the JSON XORed with the key. */
    public static String encrypt(String json) {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        byte[] key = System.getProperty("ESAN_SECRET_KEY").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= key[i % key.length];
        }
        return Base64.getEncoder().encodeToString(data);
    }

    public void serveConfig(JSONObject config) {
        server.enqueue(new MockResponse().setBody(encrypt(config.toString())));
    }

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }
}
