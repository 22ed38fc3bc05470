package app.ui;

import android.content.IntentSender;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belnovia.esanvpn.MainActivity;
import com.belnovia.esanvpn.R;

import status.LogLevel;
import status.VpnLog;

import w4.q_2;

/**
 * kind picks the branch in f. Kind 0 acts only on status 3; every other kind acts only on status 2
 * with a non-null apiResult.a(q_2.a()).
 */
public final class MainResultCallbacks
implements h2.m_2,
ActivityResultCallback,
e5.b_2 {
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
        mainActivity.addTime(mainActivity.HALF_DAY_MS);
        mainActivity.startTimer();
        Toast.makeText(mainActivity, R.string.time_success, 0).show();
    }

    @Override
    public final void f(Object object) {
        switch (this.kind) {
            case 0: {
                w4.a_2 apiResult = (w4.a_2)object;
                int state = MainActivity.DEFAULT_VALUE;
                MainActivity mainActivity = this.activity;
                mainActivity.getClass();
                int status = apiResult.a;
                if (status == 3) {
                    try {
                        mainActivity.updateManager.getClass();
                        w4.e_2.b(apiResult, mainActivity);
                        return;
                    }
                    catch (IntentSender.SendIntentException throwable) {
                        throwable.printStackTrace();
                        return;
                    }
                }
                return;
            }
        }
        w4.a_2 apiResult = (w4.a_2)object;
        int state = MainActivity.DEFAULT_VALUE;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        int status = apiResult.a;
        if (status == 2 && apiResult.a(q_2.a()) != null) {
            try {
                mainActivity.updateManager.getClass();
                w4.e_2.b(apiResult, mainActivity);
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
        int state = MainActivity.DEFAULT_VALUE;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        int resultCode = result.getResultCode();
        // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Any other code is ignored.
        if (resultCode == -1) {
            mainActivity.startVpnService();
            return;
        }
        if (resultCode == 0) {
            VpnLog.updateState("USER_VPN_PERMISSION_CANCELLED", "", R.string.state_user_vpn_permission_cancelled, LogLevel.LEVEL_NOTCONNECTED);
        }
    }
}
