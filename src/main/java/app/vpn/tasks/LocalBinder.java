/*
 * Binder holding a VPNService reference so a locally bound client can reach that service.
 */
package app.vpn.tasks;

import android.os.Binder;

import com.belnovia.esanvpn.service.VPNService;

public final class LocalBinder extends Binder {
    public final VPNService service;

    public LocalBinder(VPNService service) {
        this.service = service;
    }
}
