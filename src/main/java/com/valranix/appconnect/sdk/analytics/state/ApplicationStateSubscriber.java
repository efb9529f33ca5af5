package com.valranix.appconnect.sdk.analytics.state;

/**
 * Told when the application moves between foreground and background.
 */
public interface ApplicationStateSubscriber {

    /**
     * @param appState {@link ApplicationStateTracker#STATE_FOREGROUND} or
     *                 {@link ApplicationStateTracker#STATE_BACKGROUND}
     */
    void onApplicationStateChanged(int appState);
}
