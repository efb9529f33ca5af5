package com.valranix.appconnect.sdk.analytics.state;

/**
 * Tells whether the application is in the foreground.
 */
public interface AppConnectApplicationStateTracker {

    /**
     * @return the current state, -1 before the first activity is seen
     */
    int getCurrentState();

    void subscribeToApplicationState(ApplicationStateSubscriber subscriber, boolean notifyCurrentState);

    void unsubscribeFromApplicationState(ApplicationStateSubscriber subscriber);
}
