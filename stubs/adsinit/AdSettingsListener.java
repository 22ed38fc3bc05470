/* Stand-in for the ad service's initialization listener (Google Mobile Ads); the real SDK is not rebuilt here. */
package adsinit;

public final class AdSettingsListener {
    public final AdInitializer initializer;

    public AdSettingsListener(AdInitializer initializer) {
        this.initializer = initializer;
    }
}
