/* Stand-in for the app store's in-app update service (Play Core app update): the update manager; the real library is not rebuilt here. */
package update;

import android.content.Context;

import w4.a_2;
import work.PendingTask;

public final class UpdateManager {
    // The store's answer: no update, unless a test sets another.
    public static a_2 storeAnswer = new a_2(1, false);

    public final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public PendingTask getUpdateInfo() {
        return new PendingTask(storeAnswer);
    }
}
