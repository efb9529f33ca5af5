package com.valranix.appconnect.sdk.analytics.session;

import java.util.LinkedList;

/**
 * Stores the current session and the ids of the recent ones.
 */
public interface SessionInformationContainer {

    /** Session id read when no session is stored. */
    String DEFAULT_SESSION_ID = null;

    void clearSession();

    LinkedList<String> getSessionHistory();

    String getSessionId();

    long getSessionPauseTime();

    long getSessionStartTime();

    void putSessionId(String sessionId);

    boolean putSessionPauseTime(long timeInMillis);

    void putSessionStartTime(long timeInMillis);

    void updateSessionHistory(String sessionId);
}
