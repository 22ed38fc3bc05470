/* Stand-in for the app store's in-app update service (Play Core app update): the task's listener queue; the real library is not rebuilt here. */
package queue;

import executors.SuccessListenerEntry;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final ArrayDeque<SuccessListenerEntry> entries = new ArrayDeque<>();

    public synchronized void add(SuccessListenerEntry entry) {
        this.entries.add(entry);
    }

    // The oldest entry, removed, or null when empty.
    public synchronized SuccessListenerEntry poll() {
        return this.entries.poll();
    }
}
