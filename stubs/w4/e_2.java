/* Stand-in for the app store's in-app update service (Play Core app update): the start of the update flow; the real library is not rebuilt here. */
package w4;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class e_2 {
    public static final String ACTION_UPDATE_FLOW = "com.google.android.play.core.UPDATE_FLOW";

    // Starts the update flow as a plain activity start.
    public static void b(a_2 info, Activity activity) throws IntentSender.SendIntentException {
        activity.startActivity(new Intent(ACTION_UPDATE_FLOW));
    }
}
