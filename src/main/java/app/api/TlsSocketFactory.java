/*
 * SSL socket factory that hands every socket creation to the default factory of a TLS SSLContext.
 * Each new socket passes through enableTlsProtocols before it is returned. Cipher-suite queries go
 * straight to the delegate, so the enabled protocol list is the only thing that differs from the
 * delegate's sockets.
 */
package app.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    public SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // Null key managers, trust managers and random source make init use the platform defaults;
        // failures surface as the declared checked exceptions.
        SSLContext instance = SSLContext.getInstance("TLS");
        instance.init(null, null, null);
        this.delegate = instance.getSocketFactory();
    }

    // Keeps only TLS protocols and makes sure TLSv1.1 and TLSv1.2 are enabled
    public final Socket enableTlsProtocols(Socket socket) {
        // Null sockets and non-SSL sockets are returned unchanged.
        if (socket != null && (socket instanceof SSLSocket)) {
            ArrayList arrayList = new ArrayList();
            String[] enabledProtocols = ((SSLSocket) socket).getEnabledProtocols();
            // Example: enabled [SSLv3, TLSv1] becomes [TLSv1, TLSv1.1, TLSv1.2]. The filter
            // ignores case, but the two presence checks below match exact names.
            for (String str : enabledProtocols) {
                if (str.toUpperCase().contains("TLS")) {
                    arrayList.add(str);
                }
            }
            if (!arrayList.contains("TLSv1.1")) {
                arrayList.add("TLSv1.1");
            }
            // If the socket does not support a protocol added here, setEnabledProtocols below
            // throws IllegalArgumentException.
            if (!arrayList.contains("TLSv1.2")) {
                arrayList.add("TLSv1.2");
            }
            ((SSLSocket) socket).setEnabledProtocols((String[]) arrayList.toArray(new String[arrayList.size()]));
        }
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket is still unconnected, so the protocol list is in place before any connect or
        // handshake.
        return enableTlsProtocols(this.delegate.createSocket());
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String str, int i) throws IOException, UnknownHostException {
        return enableTlsProtocols(this.delegate.createSocket(str, i));
    }

    @Override
    public Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException, UnknownHostException {
        return enableTlsProtocols(this.delegate.createSocket(str, i, inetAddress, i2));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(inetAddress, i));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }

    @Override
    public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        // Layers TLS over an already connected socket; the boolean decides whether closing this
        // socket also closes the one beneath it.
        return enableTlsProtocols(this.delegate.createSocket(socket, str, i, z));
    }
}
