/*
 * Inflates the update sheet's layout and looks up its title, message and two buttons once. Callers
 * then set text and listeners on these fields instead of searching the view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnovia.esanvpn.R;
import com.google.android.material.button.MaterialButton;

/**
 * The views of the update sheet, bottom_sheetdialog_update.
 */
public final class DialogBinding {
    public LinearLayout root;
    public TextView titleText;
    public TextView messageText;
    public MaterialButton laterButton;
    public MaterialButton updateButton;

    public static DialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller attaches root itself, for
        // example by giving it to a dialog as its content.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.bottom_sheetdialog_update, null, false);
        DialogBinding binding = new DialogBinding();
        binding.root = root;
        binding.titleText = root.findViewById(R.id.update_title);
        binding.messageText = root.findViewById(R.id.update_message);
        binding.laterButton = root.findViewById(R.id.update_later);
        binding.updateButton = root.findViewById(R.id.update_confirm);
        return binding;
    }
}
