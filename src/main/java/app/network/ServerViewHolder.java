package app.network;

import databinding.ItemRecyclerBinding;

import i1.g1_2;

/**
 * Keeps the binding so the adapter reaches the row's views without looking them up again.
 */
public final class ServerViewHolder extends g1_2 {

    public final ItemRecyclerBinding binding;

    public ServerViewHolder(ItemRecyclerBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
