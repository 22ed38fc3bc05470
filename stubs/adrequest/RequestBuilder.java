/* Stand-in for the ad service's ad request builder (Google Mobile Ads); the real SDK is not rebuilt here. */
package adrequest;

public final class RequestBuilder {
    public final int value;

    public RequestBuilder(int value) {
        this.value = value;
    }
}
