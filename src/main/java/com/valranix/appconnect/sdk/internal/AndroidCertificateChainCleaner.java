/*
 * Cleans a TLS certificate chain for OkHttp by reflectively calling a checkServerTrusted method on
 * an object supplied by the caller. It passes the chain as an X509Certificate array, the auth type
 * "RSA" and the hostname, and returns whatever list that call gives back. Failures inside the call
 * surface as SSLPeerUnverifiedException with the original exception kept as the cause.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;

public final class AndroidCertificateChainCleaner extends CertificateChainCleaner {
    public final Object x509TrustManagerExtensions;
    public final Method checkServerTrusted;

    public AndroidCertificateChainCleaner(Object x509TrustManagerExtensions, Method checkServerTrusted) {
        this.x509TrustManagerExtensions = x509TrustManagerExtensions;
        this.checkServerTrusted = checkServerTrusted;
    }

    @Override
    public List<Certificate> clean(List<? extends Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        try {
            // Copying into an X509Certificate array throws ArrayStoreException if any element of
            // the chain is not an X509Certificate.
            X509Certificate[] certificates = chain.toArray(new X509Certificate[chain.size()]);
            return (List<Certificate>) this.checkServerTrusted.invoke(this.x509TrustManagerExtensions, new Object[]{certificates, "RSA", hostname});
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps whatever the invoked method threw; initCause keeps
            // it visible to callers.
            SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException(e.getMessage());
            exception.initCause(e);
            throw exception;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Every instance equals every other instance and hashes to 0, whatever objects it holds.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AndroidCertificateChainCleaner;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
