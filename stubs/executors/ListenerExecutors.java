/* Stand-in for the app store's in-app update service (Play Core app update): the listener executors; the real library is not rebuilt here. */
package executors;

import common.MainThreadExecutor;

public final class ListenerExecutors {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();
}
