/* Stand-in for the ad service's flag values (Google Mobile Ads); the real SDK is not rebuilt here. */
package adsinit;

import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.we;

import java.util.HashMap;
import java.util.Map;

public final class AdConfigHelper {
    public static final AdConfigHelper instance = new AdConfigHelper();

    public final Map<we, Boolean> flags = new HashMap<>();

    public AdConfigHelper() {
        this.flags.put(bf.w9, Boolean.FALSE);
    }
}
