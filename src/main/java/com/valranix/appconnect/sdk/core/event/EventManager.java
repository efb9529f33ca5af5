package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.analytics.state.ApplicationStateSubscriber;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;

/**
 * Stores the records of one kind and starts their dispatch: once enough are stored, and when the
 * application reaches a state the subclass dispatches in. Records are dropped while collection is
 * not allowed or rate limiting blocks it.
 *
 * @param <T> the record type
 */
public abstract class EventManager<T> implements ApplicationStateSubscriber {

    protected final ApmEventManagerDependencyProvider dependencyProvider;
    protected final EventSubscriptionManager eventSubscriptionManager;
    protected final RateLimitingHandler rateLimitingHandler;
    protected final SuperAttributeHandler superAttributeHandler;
    protected final GeolocationHandler geolocationHandler;
    protected final RemoteConfig remoteConfig;
    protected final Logger logger;
    private volatile boolean blockedByRateLimiting;

    public EventManager(final ApmEventManagerDependencyProvider dependencyProvider,
                        final EventSubscriptionManager eventSubscriptionManager,
                        final RateLimitingHandler rateLimitingHandler,
                        final SuperAttributeHandler superAttributeHandler,
                        final GeolocationHandler geolocationHandler,
                        final RemoteConfig remoteConfig) {
        this.dependencyProvider = dependencyProvider;
        this.eventSubscriptionManager = eventSubscriptionManager;
        this.rateLimitingHandler = rateLimitingHandler;
        this.superAttributeHandler = superAttributeHandler;
        this.geolocationHandler = geolocationHandler;
        this.remoteConfig = remoteConfig;
        this.logger = dependencyProvider.getLogger();
        rateLimitingHandler.subscribeToStateChanges(blocked -> blockedByRateLimiting = (Boolean) blocked);
        dependencyProvider.getApplicationStateTracker().subscribeToApplicationState(this, false);
    }

    /**
     * @return true while records must not be collected
     */
    public abstract boolean isIneligibleForEventCollecting();

    /**
     * @return true for the application states the stored records are not sent in
     */
    public abstract boolean isNewStateIneligibleForDispatch(int newState);

    /**
     * Stores the record unless collection is not allowed, then starts the dispatch when enough
     * records are stored.
     */
    @SuppressWarnings("unchecked")
    protected void store(final T record) {
        if (isIneligibleForEventCollecting()) {
            logger.debug("Collection is disabled, record dropped", record);
            return;
        }
        rateLimitingHandler.unblockEventsIfNeeded();
        if (blockedByRateLimiting) {
            logger.error("Collection is blocked by rate limiting, record dropped", record);
            return;
        }
        rateLimitingHandler.incrementCounterForCurrentEventBlock();
        rateLimitingHandler.blockEventsIfNeeded();
        dependencyProvider.getDatabase().insert(record, stored -> onStored(record, (Boolean) stored));
    }

    private void onStored(final T record, final Boolean stored) {
        if (stored == null || !stored) {
            logger.error("Record could not be stored", record);
            return;
        }
        dependencyProvider.getDatabase().getRecordCount(
                count -> dependencyProvider.getDataDispatcher().dispatchIfBatchIsReady((Long) count));
    }

    @Override
    public void onApplicationStateChanged(final int appState) {
        if (!isNewStateIneligibleForDispatch(appState)) {
            dependencyProvider.getDataDispatcher().dispatch();
        }
    }
}
