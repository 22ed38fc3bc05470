/*
 * Reads a JSON array whose entries carry "onlines" and "limite" as strings. Each entry is
 * formatted through the detail_user string resource and coloured by how close the count is to the
 * limit. All entries share one cache key, so when there are several, the last one is what stays
 * cached and shown. The tag comparison relies on ServerAdapter.loadOnlineInfo having tagged the
 * view with its current position.
 */
package app.network;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnovia.esanvpn.R;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns online.json text into a display string and a load colour, caches them under the row
 * position and shows them in textView while it still shows that position.
 */
public final class OnlineCountLoader implements Runnable {
    /**
     * Maps Integer row positions to OnlineInfo; a stored entry lets a later bind show the value
     * without a new request.
     */
    public final HashMap cache;

    public final Context context;

    public final int key;

    public final String json;

    public final TextView textView;

    public OnlineCountLoader(int key, Context context, TextView textView, String json, HashMap cache) {
        this.json = json;
        this.context = context;
        this.cache = cache;
        this.key = key;
        this.textView = textView;
    }

    @Override
    public final void run() {
        Integer position = Integer.valueOf(this.key);
        try {
            JSONArray array = new JSONArray(this.json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                String onlines = entry.getString("onlines");
                String limite = entry.getString("limite");
                String text = String.format(Locale.ENGLISH, context.getString(R.string.detail_user), onlines, limite);
                int online = Integer.parseInt(onlines);
                // The limit feeds the colour thresholds below, which use integer division: with a
                // limit of 50, 45 or more is poor, 35 to 44 is moderate and under 35 is good; with
                // a limit of 15, the poor cut-off of 13.5 truncates to 13.
                int limit = Integer.parseInt(limite);
                // Colour by load: 90% or more poor, 70% or more moderate, else good
                Integer color = Integer.valueOf((online >= limit || online >= (limit * 90) / 100) ? ContextCompat.getColor(context, R.color.ping_poor) : online >= (limit * 70) / 100 ? ContextCompat.getColor(context, R.color.ping_moderate) : ContextCompat.getColor(context, R.color.ping_good));
                OnlineInfo onlineInfo = new OnlineInfo();
                onlineInfo.text = text;
                onlineInfo.color = color;
                // Every entry writes the same key, so only the last array entry remains cached.
                cache.put(position, onlineInfo);
                // The tag is compared before writing because the recycled view may now show
                // another row; in that case the value stays cached until that row is bound again.
                if (cache.containsKey(position) && position.equals(textView.getTag())) {
                    OnlineInfo shown = (OnlineInfo) cache.get(position);
                    if (shown != null) {
                        textView.setText(shown.text);
                        textView.setTextColor(shown.color);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
