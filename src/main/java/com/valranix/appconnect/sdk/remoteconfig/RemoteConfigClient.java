package com.valranix.appconnect.sdk.remoteconfig;

import androidx.work.ExistingWorkPolicy;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.RemoteConfigEvaluator;
import com.valranix.appconnect.sdk.internal.RemoteConfigParser;
import com.valranix.appconnect.sdk.internal.RemoteConfigResponseProcessor;
import com.valranix.appconnect.sdk.network.models.DevicePropertyBuilder;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigResponseModel;
import com.valranix.appconnect.sdk.scheduler.Job;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * The remote configuration of one SDK instance. The configuration fetched last (stored in a file
 * by {@link RemoteConfigFetchJobService}) is resolved for this device when the SDK starts; without
 * one the defaults hold. The fetch runs in the background, once per fetch period.
 */
public final class RemoteConfigClient {

    private final DefaultRemoteConfigClientDependencyProvider dependencies;
    private final RemoteConfig activeConfig;

    public RemoteConfigClient(final DefaultRemoteConfigClientDependencyProvider dependencies) {
        this.dependencies = dependencies;
        this.activeConfig = loadStoredConfig();
        scheduleFetch();
    }

    public RemoteConfig getActiveConfig() {
        return activeConfig;
    }

    private RemoteConfig loadStoredConfig() {
        final RemoteConfig config = new RemoteConfig();
        final File file = dependencies.getRemoteConfigFileHandler().cacheFile;
        if (!file.exists()) {
            dependencies.getLogger().verbose("No stored remote config, defaults are used.");
            return config;
        }
        final RemoteConfigResponseModel model;
        try {
            model = new RemoteConfigResponseProcessor(new RemoteConfigParser()).fromStoredText(read(file));
        } catch (IOException e) {
            dependencies.getLogger().error("Stored remote config can not be read, defaults are used.", e);
            return config;
        }
        if (model == null) {
            dependencies.getLogger().error("Stored remote config is not valid, defaults are used.");
            return config;
        }
        return RemoteConfig.resolve(model, new RemoteConfigEvaluator(model, new DevicePropertyBuilder(
                dependencies.getDeviceManager(), new AppConnectPackageManager(ApplicationContextProvider.getInstance()))
                .build(), dependencies.getLogger()), config);
    }

    private static String read(final File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void scheduleFetch() {
        final Job job = new Job.Builder()
                .setService(RemoteConfigFetchJobService.class)
                .setUniqueWorkName("RemoteConfigFetchJobService")
                .setExistingWorkPolicy(ExistingWorkPolicy.KEEP)
                .setPeriodic(true, activeConfig.getConfigFetchPeriodBackground(), TimeUnit.MILLISECONDS)
                .setConstraints(2)
                .build();
        dependencies.getJobScheduler().schedule(job, null);
    }
}
