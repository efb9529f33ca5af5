/*
 * Opens and configures HTTP and HTTPS connections for JSON calls and reads their bodies. Both open
 * paths pass the connection through AppConnectInternal and Callback, then configureConnection sets
 * method, headers and timeouts. openSecureConnection builds a TLS context that trusts only
 * certificateBytes when given, and checks each session with verifySslSession against
 * expectedHostName. url, httpMethod, certificateBytes and expectedHostName must be set before
 * opening; getRetryAfter reads the server's back-off hint.
 */
package app.masterpass5;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public class SecureHttpClient {

    public String url;
    /**
     * Certificate trusted by openSecureConnection; null or empty leaves the platform's default
     * trust and key managers.
     */
    public byte[] certificateBytes;
    /**
     * Any value other than POST, in any case, gets no output stream and a broader Accept header.
     */
    public String httpMethod = "POST";
    /**
     * openSecureConnection throws when this is null; verifySslSession compares the certificate CN
     * to it.
     */
    public String expectedHostName;
    public String userAgent;

    // Accepts the session when the peer certificate is currently valid and its CN equals the expected host name.
    public static boolean verifySslSession(SecureHttpClient client, SSLSession session) {
        // An unverified peer makes getPeerCertificates throw, which is reported as a rejected
        // session.
        X509Certificate[] peerCertificates;
        try {
            peerCertificates = (X509Certificate[]) session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            e.printStackTrace();
            return false;
        }
        if (peerCertificates == null) {
            return false;
        }
        try {
            for (int i = 0; i <= peerCertificates.length; i++) {
                peerCertificates[0].checkValidity();
            }
        } catch (CertificateExpiredException | CertificateNotYetValidException e) {
            e.printStackTrace();
            return false;
        }
        // For "CN=pay.host, O=Org", cnStart is 0 and cnEnd 11, giving "CN=pay.host", and
        // substring(3) drops "CN=" to leave "pay.host"; with CN last the text runs to the end.
        String name = peerCertificates[0].getSubjectDN().getName();
        int cnStart = name.indexOf("CN");
        int cnEnd = name.indexOf(',', cnStart);
        String commonName = cnEnd == -1 ? name.substring(cnStart) : name.substring(cnStart, cnEnd);
        return commonName.substring(3).equals(client.expectedHostName);
    }

    /**
     * POST opens an output stream and sends and accepts JSON; other methods only widen Accept.
     */
    public final HttpURLConnection configureConnection(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod(httpMethod);
        connection.setDoInput(true);
        if (httpMethod.equalsIgnoreCase("POST")) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
        } else {
            connection.setRequestProperty("Accept", "text/plain, application/octet-stream, application/json");
        }
        // 60000 ms, so connect and read each wait up to 60 seconds.
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        return connection;
    }

    public final HttpURLConnection openConnection(URL url) throws IOException {
        URLConnection connection = AppConnectInternal.openConnection(url);
        Callback.openConnection(connection);
        // The cast needs an http or https URL.
        return configureConnection((HttpURLConnection) connection);
    }

    public final URL getUrl() throws MalformedURLException {
        return new URL(url);
    }

    /**
     * Reads until end of stream without closing it; full reads are written whole, short reads are
     * first copied into an exact-size array so stale bytes from the buffer's tail are never
     * written.
     */
    public byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];

        int readedCount;
        while ((readedCount = in.read(buffer)) != -1) {
            if (readedCount == 2048) {
                out.write(buffer);
                continue;
            }

            byte[] finalBuffer = new byte[readedCount];
            System.arraycopy(buffer, 0, finalBuffer, 0, readedCount);

            out.write(finalBuffer);
        }

        return out.toByteArray();
    }

    /**
     * Returns null when the connection has no error body; the body is decoded with the default
     * charset and the stream is closed either way.
     */
    public final String readErrorStream(HttpURLConnection connection) throws IOException {
        InputStream errorStream = connection.getErrorStream();
        if (errorStream != null) {
            try {
                return new String(readAll(errorStream));
            } finally {
                errorStream.close();
            }
        }
        return null;
    }

    public final HttpsURLConnection openSecureConnection(URL url) throws KeyManagementException, NoSuchAlgorithmException, IllegalArgumentException, IOException, ApiException2 {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        try {
            KeyManager[] keyManagers = null;
            TrustManager[] trustManagers = null;
            // The single certificate goes into a fresh empty keystore under alias "ca", which
            // backs both the trust manager and the key manager factory; without it both arrays
            // stay null and the context uses defaults.
            if (this.certificateBytes != null && this.certificateBytes.length > 0) {

                KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");

                final CertificateFactory cf = CertificateFactory.getInstance("X.509");
                final Certificate ca;
                ca = cf.generateCertificate(new ByteArrayInputStream(this.certificateBytes));
                final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);

                trustManagers = new TrustManager[]{new KeyStoreTrustManager(keyStore)};
                kmf.init(keyStore, null);
                keyManagers = kmf.getKeyManagers();
            }
            sslContext.init(keyManagers, trustManagers, new SecureRandom());
        } catch (CertificateException e) {
            e.printStackTrace();
            throw new ApiException2("Error in Certificate");
        } catch (Exception ex) {
            if (ex.getCause() != null)
                ex.getCause().printStackTrace();
            else
                ex.printStackTrace();
            throw new ApiException2("Error in ssl context preparation");
        }
        URLConnection connection = AppConnectInternal.openConnection(url);
        Callback.openConnection(connection);
        HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) connection;
        httpsUrlConnection.setSSLSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()));
        // Checked only after the connection is opened and its socket factory set.
        if (expectedHostName == null)
            throw new ApiException2("No host name found");
        // The hostname argument is ignored; only the session's certificate and expectedHostName
        // decide.
        httpsUrlConnection.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return SecureHttpClient.verifySslSession(SecureHttpClient.this, session);
            }
        });

        return (HttpsURLConnection) configureConnection(httpsUrlConnection);
    }

    /**
     * Returns 0 when Retry-After is absent; a failed parse throws ApiException2 carrying the HTTP
     * response code.
     */
    public final int getRetryAfter(HttpURLConnection connection) throws IOException, ApiException2 {
        int retryAfter = 0;
        if (connection.getHeaderFields() != null && connection.getHeaderFields().containsKey("Retry-After")) {
            List<String> headerList = (List) connection.getHeaderFields().get("Retry-After");

            try {
                // Plain seconds first, e.g. "120" gives 120.
                retryAfter = Integer.parseInt(headerList.get(0));
            } catch (NumberFormatException ex) {
                try {
                    // Otherwise an HTTP-date: one 90 seconds ahead gives about 90000 ms and so 90;
                    // a past date gives a negative value.
                    long timeDiff = (new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)).parse(headerList.get(0)).getTime() - System.currentTimeMillis();
                    retryAfter = Long.valueOf(timeDiff / 1000L).intValue();
                } catch (Exception pex) {
                    throw new ApiException2(Callback.getResponseCode(connection), "Error in parsing retry after value");
                }
            }
        }
        return retryAfter;
    }
}
