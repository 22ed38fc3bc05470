package app.ui;

import android.view.View;

import com.belnovia.esanvpn.MainActivity;

/**
 * Every kind does the same thing, dismissing the dialog; kind only separates the call sites.
 */
public final class DialogDismissListener
implements View.OnClickListener {
    public final int kind;
    public final b4.g_2 dialog;

    public DialogDismissListener(b4.g_2 bottomSheetDialog, int kind) {
        this.kind = kind;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int state = MainActivity.initialState;
                this.dialog.dismiss();
                return;
            }
        }
        int state = MainActivity.initialState;
        this.dialog.dismiss();
    }
}
