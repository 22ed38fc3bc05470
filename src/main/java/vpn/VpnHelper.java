package vpn;

import android.content.Context;
import android.net.VpnService;

import java.util.HashMap;

public final class VpnHelper {
    /** Emptied before every start request. */
    public static final HashMap cache = new HashMap();

    /** True once the user has given the app VPN consent. */
    public static boolean isReady(Context context) {
        return VpnService.prepare(context) == null;
    }
}
