package app.ui;

import android.app.ProgressDialog;

import com.belnovia.esanvpn.MainActivity;

import org.json.JSONObject;

/**
 * Saves a new config and its "Version" under "update", closes the progress dialog and refreshes
 * the main screen.
 */
public final class ConfigSaveTask implements Runnable {
    public final MainActivity activity;
    public final JSONObject config;
    public final ProgressDialog progressDialog;

    public ConfigSaveTask(MainActivity activity, JSONObject config, ProgressDialog progressDialog) {
        this.activity = activity;
        this.config = config;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        activity.prefsEditor.putString("config", config.toString())
                .putString("update", config.optString("Version")).apply();
        progressDialog.dismiss();
        activity.refreshUi();
    }
}
