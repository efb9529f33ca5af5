/*
 * Completes a push token fetch started by PushTokenUpdateStrategy: the fetched String is stored
 * through storeToken with the provider and paused flag captured when the fetch began, and then the
 * strategy's refresh flag is cleared.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.Callback;

public final class PushTokenCallback implements Callback {

    public final PushTokenUpdateStrategy strategy;
    public final boolean eventsPaused;
    public final String pushProvider;

    public PushTokenCallback(final PushTokenUpdateStrategy strategy, boolean eventsPaused, String pushProvider) {
        this.strategy = strategy;
        this.eventsPaused = eventsPaused;
        this.pushProvider = pushProvider;
    }

    @Override
    public void onComplete(Object result) {
        final String fetchedToken = (String) result;
        strategy.storeToken(fetchedToken, pushProvider, eventsPaused);
        // The flag is cleared only after storing, so an onNewToken call arriving meanwhile still
        // sees a refresh in progress and does not start a second fetch.
        synchronized (strategy) {
            strategy.tokenRefreshInProgress = false;
        }
    }
}
