/* Stand-in for the ad service's flag key (Google Mobile Ads); the real SDK is not rebuilt here. */
package com.google.android.gms.internal.ads;

public final class we {
    public final String name;

    public we(String name) {
        this.name = name;
    }
}
