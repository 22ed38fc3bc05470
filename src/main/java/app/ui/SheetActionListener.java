/*
 * Handles the confirm button of a reward bottom sheet. It closes the sheet, shows a progress
 * dialog and starts loading a rewarded ad. The load callback, AdLoadProgressCallback, receives the
 * activity and that same dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.belnovia.esanvpn.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import adformats.RewardedAd;
import adkit.AdRequestParams;
import adrequest.RequestBuilder;

/**
 * The reward sheet's confirm: closes the sheet and loads a rewarded ad behind a progress dialog.
 */
public final class SheetActionListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    public SheetActionListener(MainActivity activity, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the progress dialog is shown, so the sheet is gone by the
        // time the dialog appears.
        dialog.dismiss();
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.show();
        RewardedAd.load(activity, "YOUR_AD_UNIT_ID_1", new AdRequestParams(new RequestBuilder(10)),
                new AdLoadProgressCallback(activity, progressDialog));
    }
}
