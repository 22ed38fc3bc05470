package app.network;

import android.content.SharedPreferences;
import android.view.View;

import i1.g0_2;
import i1.h0_2;

import selection.SelectionListener;

/**
 * Click handler for one row of either list. The kind decides which adapter type owner is cast to,
 * so a kind that does not match the adapter throws ClassCastException on click.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int position;

    // 0 selects in the network list, anything else in the server list
    public final int kind;

    public final g0_2 owner;

    public SelectionClickListener(g0_2 adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        g0_2 adapter = this.owner;
        switch (this.kind) {
            case 0: {
                final NetworkAdapter networkAdapter = (NetworkAdapter) adapter;
                SelectionListener listener = networkAdapter.listener;
                // The listener is told before the stored selection changes.
                if (listener != null) listener.onSelected(position);
                // The old index is read before it is overwritten, so the old row and the new row
                // both get the same call.
                int previous = networkAdapter.selectedNetwork;
                h0_2 observable = networkAdapter.a;
                observable.c(previous, (Object) null, 1);
                networkAdapter.selectedNetwork = position;
                observable.c(position, (Object) null, 1);
                // The adapters re-read this key on every bind. apply() updates the in-memory
                // preferences at once, so rows bound afterwards already see the new index.
                SharedPreferences.Editor edit = networkAdapter.prefs.edit();
                edit.putInt("network_selected", networkAdapter.selectedNetwork);
                edit.apply();
                break;
            }
            default: {
                // Any kind other than 0 comes here and runs the same steps on the server adapter
                // with "server_selected".
                final ServerAdapter serverAdapter = (ServerAdapter) adapter;
                SelectionListener serverListener = serverAdapter.listener;
                if (serverListener != null) serverListener.onSelected(position);
                int previousServer = serverAdapter.selectedServer;
                h0_2 serverObservable = serverAdapter.a;
                serverObservable.c(previousServer, (Object) null, 1);
                serverAdapter.selectedServer = position;
                serverObservable.c(position, (Object) null, 1);
                SharedPreferences.Editor edit2 = serverAdapter.prefs.edit();
                edit2.putInt("server_selected", serverAdapter.selectedServer);
                edit2.apply();
                break;
            }
        }
    }
}
