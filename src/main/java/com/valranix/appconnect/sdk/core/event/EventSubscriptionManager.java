package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands each collected event to the subscribers listening to its name.
 */
public final class EventSubscriptionManager {

    private final Map<Subscriber<Event>, Set<String>> subscribers = new ConcurrentHashMap<>();

    /**
     * Subscribes to the events with the given names; subscribing again replaces the names.
     */
    public void subscribe(final Subscriber<Event> subscriber, final List<String> eventNames) {
        subscribers.put(subscriber, new HashSet<>(eventNames));
    }

    public void unsubscribe(final Subscriber<Event> subscriber) {
        subscribers.remove(subscriber);
    }

    public void notifySubscribers(final Event event) {
        for (final Map.Entry<Subscriber<Event>, Set<String>> entry : subscribers.entrySet()) {
            if (entry.getValue().contains(event.getEventName())) {
                entry.getKey().onNext(event);
            }
        }
    }
}
