/* Stand-in for two of the ad service's flags (Google Mobile Ads); the real SDK is not rebuilt here. */
package com.google.android.gms.internal.ads;

public final class ag {
    // Both off, so MainApplication initializes on the calling thread.
    public static final ag a = new ag(Boolean.FALSE);
    public static final ag b = new ag(Boolean.FALSE);

    public final Boolean value;

    public ag(Boolean value) {
        this.value = value;
    }

    public Object m() {
        return this.value;
    }
}
