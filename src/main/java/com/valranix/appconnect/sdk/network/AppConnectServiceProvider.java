package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.actionbased.AppConnectActionBasedService;
import com.valranix.appconnect.sdk.core.AppConnectCoreService;
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerService;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessageService;
import com.valranix.appconnect.sdk.internal.CompressionInterceptor;
import com.valranix.appconnect.sdk.internal.MultipartLoggingInterceptor;
import com.valranix.appconnect.sdk.internal.SdkHeadersInterceptor;
import com.valranix.appconnect.sdk.location.AppConnectGeofenceService;
import com.valranix.appconnect.sdk.network.converter.NullSafeRetrofitConverterFactoryWrapper;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectCertificatePinningConfig;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectNetworkConfig;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfigService;
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotService;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the Retrofit services of one SDK instance against its server url. Every request carries
 * the SDK headers; event, APM and crash uploads are compressed; responses of {@link NullSafe}
 * models are checked for their required fields. One provider is kept per instance id.
 */
public final class AppConnectServiceProvider {

    private static final ConcurrentHashMap<String, AppConnectServiceProvider> providers = new ConcurrentHashMap<>();

    private static final long TIMEOUT_SECONDS = 30;

    private final Retrofit retrofit;

    private AppConnectServiceProvider(final AppConnectConfig config, final Logger logger) {
        final OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new SdkHeadersInterceptor(config.getSdkKey(),
                        AppConnectPackageManager.SDK_VERSION, config.getFramework()));
        if (config.getRemoteConfig() != null) {
            client.addInterceptor(new CompressionInterceptor(config.getRemoteConfig(), logger));
        }
        client.addInterceptor(new MultipartLoggingInterceptor(logger));
        final AppConnectNetworkConfig networkConfig = config.getNetworkConfig();
        final AppConnectCertificatePinningConfig pinning = networkConfig == null ? null : networkConfig.getCertificatePinning();
        if (pinning != null && !pinning.getCertificates().isEmpty()) {
            final CertificatePinner.Builder pinner = new CertificatePinner.Builder();
            for (final String[] certificate : pinning.getCertificates()) {
                pinner.add(certificate[0], certificate[1]);
            }
            client.certificatePinner(pinner.build());
        }
        this.retrofit = new Retrofit.Builder()
                .baseUrl(toBaseUrl(config.getServerUrl()))
                .client(client.build())
                .addConverterFactory(NullSafeRetrofitConverterFactoryWrapper.create(
                        MoshiConverterFactory.create(MoshiProvider.getMoshi())))
                .build();
    }

    /**
     * Retrofit needs the base url to end with a slash.
     */
    private static String toBaseUrl(final String serverUrl) {
        if (TextUtils.isEmpty(serverUrl)) {
            throw new IllegalStateException("AppConnect server url is not set");
        }
        return serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
    }

    public static AppConnectServiceProvider getInstance(final AppConnectConfig config, final Logger logger) {
        AppConnectServiceProvider provider = providers.get(config.getInstanceId());
        if (provider == null) {
            synchronized (AppConnectServiceProvider.class) {
                provider = providers.get(config.getInstanceId());
                if (provider == null) {
                    provider = new AppConnectServiceProvider(config, logger);
                    providers.put(config.getInstanceId(), provider);
                }
            }
        }
        return provider;
    }

    public AppConnectCoreService getCoreService() {
        return retrofit.create(AppConnectCoreService.class);
    }

    public AppConnectInAppMessageService getInAppMessagingService() {
        return retrofit.create(AppConnectInAppMessageService.class);
    }

    public AppConnectActionBasedService getActionBasedService() {
        return retrofit.create(AppConnectActionBasedService.class);
    }

    public AppConnectGeofenceService getGeofencingService() {
        return retrofit.create(AppConnectGeofenceService.class);
    }

    public AppConnectCommonService getCommonService() {
        return retrofit.create(AppConnectCommonService.class);
    }

    public CtxTriggerService getCtxTriggerService() {
        return retrofit.create(CtxTriggerService.class);
    }

    public AppConnectSnapshotService getSnapshotService() {
        return retrofit.create(AppConnectSnapshotService.class);
    }

    public RemoteConfigService getRemoteConfigService() {
        return retrofit.create(RemoteConfigService.class);
    }
}
