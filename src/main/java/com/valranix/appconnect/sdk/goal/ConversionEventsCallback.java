package com.valranix.appconnect.sdk.goal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/**
 * Receives the conversion event names and moves the goal client from buffering to live events.
 * Buffered events whose names are in the list are passed to {@code onNext()}, the buffering
 * subscriber is unsubscribed, the buffer is cleared and the goal client subscribes to the
 * conversion events.
 */
public final class ConversionEventsCallback implements Callback<List<String>> {

    public final BaseGoalClient goalClient;

    public ConversionEventsCallback(BaseGoalClient goalClient) {
        this.goalClient = goalClient;
    }

    /**
     * Order matters: buffered events are replayed first, then the buffering subscriber is removed
     * and the buffer cleared, and only then is the live subscription made.
     */
    @Override
    public void onComplete(List<String> eventNameList) {
        // Iteration works on a snapshot of the copy-on-write list, so events appended during the
        // replay do not disturb the loop.
        for (Event event : goalClient.getBufferedEvents()) {
            if (eventNameList.contains(event.getEventName())) {
                goalClient.onNext(event);
            }
        }
        goalClient.getCore().unsubscribeFromEvents(goalClient.getEventSubscriber());
        goalClient.getBufferedEvents().clear();
        goalClient.getCore().subscribeToEvents(goalClient, eventNameList);
    }
}
