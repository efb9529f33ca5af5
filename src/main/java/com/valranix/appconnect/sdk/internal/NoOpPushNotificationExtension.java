/*
 * Push notification extension whose every operation logs an error and reports nothing: the
 * auto-init toggles return false and the provider is null.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.mobileservices.protocol.PushNotificationExtension;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;

public final class NoOpPushNotificationExtension implements PushNotificationExtension {
    public final ConnectTaggedLog log;

    public NoOpPushNotificationExtension(final Logger logger) {
        log = new ConnectTaggedLog(logger, "NoOpPushNotificationExtension");
    }

    @Override
    public boolean enableAutoInit() {
        log.error("Push notification extension not available");
        return false;
    }

    @Override
    public boolean disableAutoInit() {
        log.error("Push notification extension not available");
        return false;
    }

    @Override
    public String getPushProvider() {
        log.error("Push notification extension not available");
        return null;
    }

    @Override
    public void getPushToken(Callback callback) {
        log.error("Push notification extension not available");
        // The callback is invoked synchronously on the calling thread with a null token, so
        // callers still get a completion; a null callback throws NullPointerException.
        callback.onComplete(null);
    }
}
