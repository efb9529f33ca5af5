package com.valranix.appconnect.sdk.push;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a received push message to the SDK instance it was sent to. Messages from other sources
 * are left alone.
 */
public final class RemoteNotificationHandler {

    private final AppConnectPushNotificationConverter converter;
    private final CurrentTimeProvider timeProvider;
    private final Logger logger;

    public RemoteNotificationHandler(final AppConnectPushNotificationConverter converter,
                                     final CurrentTimeProvider timeProvider, final Logger logger) {
        this.converter = converter;
        this.timeProvider = timeProvider;
        this.logger = logger;
    }

    /**
     * @return true when the message was an AppConnect notification handed to its instance
     */
    public boolean handle(final Map<String, String> remoteMessage) {
        final Map<String, String> data = new HashMap<>(remoteMessage);
        final String source = AppConnectPushServiceUtil.popSource(data);
        if (!AppConnectPushServiceUtil.isSourceConnect(source)) {
            logger.verbose("Push message is not from AppConnect, skipping");
            return false;
        }
        final String sdkKey = AppConnectPushServiceUtil.popSdkKey(data);
        if (TextUtils.isEmpty(sdkKey)) {
            logger.error("Push message has no sdk key, skipping");
            return false;
        }
        final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry()
                .get(AppConnectConfig.getInstanceIdFromSdkKey(sdkKey));
        if (appConnect == null) {
            logger.error("No AppConnect instance for the sdk key of the push message, skipping");
            return false;
        }
        final String messageType = AppConnectPushServiceUtil.popPushMessageType(data);
        final PushNotification notification = converter.convert(data);
        if (notification == null) {
            return false;
        }
        logger.debug("Push message of type " + messageType + " received at " + timeProvider.getTimeInMillis());
        appConnect.getPushClient().onPushMessageReceived(notification);
        return true;
    }
}
