/*
 * Handles a row tap for either adapter. Kind 0 casts the owner to NetworkAdapter and any other
 * value casts it to ServerAdapter, and both branches run the same steps on that adapter's fields.
 * The adapter's listener is told first, then the old and new rows are marked changed, and the
 * index is saved with apply() under "network_selected" or "server_selected".
 */
package app.network;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import selection.SelectionListener;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * Adapter position captured at bind time, not re-read on click.
     */
    public final int position;

    // 0 selects in the network list, anything else in the server list
    public final int kind;

    /**
     * Must be the adapter type that matches kind, or the cast in onClick fails.
     */
    public final RecyclerView.Adapter owner;

    public SelectionClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        RecyclerView.Adapter adapter = this.owner;
        switch (this.kind) {
            case 0: {
                final NetworkAdapter networkAdapter = (NetworkAdapter) adapter;
                SelectionListener listener = networkAdapter.listener;
                if (listener != null) listener.onSelected(position);
                int previous = networkAdapter.selectedNetwork;
                // Refreshing the old row removes its highlight; when the selected row is tapped
                // again, both calls refresh that one row.
                networkAdapter.notifyItemRangeChanged(previous, 1, null);
                networkAdapter.selectedNetwork = position;
                networkAdapter.notifyItemRangeChanged(position, 1, null);
                // prefs is set by onBindViewHolder, which has run for any row that can be tapped.
                // apply() updates the in-memory value at once, so the rebinds requested above read
                // the new index.
                SharedPreferences.Editor edit = networkAdapter.prefs.edit();
                edit.putInt("network_selected", networkAdapter.selectedNetwork);
                edit.apply();
                break;
            }
            default: {
                final ServerAdapter serverAdapter = (ServerAdapter) adapter;
                SelectionListener serverListener = serverAdapter.listener;
                if (serverListener != null) serverListener.onSelected(position);
                int previousServer = serverAdapter.selectedServer;
                serverAdapter.notifyItemRangeChanged(previousServer, 1, null);
                serverAdapter.selectedServer = position;
                serverAdapter.notifyItemRangeChanged(position, 1, null);
                SharedPreferences.Editor edit2 = serverAdapter.prefs.edit();
                edit2.putInt("server_selected", serverAdapter.selectedServer);
                edit2.apply();
                break;
            }
        }
    }
}
