package com.valranix.appconnect.sdk.goal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * Adds every received event to the goal client's buffered events list.
 * The buffer is used until the conversion event names are loaded from the database.
 */
public final class EventBufferSubscriber implements Subscriber {

    public final BaseGoalClient goalClient;

    public EventBufferSubscriber(BaseGoalClient goalClient) {
        this.goalClient = goalClient;
    }

    /**
     * Only the goal client's buffer is touched, and the cast expects the core to deliver Event
     * objects. This stays active until ConversionEventsCallback unsubscribes it.
     */
    @Override
    public final void onNext(Object o) {
        Event event = (Event) o;
        goalClient.getBufferedEvents().add(event);
    }

}
