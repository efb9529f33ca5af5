/*
 * Builds an OkHttpClient that checks certificates with the platform's default X509 trust manager
 * and opens sockets through TlsSocketFactory. Connect, read and write timeouts are 30 seconds
 * each. An interceptor adds a fixed User-Agent header to each request and refuses to send it when
 * NetworkUtils reports no connection. Any of the three caught security exceptions makes the method
 * return null, so callers must handle a null client.
 */
package app.util2;

import java.io.IOException;
import java.net.ConnectException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.api.TlsSocketFactory;
import session.SessionManager2;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientFactory {

    /**
     * A new client is built on every call; nothing is cached.
     */
    public static OkHttpClient createHttpClient() {
        OkHttpClient okHttpClient = null;

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Requires exactly one trust manager of type X509TrustManager; anything else throws
            // IllegalStateException, which is not caught here and reaches the caller.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, null);

            // The same trust manager given to the factory is passed with the socket factory, so
            // OkHttp checks certificates against it.
            okHttpClient = (new OkHttpClient.Builder())
                    .sslSocketFactory(new TlsSocketFactory(), trustManager)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Requests are immutable, so the header is added on a copy built from
                            // the original.
                            Request original = chain.request();

                            // addHeader keeps any User-Agent already set and adds this value
                            // alongside it.
                            Request request = original.newBuilder()
                                    .addHeader("User-Agent", "android_bkmexpress")
                                    .build();

                            // Fail fast when there is no network connection
                            if (NetworkUtils.isConnected(SessionManager2.getInstance().getContext())) {
                                return chain.proceed(request);
                            } else {
                                // Thrown before any network I/O. OkHttp passes it to the call's
                                // failure callback for enqueued calls, or throws it from execute.
                                throw new java.net.ConnectException("Internet Bağlantınızı Kontrol Ediniz.");
                            }
                        }
                    })
                    .build();
        } catch (KeyManagementException e) {
            // Each caught exception is only printed, and the method then returns the still-null
            // client.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        return okHttpClient;
    }

}
