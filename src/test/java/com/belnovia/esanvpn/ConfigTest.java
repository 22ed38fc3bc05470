/*
 * Robolectric tests of the config check. A served config opens an update sheet whose confirm
 * button applies it to the main screen. Its "later" button leaves the config key holding the text
 * null. A check started from the bottom bar, or with true, toasts its outcome, while a check with
 * false stays silent. The last two tests check that the online count is coloured by load and lands
 * only in the row whose position it was loaded for.
 */
package com.belnovia.esanvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import app.network.OnlineCountLoader;
import app.network.ServerAdapter;

public class ConfigTest extends AppTest {

    /**
     * Casts the view found by id to TextView, so an id that names any other kind of view throws
     * ClassCastException.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fetchesTheConfigShowsTheUpdateSheetAndAppliesIt() throws Exception {
        serveConfig(sampleConfig());
        MainActivity activity = launch().get();
        // The sheet only appears after the fetch completes off the main thread, so the test polls
        // instead of asserting right after launch.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("New config 1.5", ((TextView) sheet.findViewById(R.id.update_title)).getText().toString());
        assertEquals("Two servers and three networks.", ((TextView) sheet.findViewById(R.id.update_message)).getText().toString());

        sheet.findViewById(R.id.update_confirm).performClick();
        // Confirming replaces the sheet with a progress dialog, so it is captured now, before
        // idling, to check that this same dialog is closed afterwards.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Advancing the main looper by one second runs the delayed work that dismisses the
        // progress dialog and fills the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        assertEquals("1.5", store("update"));
        assertEquals(View.VISIBLE, activity.viewHolder.profileNotEmpty.getVisibility());
        assertEquals("AIS Direct", text(activity, R.id.networkName));
        assertEquals("SSH direct", text(activity, R.id.networkInfo));
        assertEquals("Thailand 1", text(activity, R.id.itemName));
        assertEquals("Version 1.5", activity.viewHolder.configVersion.getText().toString());
        // The online count for the selected server is fetched separately after the row is filled,
        // so the test waits until the text is non-empty.
        waitFor(() -> text(activity, R.id.itemInfo).length() > 0);
        assertEquals("Online 12/50", text(activity, R.id.itemInfo));
        // The first launch's 30 minutes.
        assertTrue(activity.viewHolder.timerText.getText().toString().matches("00:(30:00|29:5\\d)"));
    }

    @Test
    public void laterClosesTheSheetAndKeepsTheSavedConfig() throws Exception {
        serveConfig(sampleConfig());
        MainActivity activity = launch().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_later).performClick();
        // No new dialog was opened, so the latest dialog is still the sheet, and it must now be
        // hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The key holds the literal text null, so no config was applied, which is why the
        // empty-profile view is the one shown.
        assertEquals("null", store("config"));
        assertEquals(View.VISIBLE, activity.viewHolder.profileEmpty.getVisibility());
    }

    @Test
    public void toastsTheOutcomeOnlyWhenAskedTo() throws Exception {
        MainActivity activity = launchWith(sampleConfig());
        // The launch's own check has reached the server, yet no toast is shown, because a check on
        // launch is silent.
        waitFor(() -> server.getRequestCount() > 0);
        assertNull(ShadowToast.getLatestToast());
        // Same version: no sheet; the bottom bar's check says it is up to date.
        activity.viewHolder.bottomNav.getMenu().performIdentifierAction(R.id.nav_update, 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The config is up to date", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Each of two failing responses, an unreadable body and a null configBody, must be silent
        // when not asked for and toast an error when asked for.
        for (String body : new String[] {"not a config", null}) {
            configBody = body;
            ShadowToast.reset();
            // The count is snapshotted so the wait below is satisfied by this fetch's request, not
            // an earlier one.
            int requests = server.getRequestCount();
            activity.fetchServerConfig(false);
            waitFor(() -> server.getRequestCount() > requests);
            // The request count rises as soon as the server sees the request, before the app
            // handles the reply; the sleep and the idle let any toast reach the main thread, so
            // the null check below is meaningful.
            Thread.sleep(200);
            idle();
            assertNull(ShadowToast.getLatestToast());
            activity.fetchServerConfig(true);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Could not check the config", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void coloursTheOnlineCountByLoad() {
        TextView view = new TextView(org.robolectric.RuntimeEnvironment.getApplication());
        // The tag 0 matches the position 0 given to the loader below.
        view.setTag(0);
        // With a limit of 50 the cases pin the boundaries: 34 is good, 35 through 44 are moderate,
        // 45 and above are poor.
        int[][] cases = {{34, R.color.ping_good}, {35, R.color.ping_moderate}, {44, R.color.ping_moderate},
                {45, R.color.ping_poor}, {60, R.color.ping_poor}};
        for (int[] c : cases) {
            // run() is called on the test thread, so the text and colour are set by the time it
            // returns; the body mimics the online endpoint, with both numbers as strings.
            new OnlineCountLoader(0, view.getContext(), view, "[{\"onlines\": \"" + c[0] + "\", \"limite\": \"50\"}]",
                    new HashMap()).run();
            assertEquals("Online " + c[0] + "/50", view.getText().toString());
            assertEquals(ContextCompat.getColor(view.getContext(), c[1]), view.getCurrentTextColor());
        }
    }

    @Test
    public void showsAnOnlineCountOnlyInTheRowItBelongsTo() {
        TextView view = new TextView(org.robolectric.RuntimeEnvironment.getApplication());
        HashMap cache = new HashMap();
        String host = encode("127.0.0.1:" + server.getPort());
        ServerAdapter.loadOnlineInfo(0, view.getContext(), view, host, cache);
        // The cache is keyed by row position and fills once the fetch for that position finishes.
        waitFor(() -> cache.containsKey(0));
        assertEquals("Online 12/50", view.getText().toString());
        // The row is reused for server 1, whose count is not in yet, then again for server 0.
        onlineBody = "[{\"onlines\": \"45\", \"limite\": \"50\"}]";
        ServerAdapter.loadOnlineInfo(1, view.getContext(), view, host, cache);
        // Position 1 has no cached count yet, so the reused row is cleared at once rather than
        // keeping server 0's count.
        assertEquals("", view.getText().toString());
        ServerAdapter.loadOnlineInfo(0, view.getContext(), view, host, cache);
        // Waiting for position 1's late reply shows that its count of 45 did not overwrite the
        // row, which now belongs to position 0 again.
        waitFor(() -> cache.containsKey(1));
        assertEquals("Online 12/50", view.getText().toString());
    }
}
