/*
 * Click listener that dismisses its bottom sheet. Kind 0 (the update sheet's later button) and
 * kind 1 (the reward sheet's cancel button) both just dismiss, so the kind does not change the
 * outcome.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener
implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog bottomSheetDialog, int kind) {
        this.kind = kind;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
        }
        this.dialog.dismiss();
    }
}
