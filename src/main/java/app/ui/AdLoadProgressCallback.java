/*
 * Load callback for an ad requested while a progress dialog is shown. Either outcome first
 * dismisses the dialog. A failure shows the time_error toast. A success stores the ad in
 * adInstance, hooks an AdEventCallback of kind 1 to it, and shows the ad with a
 * MainResultCallbacks of kind 3, whose d() grants the extra time.
 */
package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.android.gms.internal.ads.h41;
import com.google.android.gms.internal.ads.nq;
import com.belnovia.esanvpn.MainActivity;
import com.belnovia.esanvpn.R;

import h2.j_2;

public final class AdLoadProgressCallback
extends h41 {
    public final MainActivity activity;
    public final ProgressDialog progressDialog;

    public AdLoadProgressCallback(MainActivity mainActivity, ProgressDialog progressDialog) {
        this.activity = mainActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void F(j_2 adError) {
        MainActivity mainActivity = this.activity;
        Dialog dialog = this.progressDialog;
        // The dialog may be null or already closed, so it is dismissed only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Toast.makeText(mainActivity, R.string.time_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void H(Object object) {
        nq loadedAd = (nq)object;
        MainActivity mainActivity = this.activity;
        // Stores the ad and attaches event kind 1, which clears adInstance again when that event
        // fires.
        mainActivity.adInstance = loadedAd;
        AdEventCallback adEventCallback = new AdEventCallback(1, mainActivity);
        loadedAd.c.a = adEventCallback;
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // adInstance is read again rather than the local ad being used; if it is null at this
        // point, the error toast below is shown instead of the ad.
        if ((loadedAd = mainActivity.adInstance) != null) {
            // MainResultCallbacks carries the reward handler d, which adds HALF_DAY_MS and
            // restarts the timer.
            MainResultCallbacks mainResultCallbacks = new MainResultCallbacks(mainActivity, 3);
            loadedAd.b(mainActivity, mainResultCallbacks);
            return;
        }
        Toast.makeText(mainActivity, R.string.time_error, Toast.LENGTH_SHORT).show();
    }
}
