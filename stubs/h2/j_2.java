/* Stand-in for the ad service's load error (Google Mobile Ads); the real SDK is not rebuilt here. */
package h2;

public final class j_2 {
    public final int code;
    public final String message;

    public j_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
