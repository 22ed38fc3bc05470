/*
 * Listener with a single no-argument completion hook that returns nothing.
 */
package app.vpn.tasks;

public interface Callback {
    void onComplete();
}
