package com.valranix.appconnect.sdk.internal;

/**
 * Gives the id of the running session.
 */
public interface SessionProvider {

    /**
     * @return the session id, or null when no session is running
     */
    String getCurrentSessionId();
}
