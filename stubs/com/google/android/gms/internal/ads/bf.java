/* Stand-in for the ad service's flag registry (Google Mobile Ads); the real SDK is not rebuilt here. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bf {
    public static final we w9 = new we("w9");

    // The flags are fixed here, so there is nothing to load.
    public static void a(Context context) {
    }
}
