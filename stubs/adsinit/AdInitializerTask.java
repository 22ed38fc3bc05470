/* Stand-in for the ad service's initialization task (Google Mobile Ads); the real SDK is not rebuilt here. */
package adsinit;

import android.content.Context;

public final class AdInitializerTask
implements Runnable {
    public final AdInitializer initializer;
    public final Context context;
    public final int kind;

    public AdInitializerTask(AdInitializer initializer, Context context, int kind) {
        this.initializer = initializer;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.initializer.initialize(this.context);
    }
}
