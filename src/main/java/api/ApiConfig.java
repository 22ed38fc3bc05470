package api;

import android.content.Context;

import com.belnovia.esanvpn.MainDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.PrefsStore;

/**
 * The saved server config: its "Servers" and "Payloads" arrays, stored under "config".
 */
public final class ApiConfig {
    /** The key the config response is decrypted with. */
    public static final String secretKey = MainDetail.b();

    public Context context;

    /** The saved servers, or null before any config is saved. */
    public JSONArray getServers() {
        return getArray("Servers");
    }

    /** The saved networks (payloads), or null before any config is saved. */
    public JSONArray getPayloads() {
        return getArray("Payloads");
    }

    private JSONArray getArray(String name) {
        String config = new PrefsStore(context).getString("config", null);
        try {
            return config == null ? null : new JSONObject(config).getJSONArray(name);
        } catch (JSONException e) {
            return null;
        }
    }
}
