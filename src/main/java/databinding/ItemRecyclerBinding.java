package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one list row: item_recycler_network or item_recycler_server.
 */
public final class ItemRecyclerBinding {
    public final LinearLayout root;
    public final LinearLayout itemLayout;
    public final ImageView imageView;
    public final ImageView iconView;
    public final TextView infoText;
    public final TextView nameText;

    /** A network row: imageView is the selection indicator, iconView the SIM icon. */
    public ItemRecyclerBinding(LinearLayout root, ImageView indicator, LinearLayout itemLayout, ImageView icon,
                               TextView info, TextView name) {
        this.root = root;
        this.imageView = indicator;
        this.itemLayout = itemLayout;
        this.iconView = icon;
        this.infoText = info;
        this.nameText = name;
    }

    /** A server row: imageView is the flag, iconView the selection indicator. */
    public ItemRecyclerBinding(LinearLayout root, ImageView flag, TextView info, TextView name, ImageView indicator,
                               LinearLayout itemLayout) {
        this.root = root;
        this.imageView = flag;
        this.infoText = info;
        this.nameText = name;
        this.iconView = indicator;
        this.itemLayout = itemLayout;
    }
}
