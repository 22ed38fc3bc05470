/* Stand-in for the app store's in-app update service (Play Core app update): the update info; the real library is not rebuilt here. */
package w4;

import android.content.Intent;

public final class a_2 {
    // Availability: 1 no update, 2 update available, 3 developer-triggered update in progress.
    public final int a;
    // Whether the store allows the immediate update (the only options callers ask for).
    public final boolean immediateAllowed;

    public a_2(int a, boolean immediateAllowed) {
        this.a = a;
        this.immediateAllowed = immediateAllowed;
    }

    // The intent that starts the update flow, or null when that update is not allowed.
    public Object a(q_2 options) {
        if (this.a == 2 && this.immediateAllowed) {
            return new Intent(e_2.ACTION_UPDATE_FLOW);
        }
        return null;
    }
}
