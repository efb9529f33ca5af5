package com.valranix.appconnect.sdk.util;

import android.content.Intent;

import com.valranix.appconnect.sdk.ApplicationContextProvider;

/**
 * Implementation of {@link ActivityLauncher} to launch an {@link android.app.Activity} using {@link
 * android.content.Context}.
 *
 */
public final class AppConnectActivityLauncher implements ActivityLauncher {

    private final ApplicationContextProvider applicationContextProvider;

    /**
     * Creates an instance using the given {@link ApplicationContextProvider}.
     *
     * @param applicationContextProvider the application context provider.
     */
    public AppConnectActivityLauncher(final ApplicationContextProvider applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void launchActivity(final Intent intent) {
        // The context is read from the provider on each call, not cached. If it is not an Activity
        // context, the intent needs FLAG_ACTIVITY_NEW_TASK or startActivity fails.
        applicationContextProvider.getContext().startActivity(intent);
    }
}
