/* Stand-in for the ad service's ad request (Google Mobile Ads); the real SDK is not rebuilt here. */
package adkit;

import adrequest.RequestBuilder;

public final class AdRequestParams {
    public final RequestBuilder builder;

    public AdRequestParams(RequestBuilder builder) {
        this.builder = builder;
    }
}
