/* Stand-in for the ad service's full-screen content callback (Google Mobile Ads); the real SDK is not rebuilt here. */
package j3;

public abstract class a_2 {
    // The ad is cleared after it was dismissed.
    public void G() {
    }

    // The ad was dismissed.
    public void E() {
    }

    // The ad was shown.
    public void I() {
    }
}
