/*
 * Runs MainActivity under Robolectric against the shared test server and checks what happens at
 * startup. It checks the empty profile screen and the ad loads, the notification permission
 * request and its answer, and when the Play update manager is asked to start an update flow. Each
 * test launches a fresh activity through AppTest, whose set-up resets the static state these
 * assertions read.
 */
package com.belnovia.esanvpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adformats.RewardedAd;
import adkit.AdViewBase;
import adsinit.AdInitializer;
import com.google.android.gms.internal.ads.nq;
import app.ui.MainResultCallbacks;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppStartTest extends AppTest {

    @Test
    public void startsToTheMainScreenWithItsAds() throws Exception {
        MainActivity activity = launch().get();
        assertEquals(View.VISIBLE, activity.viewHolder.profileEmpty.getVisibility());
        assertEquals(View.GONE, activity.viewHolder.profileNotEmpty.getVisibility());
        assertEquals("Connect", activity.viewHolder.startButton.getText().toString());
        assertTrue(AdInitializer.getInstance().isInitialized);
        assertNotNull(((AdViewBase) activity.viewHolder.adView).lastRequest);
        // The fifth interstitial is set asynchronously, so the test runs the main looper until it
        // appears and only then checks the load order.
        waitFor(() -> activity.interstitialAdQuinary != null);
        // loadedUnits was cleared in set-up, so it holds only this launch's five loads, in this
        // order.
        assertEquals(Arrays.asList("YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2", "YOUR_AD_UNIT_ID_3",
                "YOUR_AD_UNIT_ID_4", "YOUR_AD_UNIT_ID_5"), RewardedAd.loadedUnits);
        assertNotNull(activity.interstitialAdPrimary);

        // A preloaded ad, once shown and dismissed, is loaded again.
        ((nq) activity.interstitialAdSecondary).b(activity, () -> { });
        // Indices 0 to 4 hold the startup loads, so index 5 is the first load after the ad is
        // shown, and it must be the second unit again.
        assertEquals("YOUR_AD_UNIT_ID_2", RewardedAd.loadedUnits.get(5));
    }

    @Test
    public void asksForTheNotificationPermission() {
        TedPermissionActivity.P = null;
        MainActivity activity = launch().get();
        // The next activity this screen started is the permission screen, which is given the
        // single permission in its "permissions" extra.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        assertArrayEquals(new String[] {"android.permission.POST_NOTIFICATIONS"}, request.getStringArrayExtra("permissions"));
        // The first-request flag for this permission already reads false once the request has been
        // sent.
        assertFalse(activity.getSharedPreferences("PREFS_NAME_PERMISSION", 0)
                .getBoolean("IS_FIRST_REQUEST_android.permission.POST_NOTIFICATIONS", true));

        // The permission is granted before the permission screen is built, so that screen has
        // nothing left to ask and finishes at once.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        TedPermissionActivity screen = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        assertTrue(TedPermissionActivity.P.isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checksTheStoreForAnAppUpdateAtStartAndResume() {
        ActivityController<MainActivity> controller = launch();
        idle();
        MainActivity activity = controller.get();
        // The availability that each started update flow was given.
        List<Integer> flows = new ArrayList<>();
        // Records the availability of each info passed to startUpdateFlowForResult before the fake
        // handles the call, so flows lists every started flow in order.
        FakeAppUpdateManager store = new FakeAppUpdateManager(activity) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity from, int requestCode) {
                flows.add(info.updateAvailability());
                return super.startUpdateFlowForResult(info, type, from, requestCode);
            }
        };
        activity.updateManager = store;
        // Makes the fake report the availability that a started flow later records as
        // UPDATE_AVAILABLE.
        store.setUpdateAvailable(2);
        controller.pause().resume();
        idle();
        // onResume acts only on an update already in progress.
        assertEquals(Arrays.asList(), flows);

        // The check at start takes an available update at once.
        new MainResultCallbacks(activity, 2).onSuccess(store.getAppUpdateInfo().getResult());
        assertEquals(Arrays.asList(UpdateAvailability.UPDATE_AVAILABLE), flows);

        // Accepting the update and starting its download puts the fake into an update in progress.
        // The next onResume then starts a flow that records
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS.
        store.userAcceptsUpdate();
        store.downloadStarts();
        controller.pause().resume();
        idle();
        assertEquals(Arrays.asList(UpdateAvailability.UPDATE_AVAILABLE,
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS), flows);
    }
}
