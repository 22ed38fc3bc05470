/* Stand-in for the app store's in-app update service (Play Core app update): the success listener; the real library is not rebuilt here. */
package e5;

public interface b_2 {
    void f(Object result);
}
