package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * Blocks event collection for a while once too many events were collected in the tracking
 * period.
 */
public interface RateLimitingHandler {

    void blockEventsIfNeeded();

    void unblockEventsIfNeeded();

    void incrementCounterForCurrentEventBlock();

    /**
     * The subscriber is told true when events become blocked and false when they are unblocked.
     */
    void subscribeToStateChanges(Subscriber subscriber);
}
