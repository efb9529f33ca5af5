// Stand-in for the Android platform of OkHttp as the AppConnect SDK's shaded OkHttp named it (oa.c_2):
// the TLS extension hooks of okhttp3.internal.platform.Platform, built from the reflective
// SSLParameters class and optional methods of the older OkHttp constructor.
package oa;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

public abstract class c_2 extends Platform {

    public final Class<?> sslParametersClass;

    public c_2(Class<?> sslParametersClass, Object setUseSessionTickets, Object setHostname,
               Object getAlpnSelectedProtocol, Object setAlpnProtocols, Object closeGuard) {
        this.sslParametersClass = sslParametersClass;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        super.configureTlsExtensions(sslSocket, hostname, protocols);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        return super.getSelectedProtocol(sslSocket);
    }
}
