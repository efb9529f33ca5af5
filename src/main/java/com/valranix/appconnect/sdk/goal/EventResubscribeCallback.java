/*
 * Refreshes which events reach the goal client after goals have been inserted: it removes the
 * client's current event subscription and subscribes it again using the newly loaded conversion
 * event names.
 */
package com.valranix.appconnect.sdk.goal;

import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/**
 * Receives the list of conversion event names and resubscribes the goal client to them.
 */
public final class EventResubscribeCallback implements Callback<List<String>> {

    public final BaseGoalClient goalClient;

    public EventResubscribeCallback(BaseGoalClient goalClient) {
        this.goalClient = goalClient;
    }

    @Override
    public void onComplete(List<String> eventList) {
        goalClient.getLog().debug("Goal client will unsubscribe from event manager");
        // Unsubscribing first means the client ends up with one subscription holding the new list,
        // not one added beside the old one.
        goalClient.getCore().unsubscribeFromEvents(goalClient);
        goalClient.getLog().debug("Goal client is subscribing to event manager. eventList:"
                + eventList);
        goalClient.getCore().subscribeToEvents(goalClient, eventList);
    }

}
