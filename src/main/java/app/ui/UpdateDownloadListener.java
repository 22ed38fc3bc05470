/*
 * Click listener for the update button. It closes the update sheet, shows a progress dialog with a
 * custom layout on a transparent window, and one second later runs ConfigSaveTask with the
 * activity, the parsed server JSON and that dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.belnovia.esanvpn.MainActivity;
import com.belnovia.esanvpn.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import org.json.JSONObject;

public final class UpdateDownloadListener
implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    public final JSONObject serverJson;

    public UpdateDownloadListener(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog, JSONObject jSONObject) {
        this.activity = mainActivity;
        this.dialog = bottomSheetDialog;
        this.serverJson = jSONObject;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        this.dialog.dismiss();
        ProgressDialog progressDialog = new ProgressDialog(mainActivity);
        progressDialog.show();
        // The content is set after show, so it replaces the layout the progress dialog builds when
        // it is first shown.
        progressDialog.setContentView(R.layout.activity_progress);
        Window window = progressDialog.getWindow();
        // Throws NullPointerException at once if the dialog has no window, before the background
        // is set.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // A Handler built with no arguments uses the current thread's looper, here the click's UI
        // thread, so the task runs on that thread after 1000 ms.
        new Handler().postDelayed(new ConfigSaveTask(mainActivity, this.serverJson, progressDialog), 1000L);
    }
}
