/* Stand-in for the ad service's process-wide context holder (Google Mobile Ads); the real SDK is not rebuilt here. */
package appcontext;

import android.content.Context;

public final class ContextHolder {
    public static ContextHolder instance;

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
