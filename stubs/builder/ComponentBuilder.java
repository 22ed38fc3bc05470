/* Stand-in for the app store's in-app update service (Play Core app update): the component builder; the real library is not rebuilt here. */
package builder;

import core.AppUpdateComponent;
import inject.SingletonProvider;
import update.UpdateManager;
import update.UpdateModule;

public final class ComponentBuilder {
    public UpdateModule module;

    public AppUpdateComponent build() {
        return new AppUpdateComponent(new SingletonProvider(new UpdateManager(this.module.context)));
    }
}
