/* Stand-in for the app store's in-app update service (Play Core app update): the task carrying the update info; the real library is not rebuilt here. */
package work;

import executors.SuccessListenerEntry;
import queue.ListenerQueue;

public final class PendingTask {
    public final ListenerQueue listeners = new ListenerQueue();
    public final Object result;

    public PendingTask(Object result) {
        this.result = result;
    }

    // Hands the result to each queued listener through its executor and empties the queue.
    public void flushListeners() {
        SuccessListenerEntry entry;
        while ((entry = this.listeners.poll()) != null) {
            entry.deliver(this.result);
        }
    }
}
