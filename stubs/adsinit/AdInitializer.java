/* Stand-in for the ad service's initializer (Google Mobile Ads); the real SDK is not rebuilt here. */
package adsinit;

import android.content.Context;

import adkit.RequestConfiguration;

public final class AdInitializer {
    private static AdInitializer instance;

    public final Object lock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public AdSettingManager settingManager;
    public RequestConfiguration requestConfiguration = new RequestConfiguration();

    public static synchronized AdInitializer getInstance() {
        if (instance == null) {
            instance = new AdInitializer();
        }
        return instance;
    }

    public void ensureSettingManager(Context context) {
        if (this.settingManager == null) {
            this.settingManager = new AdSettingManager();
        }
    }

    // Nothing to contact here: marks the service initialised.
    public void initialize(Context context) {
        synchronized (this.lock) {
            this.isInitialized = true;
            this.isInitializing = false;
        }
    }
}
