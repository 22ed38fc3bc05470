/*
 * Robolectric tests of the main screen. They cover picking a server or network from the picker a
 * row opens, and the session countdown. The countdown's deadline is a wall-clock time in
 * milliseconds under timer_launch. The tests also cover the rewarded ad that extends this
 * deadline, and the contact and promotion sheets on the bottom bar. At zero the countdown sends
 * SocksHttpService.ACTION_STOP through LocalBroadcastManager and clears the activity's
 * sessionTimer.
 */
package com.belnovia.esanvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.esanvpn.sevice.SocksHttpService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adformats.RewardedAd;
import app.ui.SessionCountdownTimer;
import h2.j_2;

public class ScreenTest extends AppTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a row of the picker that the main screen's row opened. */
    private static Fragment pick(MainActivity activity, View row, int position) {
        row.performClick();
        idle();
        // The picker is taken as the first fragment in the manager, so this relies on no other
        // fragment being present.
        Fragment picker = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) picker.getView();
        // The list is measured and laid out at 1080 px wide with unbounded height so its rows get
        // bound; findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return picker;
    }

    @Test
    public void picksAServer() throws Exception {
        MainActivity activity = launchWith(sampleConfig());
        Fragment picker = pick(activity, activity.viewHolder.serverRow, 1);
        // Picking a row also removes the picker.
        assertFalse(picker.isAdded());
        assertEquals("1", store("LastSelectedServer"));
        assertEquals("Singapore 1", text(activity, R.id.itemName));
    }

    @Test
    public void picksAServerWhoseFlagIsMissing() throws Exception {
        JSONObject config = sampleConfig();
        // A flag code with no matching image must still let the server be picked and stored.
        config.getJSONArray("Servers").getJSONObject(1).put("FLAG", "XX");
        MainActivity activity = launchWith(config);
        pick(activity, activity.viewHolder.serverRow, 1);
        assertEquals("1", store("LastSelectedServer"));
    }

    @Test
    public void picksANetwork() throws Exception {
        MainActivity activity = launchWith(sampleConfig());
        Fragment picker = pick(activity, activity.viewHolder.networkRow, 2);
        assertFalse(picker.isAdded());
        assertEquals("2", store("LastSelectedPayload"));
        // A network choice is stored under two keys with the same index.
        assertEquals("2", store("network_selected"));
        assertEquals("TRUE V2Ray", text(activity, R.id.networkName));
        assertEquals(View.GONE, activity.findViewById(R.id.networkInfo).getVisibility());
    }

    @Test
    public void countsDownAndStopsTheTunnelAtZero() throws Exception {
        MainActivity activity = launchWith(sampleConfig());
        // Built directly so onTick can be called with chosen values without waiting.
        SessionCountdownTimer timer = new SessionCountdownTimer(activity, 1);
        TextView view = activity.viewHolder.timerText;
        // 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s and shows as 01:02:05; above one hour the
        // colour is the good one.
        timer.onTick(3725000);
        assertEquals("01:02:05", view.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorBackgroundTimerGood), view.getCurrentTextColor());
        // Exactly 3,600,000 ms, one hour, already turns red.
        timer.onTick(3600000);
        assertEquals(ContextCompat.getColor(activity, R.color.colorBackgroundTimerRed), view.getCurrentTextColor());

        List<Intent> stops = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stops.add(intent);
            }
        }, new IntentFilter(SocksHttpService.ACTION_STOP));
        // A deadline 2 s ahead is kept by startTimer, and idling the looper for 3 s runs the ticks
        // past zero.
        activity.prefsEditor.putLong("timer_launch", System.currentTimeMillis() + 2000).apply();
        activity.startTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:00", view.getText().toString());
        assertEquals(1, stops.size());
        assertNull(activity.sessionTimer);
        assertEquals("Time is up: the VPN was stopped", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addTimeAndStartTimerKeepTheDeadlineInBounds() throws Exception {
        MainActivity activity = launchWith(sampleConfig());
        long now = System.currentTimeMillis();
        // An expired deadline: the time is added to now, and the countdown gets a fresh 10 minutes.
        activity.prefsEditor.putLong("timer_launch", now - 5000).apply();
        activity.startTimer();
        // Each check allows 1000 ms for the time between reading now and the call.
        assertEquals(now + activity.LAUNCH_TIMER_MS, activity.prefs.getLong("timer_launch", 0), 1000);
        activity.prefsEditor.putLong("timer_launch", now - 5000).apply();
        // An expired deadline is not extended from itself: one hour is added to now.
        activity.addTime(activity.ONE_HOUR_MS);
        assertEquals(now + activity.ONE_HOUR_MS, activity.prefs.getLong("timer_launch", 0), 1000);
        // A future deadline is extended from itself, up to 72 h ahead.
        activity.addTime(activity.ONE_HOUR_MS);
        assertEquals(now + 2 * activity.ONE_HOUR_MS, activity.prefs.getLong("timer_launch", 0), 1000);
        activity.prefsEditor.putLong("timer_launch", now + 71 * activity.ONE_HOUR_MS).apply();
        activity.addTime(2 * activity.ONE_HOUR_MS);
        // 71 h plus 2 h would be 73 h ahead, so the deadline is capped at now plus
        // MAX_TIME_LIMIT_MS.
        assertEquals(now + activity.MAX_TIME_LIMIT_MS, activity.prefs.getLong("timer_launch", 0), 1000);
    }

    @Test
    public void addsTwelveHoursForAWatchedAd() throws Exception {
        MainActivity activity = launchWith(sampleConfig());
        // Idling first lets the launch store its deadline before it is read.
        idle();
        long deadline = activity.prefs.getLong("timer_launch", 0);
        activity.viewHolder.addTimeButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Confirming hides the sheet and shows a progress dialog; RewardedAd.load posts its result
        // to the main looper, so the idle below delivers the loaded ad.
        sheet.findViewById(R.id.sheet_confirm).performClick();
        assertFalse(sheet.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        idle();
        assertFalse(progress.isShowing());
        // Exact equality holds because the deadline was in the future, so the 12 hours are added
        // to it and not to now.
        assertEquals(deadline + activity.HALF_DAY_MS, activity.prefs.getLong("timer_launch", 0));
        assertEquals("12 hours added", ShadowToast.getTextOfLatestToast());
        // Less than an hour was left before, so adding 12 hours makes the display start with 12:.
        assertTrue(text(activity, R.id.timerTextView).startsWith("12:"));
        assertNull(activity.adInstance);

        // An ad that does not load adds nothing.
        RewardedAd.nextLoadError = new j_2(3, "no fill");
        activity.viewHolder.addTimeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_confirm).performClick();
        idle();
        assertEquals("Could not load the ad, try again later", ShadowToast.getTextOfLatestToast());
        // The deadline is unchanged from the successful case.
        assertEquals(deadline + activity.HALF_DAY_MS, activity.prefs.getLong("timer_launch", 0));
    }

    @Test
    public void bottomBarOpensTheContactAndPromotionSheets() throws Exception {
        MainActivity activity = launchWith(sampleConfig());
        // performIdentifierAction acts as a tap on that menu item.
        activity.viewHolder.bottomNav.getMenu().performIdentifierAction(R.id.nav_contact, 0);
        idle();
        Fragment contact = activity.getSupportFragmentManager().findFragmentByTag("contact");
        contact.getView().findViewById(R.id.contact_line).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(link.getAction())) link = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://chat.example/groups/app-community", link.getDataString());

        activity.viewHolder.bottomNav.getMenu().performIdentifierAction(R.id.nav_promotion, 0);
        idle();
        View promotion = activity.getSupportFragmentManager().findFragmentByTag("promotion").getView();
        View page = promotion.findViewById(R.id.title_text_dtac);
        // The section starts collapsed; a click on its content shows it and turns the arrow by 180
        // degrees, and a second click hides it again.
        assertEquals(View.GONE, page.getVisibility());
        promotion.findViewById(R.id.content_dtac).performClick();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(180f, promotion.findViewById(R.id.title_swift_dtac).getRotation(), 0);
        promotion.findViewById(R.id.content_dtac).performClick();
        assertEquals(View.GONE, page.getVisibility());
    }
}
