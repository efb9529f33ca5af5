package com.valranix.appconnect.sdk.util.subscription;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A value whose changes are published with a selection. Each subscriber names the selections it
 * listens to; one that names none listens to the default selection, which a change made without
 * a selection carries.
 *
 * @param <T> type of the value
 * @param <S> type of the selections
 */
public final class SelectiveObservableField<T, S> {

    private final S defaultSelection;
    private final Map<Subscriber<T>, List<S>> subscribers = new ConcurrentHashMap<>();
    private volatile T value;

    public SelectiveObservableField(final S defaultSelection, final T initialValue) {
        this.defaultSelection = defaultSelection;
        this.value = initialValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(final T value) {
        setValue(value, defaultSelection);
    }

    /**
     * Stores the value and tells the subscribers listening to the selection.
     */
    public void setValue(final T value, final S selection) {
        this.value = value;
        for (final Map.Entry<Subscriber<T>, List<S>> entry : subscribers.entrySet()) {
            if (entry.getValue().contains(selection)) {
                entry.getKey().onNext(value);
            }
        }
    }

    public void subscribe(final Subscriber<T> subscriber) {
        subscribe(subscriber, Collections.singletonList(defaultSelection));
    }

    public void subscribe(final Subscriber<T> subscriber, final List<S> selections) {
        subscribers.put(subscriber, selections);
    }

    public void unsubscribe(final Subscriber<T> subscriber) {
        subscribers.remove(subscriber);
    }
}
