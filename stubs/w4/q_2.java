/* Stand-in for the app store's in-app update service (Play Core app update): the update options; the real library is not rebuilt here. */
package w4;

public final class q_2 {
    // The default options: an immediate update.
    public static q_2 a() {
        return new q_2();
    }
}
