/* Stand-in for the ad service's request configuration parcel (Google Mobile Ads); the real SDK is not rebuilt here. */
package adsinit;

import adkit.RequestConfiguration;

public final class AdRequestConfigurationWrapper {
    public final RequestConfiguration configuration;

    public AdRequestConfigurationWrapper(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
