package com.valranix.appconnect.sdk.util;

import android.content.Intent;

import com.valranix.appconnect.sdk.ApplicationContextProvider;

/**
 * Implementation of {@link BroadcastSender} to send a broadcast using {@link
 * android.content.Context}.
 *
 */
public final class AppConnectBroadcastSender implements BroadcastSender {

    private final ApplicationContextProvider applicationContextProvider;

    /**
     * Creates an instance using the given {@link ApplicationContextProvider}.
     *
     * @param applicationContextProvider the application context provider.
     */
    public AppConnectBroadcastSender(final ApplicationContextProvider applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sendBroadcast(final Intent intent) {
        // The context is read from the provider on each call. No receiver permission is passed, so
        // delivery is limited only by the intent's own target.
        applicationContextProvider.getContext().sendBroadcast(intent);
    }
}
