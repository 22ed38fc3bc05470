/*
 * Creates threads that all share one fixed name and daemon flag; a null name makes newThread throw
 * a NullPointerException before any thread is created.
 */
package app.util.concurrent;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        String name = this.name;
        Intrinsics.checkNotNull(name, "$name");
        Thread thread = new Thread(r, name);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
