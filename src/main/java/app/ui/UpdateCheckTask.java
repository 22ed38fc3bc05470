/*
 * Runnable that handles a config response. It decrypts the body with ApiConfig.secretKey, parses
 * it as JSON, and compares its Version with the update value saved in the activity's prefs. A
 * newer version opens a bottom sheet whose later button dismisses it and whose update button hands
 * the parsed JSON to UpdateDownloadListener. notifyUser decides whether the user is told when
 * there is no update or the check fails.
 */
package app.ui;

import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belnovia.esanvpn.MainActivity;
import com.belnovia.esanvpn.R;

import org.json.JSONObject;

import api.ApiConfig;
import callbacks.ConfigCallback;
import databinding.DialogBinding;
import util.Codec;

public final class UpdateCheckTask
implements Runnable {
    public final ConfigCallback holder;
    /**
     * Encrypted response text; it is decrypted only inside run.
     */
    public final String responseBody;
    /**
     * When false, the check stays silent unless a newer version is found.
     */
    public final boolean notifyUser;

    public UpdateCheckTask(ConfigCallback holder, String responseBody, boolean notifyUser) {
        this.holder = holder;
        this.responseBody = responseBody;
        this.notifyUser = notifyUser;
    }

    @Override
    public final void run() {
        String response = this.responseBody;
        boolean shouldNotify = this.notifyUser;
        MainActivity mainActivity = this.holder.owner;
        try {
            // A decryption failure, a JSON parse error, a missing key or a non-numeric Version all
            // land in the catch below.
            JSONObject config = new JSONObject(Codec.decrypt(ApiConfig.secretKey, response));
            mainActivity.rewardValue = Double.parseDouble(config.getString("Version"));
            // The saved value defaults to "0.0", so any positive Version counts as newer when
            // nothing has been saved. For example, Version "1.5" against a saved "1.2" opens the
            // sheet, while equal versions do not. A non-numeric saved value throws into the catch.
            if (mainActivity.rewardValue > Double.parseDouble(mainActivity.prefs.getString("update", "0.0"))) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mainActivity, R.style.BottomSheetDialogTheme);
                DialogBinding dialogBinding = DialogBinding.inflate(LayoutInflater.from(mainActivity));
                TextView textView = dialogBinding.titleText;
                Object[] titleArgs = new Object[]{mainActivity.getString(R.string.dialog_update_title), mainActivity.rewardValue};
                // The title is the localised update title followed by the version, as in "<title>
                // 1.5".
                textView.setText(String.format("%s %s", titleArgs));
                dialogBinding.messageText.setText(config.getString("Message"));
                dialogBinding.laterButton.setOnClickListener(new DialogDismissListener(bottomSheetDialog, 0));
                dialogBinding.updateButton.setOnClickListener(new UpdateDownloadListener(mainActivity, bottomSheetDialog, config));
                bottomSheetDialog.setContentView(dialogBinding.root);
                bottomSheetDialog.show();
                // Returning here skips the up-to-date toast at the end.
                return;
            }
            // Reached only when no newer version exists; a notified check falls through to the
            // up-to-date toast.
            if (!shouldNotify) return;
        }
        catch (Exception exception) {
            if (!shouldNotify) return;
            // The error toast appears only when the user asked to be notified.
            Toast.makeText(mainActivity, R.string.toast_error, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mainActivity, R.string.toast_latest, Toast.LENGTH_SHORT).show();
    }
}
