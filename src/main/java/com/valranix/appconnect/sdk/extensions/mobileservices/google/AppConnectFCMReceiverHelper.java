/*
 * Turns a push message's data map into a handled notification: it first checks that some
 * AppConnect instance is registered, then builds a RemoteNotificationHandler from a JSON-backed
 * converter, the system clock and the shared logger, and returns that handler's result.
 */
package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import android.content.Context;

import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.push.AppConnectPushNotificationConverter;
import com.valranix.appconnect.sdk.push.RemoteNotificationHandler;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.Map;

/**
 * Hands the data payload of a received push message to a {@link RemoteNotificationHandler}.
 */
public final class AppConnectFCMReceiverHelper {

    public static boolean onMessageReceived(final Context context,
                                            final Map<String, String> remoteMessage) {
        final Logger logger = ConnectCommonLog.getInstance();
        final AppConnectInstanceRegistry registry = AppConnectInstanceRegistry.getRegistry();

        // With no registered instance the message is dropped, logged as an error, and false is
        // returned before any handler is built.
        if (registry.getAll().isEmpty()) {
            logger.error("Received push notification but no AppConnect instance found, skipping.");
            return false;
        }

        // A new handler is built on every call, and the context argument is not passed into it.
        final RemoteNotificationHandler handler = new RemoteNotificationHandler(
                new AppConnectPushNotificationConverter(AppConnectJsonConverter.getInstance(), logger),
                SystemCurrentTimeProvider.newInstance(),
                logger
        );

        return handler.handle(remoteMessage);
    }
}
