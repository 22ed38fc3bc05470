/* Stand-in for the ad service's setting manager (Google Mobile Ads); the real SDK is not rebuilt here. */
package adsinit;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.tl;

import java.util.ArrayList;
import java.util.List;

public final class AdSettingManager {
    // What the callers set, kept as given.
    public final List<AdSettingsListener> listeners = new ArrayList<>();
    public tl adapterCreator;
    public AdRequestConfigurationWrapper requestConfiguration;

    public void addInitializationListener(AdSettingsListener listener) throws RemoteException {
        this.listeners.add(listener);
    }

    public void setAdapterCreator(tl adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    public void setRequestConfiguration(AdRequestConfigurationWrapper configuration) throws RemoteException {
        this.requestConfiguration = configuration;
    }
}
