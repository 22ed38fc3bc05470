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
    public final HashMap cache;

    public final Context context;

    public final int key;

    public final String json;

    public final TextView textView;

    public OnlineCountLoader(int i, Context context, TextView textView, String str, HashMap hashMap) {
        this.json = str;
        this.context = context;
        this.cache = hashMap;
        this.key = i;
        this.textView = textView;
    }

    @Override
    public final void run() {
        String str = this.json;
        Context context = this.context;
        HashMap hashMap = this.cache;
        Integer num = Integer.valueOf(this.key);
        TextView textView = this.textView;
        try {
            JSONArray array = new JSONArray(str);
            // Every array entry writes the same cache key, so the last entry's values stay shown.
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                String string = entry.getString("onlines");
                String string2 = entry.getString("limite");
                String format = String.format(Locale.ENGLISH, context.getString(R.string.detail_user), string, string2);
                int parseInt = Integer.parseInt(string);
                // Thresholds use integer division. For limite 50, 45 or more is poor and 35 to 44
                // moderate. For limite 15 they are 13 and 10. A limite of 0 makes any non-negative
                // count poor.
                int parseInt2 = Integer.parseInt(string2);
                // Colour by load: 90% or more poor, 70% or more moderate, else good
                Integer valueOf = Integer.valueOf((parseInt >= parseInt2 || parseInt >= (parseInt2 * 90) / 100) ? ContextCompat.getColor(context, R.color.ping_poor) : parseInt >= (parseInt2 * 70) / 100 ? ContextCompat.getColor(context, R.color.ping_moderate) : ContextCompat.getColor(context, R.color.ping_good));
                OnlineInfo onlineInfo = new OnlineInfo();
                onlineInfo.text = format;
                onlineInfo.color = valueOf;
                hashMap.put(num, onlineInfo);
                if (hashMap.containsKey(num) && num.equals(textView.getTag())) {
                    OnlineInfo onlineInfo2 = (OnlineInfo) hashMap.get(num);
                    if (onlineInfo2 != null) {
                        String str2 = onlineInfo2.text;
                        int intValue = onlineInfo2.color;
                        textView.setText(str2);
                        textView.setTextColor(intValue);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
