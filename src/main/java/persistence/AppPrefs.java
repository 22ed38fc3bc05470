package persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import preferences.PrefsStore;

/**
 * The app's two preference files: the store that holds the config, the selections and the
 * tunnel settings, and the user's settings (autoClearLogs, userorhwid and the saved login).
 */
public final class AppPrefs {
    public final PrefsStore store;
    public final PrefsStore prefs;
    public final SharedPreferences settings;

    public AppPrefs(Context context) {
        this.store = new PrefsStore(context);
        this.prefs = this.store;
        this.settings = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
