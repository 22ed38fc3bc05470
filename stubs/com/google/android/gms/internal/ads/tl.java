/* Stand-in for the ad service's adapter creator (Google Mobile Ads); the real SDK is not rebuilt here. */
package com.google.android.gms.internal.ads;

public final class tl {
}
