package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.analytics.state.AppConnectApplicationStateTracker;
import com.valranix.appconnect.sdk.core.event.ApmEventManagerDependencyProvider;
import com.valranix.appconnect.sdk.core.event.DataDispatcher;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.core.event.EventSubscriptionManager;
import com.valranix.appconnect.sdk.core.event.GeolocationHandler;
import com.valranix.appconnect.sdk.core.event.RateLimitingHandler;
import com.valranix.appconnect.sdk.core.event.SuperAttributeHandler;
import com.valranix.appconnect.sdk.core.event.validationrules.EventValidator;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.List;

/**
 * What the event manager of collected events works with.
 */
public final class EventManagerDependencyProvider implements ApmEventManagerDependencyProvider {

    private final AppConnectDBI db;
    private final DataDispatcher<Event> dataDispatcher;
    private final AppConnectConfig config;
    private final RemoteConfig remoteConfig;
    private final Logger logger;
    private final RateLimitingHandler rateLimitingHandler;
    private final SuperAttributeHandler superAttributeHandler;
    private final GeolocationHandler geolocationHandler;
    private final List<EventValidator> eventValidators;
    private final EventSubscriptionManager eventSubscriptionManager;
    private final AppConnectApplicationStateTracker stateTracker;

    public EventManagerDependencyProvider(final AppConnectDBI db, final DataDispatcher<Event> dataDispatcher,
                                          final AppConnectConfig config, final RemoteConfig remoteConfig,
                                          final Logger logger, final RateLimitingHandler rateLimitingHandler,
                                          final SuperAttributeHandler superAttributeHandler,
                                          final GeolocationHandler geolocationHandler,
                                          final List<EventValidator> eventValidators,
                                          final EventSubscriptionManager eventSubscriptionManager,
                                          final AppConnectApplicationStateTracker stateTracker) {
        this.db = db;
        this.dataDispatcher = dataDispatcher;
        this.config = config;
        this.remoteConfig = remoteConfig;
        this.logger = logger;
        this.rateLimitingHandler = rateLimitingHandler;
        this.superAttributeHandler = superAttributeHandler;
        this.geolocationHandler = geolocationHandler;
        this.eventValidators = eventValidators;
        this.eventSubscriptionManager = eventSubscriptionManager;
        this.stateTracker = stateTracker;
    }

    public List<EventValidator> getEventValidators() {
        return eventValidators;
    }

    @Override
    public AppConnectConfig getConfig() {
        return config;
    }

    @Override
    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    @Override
    public EventSubscriptionManager getEventSubscriptionManager() {
        return eventSubscriptionManager;
    }

    @Override
    public RateLimitingHandler getRateLimitingHandler() {
        return rateLimitingHandler;
    }

    @Override
    public SuperAttributeHandler getSuperAttributeHandler() {
        return superAttributeHandler;
    }

    @Override
    public GeolocationHandler getGeolocationHandler() {
        return geolocationHandler;
    }

    @Override
    public AppConnectDataDBI getDatabase() {
        return db.getEventDB();
    }

    @Override
    public DataDispatcher getDataDispatcher() {
        return dataDispatcher;
    }

    @Override
    public AppConnectApplicationStateTracker getApplicationStateTracker() {
        return stateTracker;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }
}
