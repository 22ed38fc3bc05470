/*
 * Sets up the app at start-up: it creates the shared ContextHolder if none exists, then starts the
 * ads initializer at most once per process. Under settingManagerLock it adds a listener, sets an
 * adapter creator and pushes the request configuration, logging any RemoteException instead of
 * throwing it. Depending on flags, initialization is then handed to a background task or run on
 * the calling thread.
 */
package com.belnovia.esanvpn;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ag;
import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.ls;
import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.ads.tl;
import com.google.android.gms.internal.ads.we;

import appcontext.ContextHolder;

import adkit.RequestConfiguration;

import adsinit.AdInitializer;
import adsinit.AdInitializerTask;
import adsinit.AdSettingsListener;
import adsinit.AdConfigHelper;
import adsinit.AdRequestConfigurationWrapper;

public class MainApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        if (ContextHolder.instance == null) {
            ContextHolder.instance = new ContextHolder(this);
        }
        AdInitializer initializer = AdInitializer.getInstance();
        // The flags are checked and set under the lock, so a second onCreate returns early instead
        // of initializing twice.
        synchronized (initializer.lock) {
            if (initializer.isInitializing || initializer.isInitialized) {
                return;
            }
            initializer.isInitializing = true;
        }
        synchronized (initializer.settingManagerLock) {
            try {
                initializer.ensureSettingManager(this);
                initializer.settingManager.addInitializationListener(new AdSettingsListener(initializer));
                initializer.settingManager.setAdapterCreator(new tl());
                RequestConfiguration requestConfiguration = initializer.requestConfiguration;
                // A value of -1 means the setting is unset, so the configuration is pushed only
                // when at least one of the two has been set.
                if (requestConfiguration.childDirectedSetting != -1 || requestConfiguration.underAgeSetting != -1) {
                    try {
                        initializer.settingManager.setRequestConfiguration(
                                new AdRequestConfigurationWrapper(requestConfiguration));
                    } catch (RemoteException e) {
                        qs.e("Unable to set request configuration parcel.", e);
                    }
                }
            } catch (RemoteException e) {
                qs.h("MobileAdsSettingManager initialization failed", e);
            }
            bf.a(this);
            if (((Boolean) ag.a.m()).booleanValue()) {
                we weVar = bf.w9;
                AdConfigHelper adConfigHelper = AdConfigHelper.instance;
                if (((Boolean) adConfigHelper.flags.get(weVar)).booleanValue()) {
                    qs.b("Initializing on bg thread");
                    // Returns after handing off the task, so initialize does not also run on the
                    // calling thread.
                    ls.a.execute(new AdInitializerTask(initializer, this, 0));
                    return;
                }
            }
            if (((Boolean) ag.b.m()).booleanValue()) {
                we weVar2 = bf.w9;
                AdConfigHelper adConfigHelper2 = AdConfigHelper.instance;
                if (((Boolean) adConfigHelper2.flags.get(weVar2)).booleanValue()) {
                    ls.b.execute(new AdInitializerTask(initializer, this, 1));
                    return;
                }
            }
            qs.b("Initializing on calling thread");
            initializer.initialize(this);
        }
    }
}
