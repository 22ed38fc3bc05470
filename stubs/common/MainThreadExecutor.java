/* Stand-in for the app store's in-app update service (Play Core app update): the executor that posts to the main looper; the real library is not rebuilt here. */
package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor
implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
