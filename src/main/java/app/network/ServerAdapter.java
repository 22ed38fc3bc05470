/*
 * Lists servers held as JSONObjects and highlights the one whose index is saved under
 * "server_selected", in the same way NetworkAdapter handles networks. Each bind fills in the name,
 * loads a flag image from assets when FLAG is set, and calls loadOnlineInfo. That method shows a
 * cached user count or fetches online.json from the row's decoded ServerIP. The onlineCache map
 * and each text view's tag tie a bind to the answer that arrives later, so a recycled view only
 * shows the count for the row it currently displays.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belnovia.esanvpn.R;

import databinding.ItemRecyclerBinding;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;
import online.OnlineCountCallback;

import org.json.JSONObject;

import selection.SelectionListener;

import util.Codec;

public final class ServerAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Keyed by Integer position with OnlineInfo values; a cached entry lets a rebind show the
     * count without a new request.
     */
    public final HashMap onlineCache = new HashMap();
    public SharedPreferences prefs;
    public final ArrayList servers;
    public int selectedServer;

    public final SelectionListener listener;

    public ServerAdapter(ArrayList arrayList, SelectionListener listener) {
        this.servers = arrayList;
        this.listener = listener;
    }

    /**
     * Static, so it works only from its arguments: host is the encoded ServerIP, passed through
     * Codec.decode, and cache is the adapter's onlineCache.
     */
    public static void loadOnlineInfo(int position, Context context, TextView txtOnline, String host, HashMap cache) {
        // The view keeps the position it shows, so a late answer for another row is not shown.
        txtOnline.setTag(Integer.valueOf(position));
        // A cached answer is shown right away and no request is made; for example, scrolling back
        // to position 4 after its answer arrived redraws it from the map.
        if (cache.containsKey(Integer.valueOf(position))) {
            OnlineInfo info = (OnlineInfo) cache.get(Integer.valueOf(position));
            if (info != null) {
                int color = info.color;
                txtOnline.setText(info.text);
                txtOnline.setTextColor(color);
            }
        } else {
            // Empty until this row's answer arrives.
            txtOnline.setText("");
            try {
                // enqueue runs the request asynchronously, so this method returns before any
                // answer; OnlineCountCallback receives the view, context, cache and position to
                // deliver it.
                OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder());
                Request.Builder builder = new Request.Builder();
                // Plain http to the decoded host. Any exception while building or starting the
                // request is printed, and the view stays empty.
                builder.url("http://" + Codec.decode(host) + "/online.json");
                Request request = builder.build();
                RealCall call = new RealCall(client, request, false);
                call.enqueue(new OnlineCountCallback(txtOnline, context, cache, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public final int getItemCount() {
        return servers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerViewHolder serverViewHolder = (ServerViewHolder) holder;
        JSONObject item = (JSONObject) this.servers.get(position);
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.selectedServer = sharedPreferences.getInt("server_selected", 0);
        ItemRecyclerBinding binding = serverViewHolder.binding;
        // Unlike NetworkAdapter, the info text colour is not changed here; only the name,
        // background and check mark follow the selection.
        if (position == this.selectedServer) {
            binding.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
            binding.itemLayout.setBackgroundResource(R.drawable.background_recyclerview);
            binding.iconView.setBackgroundResource(R.drawable.ic_item_checked);
        } else {
            binding.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
            binding.itemLayout.setBackgroundResource(R.drawable.background_recyclerview_none);
            binding.iconView.setBackgroundResource(android.R.color.transparent);
        }
        // Set an OnClickListener for the layout of each item
        binding.itemLayout.setOnClickListener(new SelectionClickListener(this, position, 1));
        // The click listener is attached before this block, so a row stays selectable even if
        // reading its fields or its flag fails.
        try {
            String name = item.optString("Name");
            String ip = item.optString("ServerIP");
            String flag = item.optString("FLAG");
            binding.nameText.setText(name);
            Context context = binding.root.getContext();
            // The info text comes from loadOnlineInfo rather than from the JSON, using the row
            // view's context.
            loadOnlineInfo(position, context, binding.infoText, ip, onlineCache);
            // An empty FLAG hides the image; a non-empty one makes it visible before the asset is
            // opened.
            if (!TextUtils.isEmpty(flag)) {
                binding.imageView.setVisibility(View.VISIBLE);
                // Loads "flags/<FLAG>.png" from assets, and try-with-resources closes the stream.
                // A missing file throws IOException, caught below.
                try (InputStream open = this.context.getAssets().open("flags/" + flag + ".png")) {
                    binding.imageView.setImageDrawable(Drawable.createFromStream(open, flag));
                }
            } else {
                binding.imageView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stored for preferences, colours and asset access in onBindViewHolder.
        this.context = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_server, viewGroup, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.itemImage;
        ImageView image = (ImageView) ViewBindings.findChildViewById(itemView, R.id.itemImage);
        // Lookups run in order and missingId is set before each one, so the exception names the
        // first child not found, for example R.id.itemInfo when only that view is absent.
        if (image != null) {
            missingId = R.id.itemInfo;
            TextView info = (TextView) ViewBindings.findChildViewById(itemView, R.id.itemInfo);
            if (info != null) {
                missingId = R.id.itemName;
                TextView name = (TextView) ViewBindings.findChildViewById(itemView, R.id.itemName);
                if (name != null) {
                    missingId = R.id.layout_indicator_server;
                    ImageView indicator = (ImageView) ViewBindings.findChildViewById(itemView, R.id.layout_indicator_server);
                    if (indicator != null) {
                        // The root must be a LinearLayout; it fills both the first and last
                        // binding arguments.
                        LinearLayout layout = (LinearLayout) itemView;
                        ItemRecyclerBinding binding = new ItemRecyclerBinding(layout, image, info, name, indicator, layout);
                        return new ServerViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
