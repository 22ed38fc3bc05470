/*
 * Runs the app once under Robolectric against two local HTTP servers and prints every visible
 * text, as a manual demonstration with no assertions. The system property points the config fetch
 * at the first server. Stub files are read relative to the working directory. If the update sheet
 * shows, it is confirmed and the screen is printed again once the online count arrives. Both
 * servers are stopped in finally, even if launching fails.
 */
package com.belnovia.esanvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start command (README): serves stubs/config on 127.0.0.1:80 and 127.0.0.2:80, points the
 * native stand-in at it, launches the app in Robolectric and prints what a person would see;
 * then presses the update sheet's button and prints the main screen again.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Each address serves its own online file, online-<address>.json, so each server gets its
        // own count.
        HttpServer first = serve("127.0.0.1");
        HttpServer second = serve("127.0.0.2");
        // Set before the activity is built, so the first fetch already uses this URL.
        System.setProperty("ESAN_CONFIG_URL", "http://127.0.0.1/config");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            print(activity);
            Dialog sheet = ShadowDialog.getLatestDialog();
            // If no sheet is showing, only the first screen is printed.
            if (sheet != null && sheet.isShowing()) {
                System.out.println("> pressing \"Update\"");
                sheet.findViewById(R.id.update_confirm).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                TextView online = activity.findViewById(R.id.itemInfo);
                AppTest.waitFor(() -> online.getText().length() > 0);
                print(activity);
            }
        } finally {
            first.stop(0);
            second.stop(0);
        }
    }

    private static HttpServer serve(String address) throws Exception {
        // A backlog of 0 lets the system choose its default.
        HttpServer server = HttpServer.create(new InetSocketAddress(address, 80), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only /config returns the config, encrypted through AppTest.encrypt; every other path
            // returns this address's online file.
            String body = path.equals("/config")
                    ? AppTest.encrypt(read("stubs/config/config.json"))
                    : read("stubs/config/online-" + address + ".json");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so the declared
            // Content-Length matches what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String read(String file) throws java.io.IOException {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }

    private static void print(MainActivity activity) {
        System.out.println("=== main screen");
        dump(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== sheet");
            dump(dialog.getWindow().getDecorView());
        }
    }

    /** Every shown text, in screen order. */
    private static void dump(View view) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children are visited depth-first in index order, which gives the printed screen order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
