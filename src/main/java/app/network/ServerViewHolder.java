/*
 * Holds one server row's ItemRecyclerBinding so ServerAdapter can restyle and refill its views on
 * each bind.
 */
package app.network;

import databinding.ItemRecyclerBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ServerViewHolder extends RecyclerView.ViewHolder {

    public final ItemRecyclerBinding binding;

    public ServerViewHolder(ItemRecyclerBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
