package com.valranix.appconnect.sdk.util.subscription;

/**
 * Tells subscribers once a value becomes available. A subscriber that comes while the value is
 * available is told at once; the others wait for {@link #notifyAvailableAndClear()}. The value
 * counts as available until it is marked otherwise.
 */
public final class AvailabilitySubscriptionManager extends SubscriptionManager<Void> {

    private boolean available = true;

    @Override
    public synchronized void subscribe(final Subscriber<Void> subscriber) {
        if (available) {
            subscriber.onNext(null);
        } else {
            super.subscribe(subscriber);
        }
    }

    public synchronized void updateAvailability(final boolean available) {
        this.available = available;
    }

    public synchronized boolean isUnavailable() {
        return !available;
    }

    /**
     * Marks the value available and tells each waiting subscriber once.
     */
    public synchronized void notifyAvailableAndClear() {
        available = true;
        notifySubscribers(null);
        clear();
    }
}
