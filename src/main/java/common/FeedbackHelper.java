package common;

import android.app.Activity;

/**
 * Created with the main screen; holds the activity that feedback is sent from.
 */
public final class FeedbackHelper {
    public final Activity activity;

    public FeedbackHelper(Activity activity) {
        this.activity = activity;
    }
}
