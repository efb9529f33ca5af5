/*
 * Turns a GeofenceNotification into a PushNotification. It copies the text, ids, action, media,
 * buttons, sound and custom parameters into the builder, then adds dynamic attributes, compressed
 * conversion rules and inbox settings. Dynamic string attributes are always passed with an extra
 * "type" entry of "Geofence". Conversion rules are serialized to JSON, then GZIP-compressed and
 * Base64-encoded. A failure at either step is logged and the rules are left off, while the
 * conversion still returns a notification. The logger is used only for those two failures.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.goal.GoalPayloadItem;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.models.DynamicAttributes;
import com.valranix.appconnect.sdk.network.models.GeofenceInboxConfig;
import com.valranix.appconnect.sdk.network.models.GeofenceNotification;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.Converter;
import com.valranix.appconnect.sdk.util.StringToBase64GZIPConverter;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Converts {@link GeofenceNotification} model to {@link PushNotification} model.
 */
public final class GeofenceNotificationConverter implements Converter {

    public final Logger logger;

    @SuppressWarnings("TypeMayBeWeakened")
    public GeofenceNotificationConverter(final Logger logger) {
        this.logger = logger;
    }

    @Override
    public PushNotification convert(final Object input) {
        // Input must be a GeofenceNotification; any other type throws ClassCastException here.
        final GeofenceNotification geofenceNotification = (GeofenceNotification) input;

        //noinspection ConstantConditions
        final PushNotification.Builder builder =
            new PushNotification.Builder(geofenceNotification.getContentTitle(),
                geofenceNotification.getContentBody())
                .setPushId(geofenceNotification.getNotificationId())
                .setScheduleId(geofenceNotification.getScheduleId())
                .setActionType(geofenceNotification.getActionType())
                .setActionTargetUrl(geofenceNotification.getActionUrl())
                .setMediaUrl(geofenceNotification.getNotificationImageUrl())
                .setButtons(CollectionUtil.convert(geofenceNotification.getButtons(),
                    new GeofenceButtonConverter()))
                .setSound(geofenceNotification.getSound())
                .setCustomActionParameters(geofenceNotification.getCustomActionParameters());

        final DynamicAttributes dynamicAttributes =
            geofenceNotification.getDynamicAttributes();

        // Passed next to the dynamic string attributes below, so the type entry is supplied even
        // when the notification has none of its own.
        final HashMap<String, String> additionalStringAttributes = new HashMap<>();
        additionalStringAttributes.put("type", "Geofence");

        // A missing DynamicAttributes object or a missing string map falls back to an empty map,
        // so the builder still receives the type attribute.
        builder.setDynamicStringAttributes(
            dynamicAttributes != null && dynamicAttributes.getDynamicStringAttributes() != null
                ? dynamicAttributes.getDynamicStringAttributes() : Collections.emptyMap(),
            additionalStringAttributes);

        // The integer and boolean maps are set only when present; otherwise the builder is left as
        // it was.
        if (dynamicAttributes != null && dynamicAttributes.getDynamicIntegerAttributes()
            != null) {
            builder.setDynamicIntegerAttributes(dynamicAttributes.getDynamicIntegerAttributes());
        }

        if (dynamicAttributes != null && dynamicAttributes.getDynamicBooleanAttributes()
            != null) {
            builder.setDynamicBooleanAttributes(dynamicAttributes.getDynamicBooleanAttributes());
        }

        final List<GoalPayloadItem> conversionRules = geofenceNotification.getConversionRules();

        String serializedConversionRulesBase64 = null;

        if (conversionRules != null) {
            // Copied into an array so the JSON converter serializes a GoalPayloadItem array.
            final GoalPayloadItem[] conversionRulesArray = new GoalPayloadItem[conversionRules.size()];
            conversionRules.toArray(conversionRulesArray);

            final String conversionRulesJsonString = AppConnectJsonConverter.getInstance()
                .toJson(conversionRulesArray);

            // A null JSON string is logged together with the original rules and leaves the
            // serialized value null.
            if (conversionRulesJsonString == null) {
                logger.error(
                    "Could not convert conversion rules to json",
                    conversionRules
                );

            } else {
                // GZIP conversion for conversion rules json string
                serializedConversionRulesBase64 = new StringToBase64GZIPConverter()
                    .convert(conversionRulesJsonString);

                // A null result from the GZIP and Base64 step is logged with the JSON text and
                // leaves nothing to set.
                if (serializedConversionRulesBase64 == null) {
                    logger.error(
                        "GZIP conversion failed for conversion rules json",
                        conversionRulesJsonString
                    );
                }
            }
        }

        // Set only when non-empty, which covers null rules, a failed JSON step and a failed
        // compression.
        if (!TextUtils.isEmpty(serializedConversionRulesBase64)) {
            builder.setConversionRules(serializedConversionRulesBase64);
        }

        // The store flag reaches the builder as its String.valueOf text, and the expiration time
        // is copied as is.
        if (geofenceNotification.getInboxConfig() != null) {
            final GeofenceInboxConfig inboxConfig = geofenceNotification.getInboxConfig();
            builder.setStore(String.valueOf(inboxConfig.isStore()));
            builder.setExpirationTime(inboxConfig.getExpirationTime());
        }

        return builder.build();
    }
}
