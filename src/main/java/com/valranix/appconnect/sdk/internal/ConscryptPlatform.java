/*
 * Configures TLS session tickets and ALPN through Android's platform TLS APIs, as a subclass of
 * oa.c_2. create returns an instance only when oa.b_2.isAndroid() is true, the API level is at
 * least 29 and com.android.org.conscrypt.SSLParametersImpl loads; in every other case it returns
 * null.
 */
package com.valranix.appconnect.sdk.internal;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * Conscrypt backed platform for TLS extensions and ALPN on Android 10 and above.
 *
 * <p><strong>For internal and framework use only.</strong>
 *
 */
public final class ConscryptPlatform extends oa.c_2 {

    public ConscryptPlatform(final Class sslParametersClass) {
        super(sslParametersClass, null, null, null, null, null);
    }

    public static ConscryptPlatform create() {

        if (!oa.b_2.isAndroid()) {
            return null;
        }

        try {
            int maxVersion = 0;

            try {
                // Build may be unavailable, so a NoClassDefFoundError keeps maxVersion at 0, which
                // fails the API 29 test below and leads to a null result.
                maxVersion = Build.VERSION.SDK_INT;
            } catch (final NoClassDefFoundError e) {
                // keep 0 when Build is not available
            }

            // Android 10 (API 29) and above
            if (maxVersion >= 29) {
                // A ClassNotFoundException here is a ReflectiveOperationException, so it is turned
                // into a null result instead of propagating.
                final Class sslParametersClass = Class.forName("com.android.org.conscrypt.SSLParametersImpl");
                return new ConscryptPlatform(sslParametersClass);
            }
        } catch (final ReflectiveOperationException ignored) {
            // not available
            return null;
        }

        return null;
    }

    @Override
    public void configureTlsExtensions(final SSLSocket sslSocket, final String hostname,
                                       final List protocols) throws IOException {
        try {

            // Session tickets are enabled only on sockets that SSLSockets accepts, while the ALPN
            // protocol list below is applied to every socket.
            if (SSLSockets.isSupportedSocket(sslSocket)) {
                SSLSockets.setUseSessionTickets(sslSocket, true);
            }

            final SSLParameters parameters = sslSocket.getSSLParameters();
            parameters.setApplicationProtocols((String[]) oa.b_2.alpnProtocolNames(protocols).toArray(new String
                    [0]));
            sslSocket.setSSLParameters(parameters);
        } catch (final IllegalArgumentException iae) {
            // Wrapping the IllegalArgumentException lets callers handle it as an ordinary I/O
            // failure of the connection.
            throw new IOException("Android internal error", iae);
        }
    }

    @Override
    public String getSelectedProtocol(final SSLSocket socket) {
        final String applicationProtocol = socket.getApplicationProtocol();
        // An empty protocol string is reported as null, so callers get a single value meaning no
        // protocol was negotiated.
        if (applicationProtocol != null && !applicationProtocol.isEmpty()) return applicationProtocol;
        return null;
    }
}
