/*
 * Reuses the server list sheet and swaps three hooks. Its rows come from the config's payloads, a
 * NetworkAdapter draws them, and a pick's position is saved under its own key.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;

import java.util.ArrayList;

import app.network.NetworkAdapter;

/**
 * Lists the config's networks; a pick is stored as LastSelectedPayload.
 */
public class NetworkDialogFragment extends ServerDialogFragment {

    @Override
    JSONArray items() {
        return activity.config.getPayloads();
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList rows) {
        return new NetworkAdapter(rows, this);
    }

    @Override
    String selectionKey() {
        return "LastSelectedPayload";
    }
}
