/* Stand-in for the ad service's request configuration (Google Mobile Ads); the real SDK is not rebuilt here. */
package adkit;

public final class RequestConfiguration {
    // -1 means the setting is left unset.
    public int childDirectedSetting = -1;
    public int underAgeSetting = -1;
}
