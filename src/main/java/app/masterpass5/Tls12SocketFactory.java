/*
 * Wraps another SSLSocketFactory so that every SSL socket it creates allows only TLSv1.2. Each
 * createSocket overload calls the delegate with the same arguments and passes the result through
 * enforceTls12. Cipher suite queries go straight to the delegate.
 */
package app.masterpass5;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enforceTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enforceTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enforceTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enforceTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layered sockets built over an existing socket are restricted too, and autoClose is
        // passed through unchanged.
        return enforceTls12(delegate.createSocket(s, host, port, autoClose));
    }

    public Tls12SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Only SSLSocket instances are restricted; other sockets, and null, are returned untouched.
     * The delegate's socket must support TLSv1.2, or setEnabledProtocols throws
     * IllegalArgumentException.
     */
    public final Socket enforceTls12(Socket socket) throws IOException {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
