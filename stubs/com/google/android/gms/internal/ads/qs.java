/* Stand-in for the ad service's logger (Google Mobile Ads); the real SDK is not rebuilt here. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class qs {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void h(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
