package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

import com.valranix.appconnect.sdk.internal.UrlConnectionApmAdapter;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.security.cert.Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * An HTTPS connection that hands every call on to the opened connection and tells the
 * listeners when the request starts (first connect, write or read) and when its response or
 * failure arrives.
 */
public final class InstrumentedHttpsURLConnection extends HttpsURLConnection implements InstrumentURLConnection {

    private final HttpsURLConnection delegate;
    private final List<InstrumentedApmListener> listeners;
    private InstrumentedOutputStream outputStream;
    private boolean started;
    private boolean finished;

    public InstrumentedHttpsURLConnection(final URL url, final HttpsURLConnection delegate, final List<InstrumentedApmListener> listeners) {
        super(url);
        this.delegate = delegate;
        this.listeners = listeners;
    }

    private void start() {
        if (!started) {
            started = true;
            for (final InstrumentedApmListener listener : listeners) {
                listener.onRequestStarted();
            }
        }
    }

    private void finish(final Throwable error) {
        if (!finished) {
            finished = true;
            final UrlConnectionApmAdapter adapter = new UrlConnectionApmAdapter(this, null, new BuildInfoProviderImpl());
            for (final InstrumentedApmListener listener : listeners) {
                listener.onRequestFinished(adapter, error);
            }
        }
    }

    @Override
    public void connect() throws IOException {
        start();
        try {
            delegate.connect();
        } catch (IOException e) {
            finish(e);
            throw e;
        }
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        start();
        if (outputStream == null) {
            try {
                outputStream = new InstrumentedOutputStream(delegate.getOutputStream());
            } catch (IOException e) {
                finish(e);
                throw e;
            }
        }
        return outputStream;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        start();
        try {
            final InputStream stream = delegate.getInputStream();
            finish(null);
            return stream;
        } catch (IOException e) {
            finish(e);
            throw e;
        }
    }

    @Override
    public InputStream getErrorStream() {
        return delegate.getErrorStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        start();
        try {
            final int code = delegate.getResponseCode();
            finish(null);
            return code;
        } catch (IOException e) {
            finish(e);
            throw e;
        }
    }

    @Override
    public String getResponseMessage() throws IOException {
        return delegate.getResponseMessage();
    }

    @Override
    public String getRequestMethod() {
        return delegate.getRequestMethod();
    }

    @Override
    public void setRequestMethod(final String method) throws ProtocolException {
        delegate.setRequestMethod(method);
    }

    @Override
    public URL getURL() {
        return delegate.getURL();
    }

    @Override
    public void setRequestProperty(final String key, final String value) {
        delegate.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(final String key, final String value) {
        delegate.addRequestProperty(key, value);
    }

    @Override
    public String getRequestProperty(final String key) {
        return delegate.getRequestProperty(key);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public String getHeaderField(final String name) {
        return delegate.getHeaderField(name);
    }

    @Override
    public String getHeaderField(final int n) {
        return delegate.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(final int n) {
        return delegate.getHeaderFieldKey(n);
    }

    @Override
    public long getHeaderFieldLong(final String name, final long defaultValue) {
        return delegate.getHeaderFieldLong(name, defaultValue);
    }

    @Override
    public int getHeaderFieldInt(final String name, final int defaultValue) {
        return delegate.getHeaderFieldInt(name, defaultValue);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return delegate.getHeaderFields();
    }

    @Override
    public String getContentType() {
        return delegate.getContentType();
    }

    @Override
    public int getContentLength() {
        return delegate.getContentLength();
    }

    @Override
    public long getContentLengthLong() {
        return delegate.getContentLengthLong();
    }

    @Override
    public String getContentEncoding() {
        return delegate.getContentEncoding();
    }

    @Override
    public void setConnectTimeout(final int timeout) {
        delegate.setConnectTimeout(timeout);
    }

    @Override
    public int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(final int timeout) {
        delegate.setReadTimeout(timeout);
    }

    @Override
    public int getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public void setDoInput(final boolean doInput) {
        delegate.setDoInput(doInput);
    }

    @Override
    public boolean getDoInput() {
        return delegate.getDoInput();
    }

    @Override
    public void setDoOutput(final boolean doOutput) {
        delegate.setDoOutput(doOutput);
    }

    @Override
    public boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public void setUseCaches(final boolean useCaches) {
        delegate.setUseCaches(useCaches);
    }

    @Override
    public boolean getUseCaches() {
        return delegate.getUseCaches();
    }

    @Override
    public void setInstanceFollowRedirects(final boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return delegate.getInstanceFollowRedirects();
    }

    @Override
    public void setChunkedStreamingMode(final int chunkLength) {
        delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setFixedLengthStreamingMode(final int contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(final long contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public String getCipherSuite() {
        return delegate.getCipherSuite();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return delegate.getLocalCertificates();
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return delegate.getServerCertificates();
    }

    @Override
    public void setHostnameVerifier(final HostnameVerifier verifier) {
        delegate.setHostnameVerifier(verifier);
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return delegate.getHostnameVerifier();
    }

    @Override
    public void setSSLSocketFactory(final SSLSocketFactory factory) {
        delegate.setSSLSocketFactory(factory);
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return delegate.getSSLSocketFactory();
    }
}
