/* Stand-in for the app store's in-app update service (Play Core app update): the component; the real library is not rebuilt here. */
package core;

import inject.SingletonProvider;

public final class AppUpdateComponent {
    public final SingletonProvider managerProvider;

    public AppUpdateComponent(SingletonProvider managerProvider) {
        this.managerProvider = managerProvider;
    }
}
