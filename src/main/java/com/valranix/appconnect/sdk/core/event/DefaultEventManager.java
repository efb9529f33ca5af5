package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.core.event.validationrules.EventValidator;
import com.valranix.appconnect.sdk.internal.EventManagerDependencyProvider;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigEventRule;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.List;

/**
 * The event manager of collected events. An event is dropped when an attribute rule fails or the
 * remote configuration blacklists its name; the subscribers of its name are told every event that
 * is kept. Events are sent when the application goes to the background.
 */
public final class DefaultEventManager extends EventManager<Event> implements AppConnectEventManager {

    private final EventManagerDependencyProvider dependencies;

    public DefaultEventManager(final EventManagerDependencyProvider dependencies) {
        super(dependencies, dependencies.getEventSubscriptionManager(), dependencies.getRateLimitingHandler(),
                dependencies.getSuperAttributeHandler(), dependencies.getGeolocationHandler(),
                dependencies.getRemoteConfig());
        this.dependencies = dependencies;
    }

    @Override
    public boolean isIneligibleForEventCollecting() {
        return dependencies.getConfig().isEventCollectingDisabled() || !remoteConfig.isSdkEnabled();
    }

    @Override
    public boolean isNewStateIneligibleForDispatch(final int newState) {
        return newState != 2;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void collectEvent(final Event event) {
        for (final EventValidator validator : dependencies.getEventValidators()) {
            final EventValidator.ValidationResult result = validator.isValid(event.getAttributes());
            if (result.isInvalid()) {
                logger.error("Event " + event.getEventName() + " dropped: " + result.getReason());
                return;
            }
        }
        for (final RemoteConfigEventRule rule : remoteConfig.getEventBlacklist()) {
            if (event.getEventName().equals(rule.getEventName())) {
                logger.debug("Event " + event.getEventName() + " is blacklisted, dropped");
                return;
            }
        }
        eventSubscriptionManager.notifySubscribers(event);
        store(event);
    }

    @Override
    public void subscribeToEvents(final Subscriber<Event> subscriber, final List<String> eventNames) {
        eventSubscriptionManager.subscribe(subscriber, eventNames);
    }

    @Override
    public void unsubscribeFromEvents(final Subscriber<Event> subscriber) {
        eventSubscriptionManager.unsubscribe(subscriber);
    }

    @Override
    public void dispatchEvents() {
        dependencies.getDataDispatcher().dispatch();
    }
}
