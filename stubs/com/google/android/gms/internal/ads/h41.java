/* Stand-in for the ad service's rewarded ad load callback (Google Mobile Ads); the real SDK is not rebuilt here. */
package com.google.android.gms.internal.ads;

import h2.j_2;

public abstract class h41 {
    // The load failed.
    public abstract void F(j_2 error);

    // The load succeeded; ad is the loaded nq.
    public abstract void H(Object ad);
}
