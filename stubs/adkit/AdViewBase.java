/* Stand-in for the ad service's base banner view (Google Mobile Ads); the real SDK is not rebuilt here. */
package adkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdViewBase
extends FrameLayout {
    // The last request passed to loadAd; nothing is fetched.
    public AdRequestParams lastRequest;

    public AdViewBase(Context context) {
        super(context);
    }

    public AdViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequestParams params) {
        this.lastRequest = params;
    }
}
