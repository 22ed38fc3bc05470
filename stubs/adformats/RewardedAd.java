/* Stand-in for the ad service's rewarded ad (Google Mobile Ads); the real SDK is not rebuilt here. */
package adformats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.h41;
import com.google.android.gms.internal.ads.nq;

import java.util.ArrayList;
import java.util.List;

import adkit.AdRequestParams;
import h2.j_2;

public abstract class RewardedAd {
    // Set by a test to make the next load fail with this error; cleared by that load.
    public static j_2 nextLoadError;
    // The unit id of every load asked for, in order.
    public static final List<String> loadedUnits = new ArrayList<>();

    /**
     * Delivers on the main looper: callback.H with a loaded nq, or callback.F with nextLoadError
     * when a test has set one.
     */
    public static void load(Context context, String unitId, AdRequestParams params, final h41 callback) {
        loadedUnits.add(unitId);
        final j_2 error = nextLoadError;
        nextLoadError = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.F(error);
                } else {
                    callback.H(new nq());
                }
            }
        });
    }

    // Sets the full-screen content callback.
    public abstract void b(j3.a_2 contentCallback);
}
