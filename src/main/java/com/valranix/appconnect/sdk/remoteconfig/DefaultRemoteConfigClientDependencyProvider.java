package com.valranix.appconnect.sdk.remoteconfig;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.FileBackedStore;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobSchedulerProvider;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.io.File;

/**
 * What the remote configuration of one SDK instance is fetched, stored and resolved with.
 */
public final class DefaultRemoteConfigClientDependencyProvider {

    private final AppConnectConfig config;
    private final AppConnectDeviceManager deviceManager;
    private final DelayedTaskExecutor delayedTaskExecutor;
    private final CurrentTimeProvider timeProvider;
    private final Logger logger;

    public DefaultRemoteConfigClientDependencyProvider(final AppConnectConfig config,
                                                       final AppConnectDeviceManager deviceManager,
                                                       final DelayedTaskExecutor delayedTaskExecutor,
                                                       final CurrentTimeProvider timeProvider,
                                                       final Logger logger) {
        this.config = config;
        this.deviceManager = deviceManager;
        this.delayedTaskExecutor = delayedTaskExecutor;
        this.timeProvider = timeProvider;
        this.logger = new ConnectTaggedLog(logger, "RemoteConfig");
    }

    public AppConnectConfig getConfig() {
        return config;
    }

    public AppConnectDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public DelayedTaskExecutor getDelayedTaskExecutor() {
        return delayedTaskExecutor;
    }

    public CurrentTimeProvider getTimeProvider() {
        return timeProvider;
    }

    public Logger getLogger() {
        return logger;
    }

    public String getSdkKey() {
        return config.getSdkKey();
    }

    /**
     * The file holding the last fetched configuration, one per instance.
     */
    public FileBackedStore getRemoteConfigFileHandler() {
        return new FileBackedStore(new File(ApplicationContextProvider.getInstance().getRootDataDirectory(),
                "files/" + config.getInstanceId() + "connect_remote_config.json"));
    }

    public RemoteConfigService getRemoteConfigService() {
        return AppConnectServiceProvider.getInstance(config, logger).getRemoteConfigService();
    }

    public AppConnectJobScheduler getJobScheduler() {
        return AppConnectJobSchedulerProvider.getJobScheduler(config.getInstanceId());
    }
}
