/* Stand-in for the app store's in-app update service (Play Core app update): the shared component; the real library is not rebuilt here. */
package update;

import core.AppUpdateComponent;

public final class UpdateManagerFactory {
    public static AppUpdateComponent component;
}
