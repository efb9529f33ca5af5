/*
 * Keeps one shared Retrofit instance and RFM service in static fields. Both are built on demand
 * and rebuilt when the payment environment or the endpoint preference changes.
 */
package app.api;

import com.lantefen.mobil.bexflowsdk.en.Environment;
import com.lantefen.mobil.bexflowsdk.n.RFM;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.quanelix.ui.BexPaymentLauncher;

import app.util2.HttpClientFactory;
import app.util2.PrefsUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuaneLixApiClient {
    public static Environment environment;
    public static Retrofit retrofit;
    public static RFM rfm;
    private static String lastEndpoint;

    public static RFM getRfmService() {
        // A new Gson is built on every call, even when the cached service is returned; it is used
        // only when a rebuild happens.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        // The endpoint setting (PrefsUtil), when one is selected, takes the place of the environment's host.
        String endpoint = PrefsUtil.getEndpoint();
        // Rebuilds when nothing is cached, when the environment changed, when a stored endpoint
        // was cleared (null now but non-null last time), or when the endpoint differs from the
        // current base URL string.
        if (retrofit == null || environment == null || !BexPaymentLauncher.getEnvironment().equals(environment)
                || (endpoint == null ? lastEndpoint != null : !endpoint.equals(retrofit.baseUrl().toString()))) {
            environment = BexPaymentLauncher.getEnvironment();
            lastEndpoint = endpoint;
            // Callbacks on the main thread, as Retrofit's Android platform gives them (a JVM host's gives none).
            retrofit = new Retrofit.Builder().baseUrl(endpoint != null ? endpoint : environment == Environment.TEST ? "https://test-api.bkmexpress.com.tr/v1/" : environment == Environment.PROD ? "https://api.bkmexpress.com.tr/v1/" : "https://preprod-api.bkmexpress.com.tr/v1/").addConverterFactory(GsonConverterFactory.create(gson)).client(HttpClientFactory.createHttpClient())
                    .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command)).build();
            rfm = retrofit.create(RFM.class);
        }
        return rfm;
    }

    /**
     * Returns null until getRfmService has run once; FlowResponseCallback reads it to decode error
     * bodies.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }
}
