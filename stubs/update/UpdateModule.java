/* Stand-in for the app store's in-app update service (Play Core app update): the module holding the context; the real library is not rebuilt here. */
package update;

import android.content.Context;

public final class UpdateModule {
    public final Context context;

    public UpdateModule(Context context) {
        this.context = context;
    }
}
