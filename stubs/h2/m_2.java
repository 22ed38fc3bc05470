/* Stand-in for the ad service's reward listener (Google Mobile Ads); the real SDK is not rebuilt here. */
package h2;

public interface m_2 {
    // The user earned the reward.
    void d();
}
