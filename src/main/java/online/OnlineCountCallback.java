/*
 * Handles the HTTP reply for one server row's online count. The body is read on OkHttp's thread.
 * OnlineCountLoader is then posted to the main looper with the row position, the target TextView
 * and the shared cache, because views may only be touched there. A failed request only prints its
 * stack trace.
 */
package online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;

import app.network.OnlineCountLoader;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives a server's online.json and hands it to OnlineCountLoader on the main thread.
 */
public final class OnlineCountCallback implements Callback {
    public final TextView textView;
    public final Context context;
    public final HashMap cache;
    public final int position;

    public OnlineCountCallback(TextView textView, Context context, HashMap cache, int position) {
        this.textView = textView;
        this.context = context;
        this.cache = cache;
        this.position = position;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it, and this happens here on the callback
        // thread rather than on the main thread.
        String body = response.body().string();
        new Handler(Looper.getMainLooper()).post(new OnlineCountLoader(position, context, textView, body, cache));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The view keeps its current text.
        e.printStackTrace();
    }
}
