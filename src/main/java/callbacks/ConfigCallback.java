package callbacks;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belnovia.esanvpn.MainActivity;
import com.belnovia.esanvpn.R;

import java.io.IOException;

import app.ui.UpdateCheckTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives the config response and hands its body to UpdateCheckTask on the main thread.
 */
public final class ConfigCallback implements Callback {
    public final int kind;
    public final MainActivity owner;
    public final boolean showLoading;

    public ConfigCallback(MainActivity activity, boolean showLoading, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        new Handler(Looper.getMainLooper()).post(new UpdateCheckTask(this, body, showLoading));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed request shows the error only when the caller asked for loading feedback.
        if (showLoading) {
            owner.runOnUiThread(() -> Toast.makeText(owner, R.string.toast_error, Toast.LENGTH_SHORT).show());
        }
    }
}
