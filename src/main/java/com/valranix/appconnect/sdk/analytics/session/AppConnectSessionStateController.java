package com.valranix.appconnect.sdk.analytics.session;

import com.valranix.appconnect.sdk.network.models.ClientSession;

/**
 * Starts and expires sessions as the application moves between foreground and background.
 */
public interface AppConnectSessionStateController {

    void expireSessionInBackgroundIfNecessary();

    void prepareAppCrashed();

    boolean unsubscribeSessionStateChanges(SessionStateSubscriber subscriber);

    void subscribeSessionStateChanges(SessionStateSubscriber subscriber);

    /**
     * @param isReplayingExistingSession when true the subscriber is told the current session at once
     */
    void subscribeSessionStateChanges(SessionStateSubscriber subscriber, boolean isReplayingExistingSession);

    /**
     * @return the running session, or null when none is running
     */
    ClientSession getStartedClientSession();

    void subscribeSessionHistoryChanges(SessionHistorySubscriber subscriber);

    boolean unsubscribeSessionHistoryChanges(SessionHistorySubscriber subscriber);
}
