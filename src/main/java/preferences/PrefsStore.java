/*
 * Opens the private preference file "SharedPreference" and offers typed getters, each of which
 * returns the given default when the key is absent.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's store, the preference file "SharedPreference" that the list adapters share.
 */
public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(Context context) {
        // MODE_PRIVATE limits the file to this app. Opening the same name again reads the same
        // data, which is how ApiConfig and AppTest see what the editor wrote.
        this.preferences = context.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
