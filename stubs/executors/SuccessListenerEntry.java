/* Stand-in for the app store's in-app update service (Play Core app update): a queued success listener; the real library is not rebuilt here. */
package executors;

import common.MainThreadExecutor;
import e5.b_2;

public final class SuccessListenerEntry {
    public final MainThreadExecutor executor;
    public final b_2 listener;

    public SuccessListenerEntry(MainThreadExecutor executor, b_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void deliver(final Object result) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                SuccessListenerEntry.this.listener.f(result);
            }
        });
    }
}
