/* Stand-in for the ad service's loaded rewarded ad (Google Mobile Ads); the real SDK is not rebuilt here. */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adformats.RewardedAd;

public final class nq
extends RewardedAd {
    public final CallbackSlot c = new CallbackSlot();

    @Override
    public void b(j3.a_2 contentCallback) {
        this.c.a = contentCallback;
    }

    /**
     * Shows the ad at once: shown (I), reward earned (listener.d), dismissed (E), then cleared (G).
     */
    public void b(Activity activity, h2.m_2 listener) {
        j3.a_2 callback = this.c.a;
        if (callback != null) {
            callback.I();
        }
        listener.d();
        if (callback != null) {
            callback.E();
            callback.G();
        }
    }

    public static final class CallbackSlot {
        public j3.a_2 a;
    }
}
