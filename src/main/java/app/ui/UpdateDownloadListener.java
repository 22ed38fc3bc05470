package app.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.emoji2.text.n_2;

import com.belnovia.esanvpn.MainActivity;
import com.belnovia.esanvpn.R;

import java.util.Objects;

import org.json.JSONObject;

public final class UpdateDownloadListener
implements View.OnClickListener {
    public final MainActivity activity;
    public final b4.g_2 dialog;
    public final JSONObject serverJson;

    public UpdateDownloadListener(MainActivity mainActivity, b4.g_2 bottomSheetDialog, JSONObject jSONObject) {
        this.activity = mainActivity;
        this.dialog = bottomSheetDialog;
        this.serverJson = jSONObject;
    }

    @Override
    public final void onClick(View view) {
        int state = MainActivity.initialState;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        // Closes the update sheet and shows a progress dialog. The next step runs 1000 ms later on
        // a Handler bound to the calling thread's looper.
        this.dialog.dismiss();
        ProgressDialog progressDialog = new ProgressDialog(mainActivity);
        progressDialog.show();
        progressDialog.setContentView(R.layout.activity_progress);
        Window window = progressDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(17170445);
        new Handler().postDelayed(new n_2(mainActivity, this.serverJson, progressDialog, 1), 1000L);
    }
}
