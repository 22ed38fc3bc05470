/* Stand-in for the app store's in-app update service (Play Core app update): the provider of the one manager; the real library is not rebuilt here. */
package inject;

public final class SingletonProvider {
    private final Object instance;

    public SingletonProvider(Object instance) {
        this.instance = instance;
    }

    // The same instance on every call.
    public Object get() {
        return this.instance;
    }
}
