/*
 * Background WorkManager worker that runs one remote config fetch for the AppConnect instance
 * whose ID arrives in the work input data. It looks that instance up in the registry, then builds
 * a dependency provider from the instance's config, device manager, delayed task executor, shared
 * clock and logger. It executes the config request synchronously on the worker thread and hands
 * the Retrofit response, or the thrown error, to a RemoteConfigFetchCallback wired with the
 * provider's file handler and a parser-backed processor. The result is failure when the instance
 * is missing or the call throws, and success otherwise.
 */
package com.valranix.appconnect.sdk.remoteconfig;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.internal.RemoteConfigFetchCallback;
import com.valranix.appconnect.sdk.internal.RemoteConfigParser;
import com.valranix.appconnect.sdk.internal.RemoteConfigResponseProcessor;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import retrofit2.Call;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigResponseModel;

public class RemoteConfigFetchJobService extends Worker {

    /**
     * Static, so every worker instance shares one clock.
     */
    private static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();

    private DefaultRemoteConfigClientDependencyProvider dependencyProvider;

    protected final String instanceId;

    public RemoteConfigFetchJobService(Context context, WorkerParameters params) {
        super(context, params);
        // Null when the input data lacks this key, and doWork then looks up that null ID.
        instanceId = params.getInputData().getString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID");
    }

    @Override
    public ListenableWorker.Result doWork() {
        final AppConnect instance = AppConnectInstanceRegistry.getRegistry().get(instanceId);

        if (instance == null) {
            new ConnectTaggedLog(ConnectCommonLog.getInstance(), "RemoteConfigFetchJobService")
                    .error("Could not find instance with the given instanceId: " + instanceId);
            return ListenableWorker.Result.failure();
        }

        dependencyProvider = new DefaultRemoteConfigClientDependencyProvider(
                instance.getConfig(),
                instance.getCoreClient().getDeviceManager(),
                instance.getCoreClient().getDelayedTaskExecutor(),
                timeProvider,
                instance.getLogger());

        final Logger logger = dependencyProvider.getLogger();

        logger.verbose("Remote config background service started.");

        final RemoteConfigFetchCallback taskHelper = new RemoteConfigFetchCallback(
                dependencyProvider.getRemoteConfigFileHandler(),
                new RemoteConfigResponseProcessor(new RemoteConfigParser()),
                logger);

        final Call<RemoteConfigResponseModel> feedRequest =
                dependencyProvider.getRemoteConfigService().getRemoteConfig(dependencyProvider.getSdkKey());

        // The request runs synchronously on the worker thread; the callback is fed manually.
        try {
            // Retrofit's execute returns a Response for every HTTP status, so error statuses also
            // reach onResponse and end in success. Anything thrown here, including from onResponse
            // itself, goes to onFailure.
            taskHelper.onResponse(feedRequest, feedRequest.execute());
        } catch (Throwable suppressed) {
            taskHelper.onFailure(feedRequest, suppressed);
            return ListenableWorker.Result.failure();
        }

        return ListenableWorker.Result.success();
    }
}
