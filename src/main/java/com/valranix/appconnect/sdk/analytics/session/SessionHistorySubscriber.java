package com.valranix.appconnect.sdk.analytics.session;

import java.util.LinkedList;

/**
 * Told the ids of the recent sessions each time a session starts.
 */
public interface SessionHistorySubscriber {

    void onSessionHistoryListUpdated(LinkedList<String> sessionHistory);
}
