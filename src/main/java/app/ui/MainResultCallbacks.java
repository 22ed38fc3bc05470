/*
 * Result handler shared by three different MainActivity callbacks: the reward grant (d), the
 * in-app update info (onSuccess) and the VPN consent result (onActivityResult). The kind affects
 * only onSuccess. Both update branches start an immediate update flow with request code 0 and
 * print the stack trace if the intent cannot be sent.
 */
package app.ui;

import android.app.Activity;
import android.content.IntentSender;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belnovia.esanvpn.MainActivity;
import com.belnovia.esanvpn.R;

import status.LogLevel;
import status.VpnLog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * kind picks the branch in onSuccess. Kind 0 acts only on an update in progress; every other kind
 * only on an available update that may be installed at once.
 */
public final class MainResultCallbacks
implements h2.m_2,
ActivityResultCallback,
OnSuccessListener {
    public final int kind;
    public final MainActivity activity;

    public MainResultCallbacks(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    /**
     * Adds HALF_DAY_MS to the remaining time, restarts the countdown and confirms with a toast.
     */
    @Override
    public final void d() {
        MainActivity mainActivity = this.activity;
        // The time is added first and the timer restarted afterwards.
        mainActivity.addTime(mainActivity.HALF_DAY_MS);
        mainActivity.startTimer();
        Toast.makeText(mainActivity, R.string.time_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.kind) {
            case 0: {
                AppUpdateInfo apiResult = (AppUpdateInfo)object;
                MainActivity mainActivity = this.activity;
                int status = apiResult.updateAvailability();
                // Kind 0 acts only when the update availability reports an update already started
                // by the app, and it resumes that update as an immediate flow.
                if (status == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        // Request code 0 is the value under which the update flow's result comes
                        // back to the activity.
                        mainActivity.updateManager.startUpdateFlowForResult(apiResult, AppUpdateType.IMMEDIATE, mainActivity, 0);
                        return;
                    }
                    catch (IntentSender.SendIntentException throwable) {
                        // A failed launch is only printed; no retry happens and no message is
                        // shown.
                        throwable.printStackTrace();
                        return;
                    }
                }
                return;
            }
        }
        AppUpdateInfo apiResult = (AppUpdateInfo)object;
        MainActivity mainActivity = this.activity;
        int status = apiResult.updateAvailability();
        // A new flow starts only when an update is available and the immediate type is allowed; an
        // update that allows only the flexible type is ignored.
        if (status == UpdateAvailability.UPDATE_AVAILABLE && apiResult.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                mainActivity.updateManager.startUpdateFlowForResult(apiResult, AppUpdateType.IMMEDIATE, mainActivity, 0);
                return;
            }
            catch (IntentSender.SendIntentException throwable) {
                throwable.printStackTrace();
                return;
            }
        }
        return;
    }

    @Override
    public final void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult)object;
        MainActivity mainActivity = this.activity;
        int resultCode = result.getResultCode();
        // OK starts the service and a cancel is reported; any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            mainActivity.startVpnService();
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            VpnLog.updateState("USER_VPN_PERMISSION_CANCELLED", "", R.string.state_user_vpn_permission_cancelled, LogLevel.LEVEL_NOTCONNECTED);
        }
    }
}
