package com.valranix.appconnect.sdk.analytics.session;

import com.valranix.appconnect.sdk.network.models.ClientSession;

/**
 * Told when a session starts, expires or cannot start.
 */
public interface SessionStateSubscriber {

    void onSessionStart(ClientSession session);

    void onSessionExpired(ClientSession session);

    /**
     * Called instead of {@link #onSessionStart} while event collection is disabled.
     */
    void onSessionStartFailed();
}
