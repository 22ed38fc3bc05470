/* Stand-in for the ad service's banner view (Google Mobile Ads); the real SDK is not rebuilt here. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import adkit.AdViewBase;

public final class AdView
extends AdViewBase {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
