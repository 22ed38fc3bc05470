/*
 * Lists network entries held as JSONObjects in a RecyclerView and highlights the one whose index
 * is saved under "network_selected" in the "SharedPreference" preferences file. onCreateViewHolder
 * inflates the row, checks that its child views exist and wraps them in a NetworkViewHolder.
 * onBindViewHolder fills in the name, the optional info text and an operator icon, then attaches a
 * SelectionClickListener of kind 0. That listener writes the clicked index back to preferences and
 * refreshes the old and new rows, and their next bind re-reads the saved index. context and prefs
 * are only filled during create and bind, so clicks depend on a bind having run.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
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

import java.util.ArrayList;

import org.json.JSONObject;

import selection.SelectionListener;

public final class NetworkAdapter extends RecyclerView.Adapter {

    public Context context;
    public SharedPreferences prefs;
    /**
     * Each element is cast to JSONObject on bind; the constructor keeps the caller's list
     * reference as it is.
     */
    public final ArrayList networks;
    /**
     * Index of the highlighted row; it is reloaded from preferences on every bind and set directly
     * by SelectionClickListener on a click.
     */
    public int selectedNetwork;
    public final SelectionListener listener;

    public NetworkAdapter(ArrayList arrayList, SelectionListener listener) {
        this.networks = arrayList;
        this.listener = listener;
    }

    /**
     * Picks a drawable by substring, checking AIS, then DTAC, then TRUE, and only in the all-caps
     * or capitalised spelling. For example, "AIS 5G" gives ic_sim_ais, while "ais" or an unmatched
     * name gives 0, which onBindViewHolder treats as no icon.
     */
    public static int getSimIcon(String operatorName) {
        if (operatorName.contains("AIS") || operatorName.contains("Ais")) {
            return R.drawable.ic_sim_ais;
        } else if (operatorName.contains("DTAC") || operatorName.contains("Dtac")) {
            return R.drawable.ic_sim_dtac;
        } else if (operatorName.contains("TRUE") || operatorName.contains("True")) {
            return R.drawable.ic_sim_true;
        } else {
            return 0; // No icon if operatorName doesn't match any specific value
        }
    }

    @Override
    public final int getItemCount() {
        return networks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NetworkViewHolder networkViewHolder = (NetworkViewHolder) holder;
        JSONObject item = (JSONObject) this.networks.get(position);
        // The selection is re-read from preferences on every bind and replaces the field's value.
        // context is set in onCreateViewHolder.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.selectedNetwork = sharedPreferences.getInt("network_selected", 0);
        ItemRecyclerBinding binding = networkViewHolder.binding;
        // Both branches set every styled view because holders are recycled, so a row that was
        // selected earlier would otherwise keep its white text and check mark.
        if (position == this.selectedNetwork) {
            binding.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
            binding.infoText.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
            binding.itemLayout.setBackgroundResource(R.drawable.background_recyclerview);
            binding.imageView.setBackgroundResource(R.drawable.ic_item_checked);
        } else {
            binding.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
            binding.infoText.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
            binding.itemLayout.setBackgroundResource(R.drawable.background_recyclerview_none);
            binding.imageView.setBackgroundResource(android.R.color.transparent);
        }
        // A missing key reads as empty text.
        try {
            String name = item.optString("Name");
            String info = item.optString("pInfo");
            binding.nameText.setText(name);
            // An empty pInfo hides the info line with GONE, so it takes no space in the row.
            if (!TextUtils.isEmpty(info)) {
                binding.infoText.setVisibility(View.VISIBLE);
                binding.infoText.setText(info);
            } else {
                binding.infoText.setVisibility(View.GONE);
            }
            // The icon is chosen from the display name, not from a separate field.
            int icon = getSimIcon(name);
            if (icon != 0) {
                binding.iconView.setVisibility(View.VISIBLE);
                binding.iconView.setImageResource(icon);
            } else {
                binding.iconView.setVisibility(View.GONE);
            }
            // Set an OnClickListener for the layout of each item
            binding.itemLayout.setOnClickListener(new SelectionClickListener(this, position, 0));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stored because onBindViewHolder reads colours and preferences through this context.
        this.context = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_network, viewGroup, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.layout_indicator_network;
        ImageView indicator = (ImageView) ViewBindings.findChildViewById(itemView, R.id.layout_indicator_network);
        // Lookups run in a fixed order and missingId is advanced before each one, so the exception
        // names the first view not found; for example, if networkImage is absent, the message
        // names R.id.networkImage.
        if (indicator != null) {
            // The inflated root must itself be a LinearLayout; it is passed twice to the binding.
            LinearLayout layout = (LinearLayout) itemView;
            missingId = R.id.networkImage;
            ImageView image = (ImageView) ViewBindings.findChildViewById(itemView, R.id.networkImage);
            if (image != null) {
                missingId = R.id.networkInfo;
                TextView info = (TextView) ViewBindings.findChildViewById(itemView, R.id.networkInfo);
                if (info != null) {
                    missingId = R.id.networkName;
                    TextView name = (TextView) ViewBindings.findChildViewById(itemView, R.id.networkName);
                    if (name != null) {
                        ItemRecyclerBinding binding = new ItemRecyclerBinding(layout, indicator, layout, image, info, name);
                        return new NetworkViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
