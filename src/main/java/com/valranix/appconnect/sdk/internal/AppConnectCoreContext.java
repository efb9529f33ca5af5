package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.AppConnectIdContainer;
import com.valranix.appconnect.sdk.analytics.state.ApplicationStateTracker;
import com.valranix.appconnect.sdk.core.event.AppConnectEventManager;
import com.valranix.appconnect.sdk.core.event.EventSubscriptionManager;
import com.valranix.appconnect.sdk.core.event.GeolocationHandler;
import com.valranix.appconnect.sdk.core.event.RateLimitingHandler;
import com.valranix.appconnect.sdk.core.event.SuperAttributeHandler;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * Everything the core of one SDK instance works with.
 */
public final class AppConnectCoreContext {

    public final AppConnectEventManager eventManager;
    public final AppConnectDeviceManager deviceManager;
    public final AppConnectPackageManager packageManager;
    public final AppConnectDBI db;
    public final AppConnectConfig config;
    public final DelayedTaskExecutor delayedTaskExecutor;
    public final CurrentTimeProvider timeProvider;
    public final Logger logger;
    public final ApplicationStateTracker applicationStateTracker;
    public final RemoteConfig remoteConfig;
    public final AppConnectIdContainer idContainer;
    public final EventSubscriptionManager eventSubscriptionManager;
    public final RateLimitingHandler rateLimitingHandler;
    public final SuperAttributeHandler superAttributeHandler;
    public final GeolocationHandler geolocationHandler;

    public AppConnectCoreContext(final AppConnectEventManager eventManager, final AppConnectDeviceManager deviceManager,
                                 final AppConnectPackageManager packageManager, final AppConnectDBI db,
                                 final AppConnectConfig config, final DelayedTaskExecutor delayedTaskExecutor,
                                 final CurrentTimeProvider timeProvider, final Logger logger,
                                 final ApplicationStateTracker applicationStateTracker, final RemoteConfig remoteConfig,
                                 final AppConnectIdContainer idContainer,
                                 final EventSubscriptionManager eventSubscriptionManager,
                                 final RateLimitingHandler rateLimitingHandler,
                                 final SuperAttributeHandler superAttributeHandler,
                                 final GeolocationHandler geolocationHandler) {
        this.eventManager = eventManager;
        this.deviceManager = deviceManager;
        this.packageManager = packageManager;
        this.db = db;
        this.config = config;
        this.delayedTaskExecutor = delayedTaskExecutor;
        this.timeProvider = timeProvider;
        this.logger = logger;
        this.applicationStateTracker = applicationStateTracker;
        this.remoteConfig = remoteConfig;
        this.idContainer = idContainer;
        this.eventSubscriptionManager = eventSubscriptionManager;
        this.rateLimitingHandler = rateLimitingHandler;
        this.superAttributeHandler = superAttributeHandler;
        this.geolocationHandler = geolocationHandler;
    }
}
