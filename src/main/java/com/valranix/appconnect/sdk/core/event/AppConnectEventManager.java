package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.List;

/**
 * Takes the events collected by the core: checks them, stores them and starts their dispatch.
 */
public interface AppConnectEventManager {

    void collectEvent(Event event);

    void subscribeToEvents(Subscriber<Event> subscriber, List<String> eventNames);

    void unsubscribeFromEvents(Subscriber<Event> subscriber);

    /**
     * Starts sending the stored events now, whatever their number.
     */
    void dispatchEvents();
}
