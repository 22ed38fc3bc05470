/*
 * Countdown of the user's remaining session time, ticking once per second. Each tick writes the
 * remaining time as hours, minutes and seconds into the timer text and colours it against
 * ONE_HOUR_MS. On finish it clears the activity's sessionTimer reference, shows zero, broadcasts
 * the service stop action and shows the time_out toast.
 */
package app.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnovia.esanvpn.MainActivity;
import com.belnovia.esanvpn.R;
import com.belnovia.esanvpn.sevice.SocksHttpService;

import java.util.Locale;

public final class SessionCountdownTimer
extends CountDownTimer {
    public final MainActivity activity;

    public SessionCountdownTimer(MainActivity mainActivity, long millisInFuture) {
        // The tick interval is fixed at 1000 ms.
        super(millisInFuture, 1000L);
        this.activity = mainActivity;
    }

    @Override
    public final void onFinish() {
        MainActivity mainActivity = this.activity;
        // The activity's sessionTimer field is set to null so that it no longer refers to this
        // finished timer.
        mainActivity.sessionTimer = null;
        mainActivity.viewHolder.timerText.setText("00:00:00");
        Intent intent = new Intent(SocksHttpService.ACTION_STOP);
        LocalBroadcastManager.getInstance(mainActivity).sendBroadcast(intent);
        Toast.makeText(mainActivity, R.string.time_out, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        MainActivity mainActivity = this.activity;
        TextView textView = mainActivity.viewHolder.timerText;
        // Integer division drops the partial second. For example, 3,725,999 ms gives 3725 s, which
        // is 1 hour with 125 s left over, then 2 minutes and 5 seconds, shown as 01:02:05. Hours
        // are not capped at 24, so 90,000,000 ms shows 25:00:00.
        long totalSeconds = millisUntilFinished / 1000L;
        long hours = totalSeconds / 3600L;
        long seconds = totalSeconds % 3600L;
        long minutes = seconds / 60L;
        seconds %= 60L;
        // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
        String string = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
        textView.setText(string);
        // Turn the timer red once the remaining time drops to the warning threshold
        if (mainActivity.ONE_HOUR_MS >= millisUntilFinished) {
            // Exactly ONE_HOUR_MS remaining already counts as the warning case.
            int colorRes = R.color.colorBackgroundTimerRed;
            mainActivity.viewHolder.timerText.setTextColor(ContextCompat.getColor(mainActivity, colorRes));
        } else {
            int colorRes = R.color.colorBackgroundTimerGood;
            mainActivity.viewHolder.timerText.setTextColor(ContextCompat.getColor(mainActivity, colorRes));
        }
    }
}
