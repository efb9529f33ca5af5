/*
 * Wires the core object graph and returns it behind the AppConnectCore interface. It first looks
 * up the application state tracker for the configured instance id. It then builds the event
 * manager from the shared database, handlers and subscription manager, and bundles everything into
 * a core context that backs a new DefaultAppConnectCore. The same handler, database, tracker and
 * subscription-manager instances go both to the event manager and to the context, so both work on
 * the same state. Each call builds a new event manager and core, while the tracker comes from a
 * getInstance lookup keyed by the instance id.
 */
package com.valranix.appconnect.sdk.core;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.AppConnectIdContainer;
import com.valranix.appconnect.sdk.analytics.state.ApplicationStateTracker;
import com.valranix.appconnect.sdk.core.event.AppConnectEventManager;
import com.valranix.appconnect.sdk.core.event.AppConnectEventManagerProvider;
import com.valranix.appconnect.sdk.core.event.EventSubscriptionManager;
import com.valranix.appconnect.sdk.core.event.GeolocationHandler;
import com.valranix.appconnect.sdk.core.event.RateLimitingHandler;
import com.valranix.appconnect.sdk.core.event.SuperAttributeHandler;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.internal.AppConnectCoreContext;
import com.valranix.appconnect.sdk.internal.DefaultAppConnectCore;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * A provider class that creates {@link AppConnectCore}
 */
public final class AppConnectCoreProvider {

    /**
     * Returns a {@link AppConnectCore} with given data models and utilities
     *
     * @return returns a new instance
     */
    @NonNull
    public static AppConnectCore getCoreClient(
            @NonNull final AppConnectPackageManager packageManager,
            @NonNull final AppConnectConfig appConnectConfig,
            @NonNull final RemoteConfig remoteConfig,
            @NonNull final AppConnectDBI db,
            @NonNull final AppConnectDeviceManager deviceManager,
            @NonNull final RateLimitingHandler rateLimitingHandler,
            @NonNull final SuperAttributeHandler superAttributeHandler,
            @NonNull final GeolocationHandler geolocationHandler,
            @NonNull final AppConnectIdContainer appConnectIdContainer,
            @NonNull final DelayedTaskExecutor delayedTaskExecutor,
            @NonNull final EventSubscriptionManager eventSubscriptionManager,
            @NonNull final CurrentTimeProvider currentTimeProvider,
            @NonNull final Logger logger
    ) {

        // The tracker must exist first because both the event manager and the core context take
        // it.
        final ApplicationStateTracker applicationStateTracker = ApplicationStateTracker.getInstance(appConnectConfig.getInstanceId(), logger);

        // The event manager gets its own logger wrapped with the tag "DEM" rather than the plain
        // logger passed in.
        final AppConnectEventManager eventManager = AppConnectEventManagerProvider.newInstance(
                appConnectConfig,
                remoteConfig,
                db,
                eventSubscriptionManager,
                rateLimitingHandler,
                superAttributeHandler,
                geolocationHandler,
                applicationStateTracker,
                currentTimeProvider,
                new ConnectTaggedLog(logger, "DEM")
        );

        // The context gathers the event manager with every other dependency the core needs,
        // reusing the handler instances already given to the event manager rather than creating
        // new ones.
        final AppConnectCoreContext coreContext = new AppConnectCoreContext(
                eventManager,
                deviceManager,
                packageManager,
                db,
                appConnectConfig,
                delayedTaskExecutor,
                currentTimeProvider,
                logger,
                applicationStateTracker,
                remoteConfig,
                appConnectIdContainer,
                eventSubscriptionManager,
                rateLimitingHandler,
                superAttributeHandler,
                geolocationHandler
        );

        // Callers receive only the interface; DefaultAppConnectCore reads all of its collaborators
        // from this context.
        return new DefaultAppConnectCore(coreContext);
    }
}
