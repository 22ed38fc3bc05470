package app.vpn.tasks;

import com.belnovia.esanvpn.service.VPNService;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        boolean SniHostCheck = VPNService.isRunning;
        return true;
    }
}
