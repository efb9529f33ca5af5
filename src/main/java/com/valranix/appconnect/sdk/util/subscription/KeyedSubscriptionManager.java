package com.valranix.appconnect.sdk.util.subscription;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subscribers that each listen to a set of keys; a value published under a key reaches the
 * subscribers listening to it.
 *
 * @param <T> type of the published values
 */
public final class KeyedSubscriptionManager<T> {

    private final Map<Subscriber<T>, List<String>> subscribers = new ConcurrentHashMap<>();

    /**
     * Subscribing again replaces the keys.
     */
    public void subscribe(final Subscriber<T> subscriber, final List<String> keys) {
        subscribers.put(subscriber, keys);
    }

    public void unsubscribe(final Subscriber<T> subscriber) {
        subscribers.remove(subscriber);
    }

    public void notifySubscribers(final String key, final T value) {
        for (final Map.Entry<Subscriber<T>, List<String>> entry : subscribers.entrySet()) {
            if (entry.getValue().contains(key)) {
                entry.getKey().onNext(value);
            }
        }
    }
}
