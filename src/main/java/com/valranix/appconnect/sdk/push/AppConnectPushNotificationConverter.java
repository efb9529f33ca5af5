package com.valranix.appconnect.sdk.push;

import com.squareup.moshi.Types;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.network.models.PushNotificationButton;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reads a push notification from the data of a push message. The buttons and the custom action
 * parameters come as JSON text; data keys starting with "p." are the dynamic attributes.
 */
public final class AppConnectPushNotificationConverter {

    private final AppConnectJsonConverter jsonConverter;
    private final Logger logger;

    public AppConnectPushNotificationConverter(final AppConnectJsonConverter jsonConverter, final Logger logger) {
        this.jsonConverter = jsonConverter;
        this.logger = logger;
    }

    /**
     * @return the notification, or null when the data has neither title nor body
     */
    public PushNotification convert(final Map<String, String> data) {
        final String title = data.get("title");
        final String body = data.get("body");
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            logger.error("Push message has no title and no body", data);
            return null;
        }
        final List<PushNotificationButton> buttons = jsonConverter.fromJson(data.get("buttons"),
                Types.newParameterizedType(List.class, PushNotificationButton.class));
        final Map<String, String> attributes = jsonConverter.fromJson(data.get("attrs"),
                Types.newParameterizedType(Map.class, String.class, String.class));
        return new PushNotification.Builder(title, body)
                .setPushId(data.get("pushId"))
                .setScheduleId(data.get("scheduleId"))
                .setActionType(data.get("actionType"))
                .setActionTargetUrl(data.get("actionTargetUrl"))
                .setMediaUrl(data.get("mediaUrl"))
                .setButtons(buttons == null ? Collections.<PushNotificationButton>emptyList() : buttons)
                .setExpirationTime(data.get("expTime"))
                .setStore(data.get("store"))
                .setCustomerId(data.get("cid"))
                .setSource(data.get("source"))
                .setSound(data.get("sound"))
                .setConversionRules(data.get("cnrules"))
                .setCustomActionParameters(attributes == null ? Collections.<String, String>emptyMap() : attributes)
                .setDynamicStringAttributes(AppConnectPushServiceUtil.extractParameters(data))
                .setDynamicBooleanAttributes(Collections.<String, Boolean>emptyMap())
                .setDynamicIntegerAttributes(Collections.<String, Integer>emptyMap())
                .build();
    }
}
