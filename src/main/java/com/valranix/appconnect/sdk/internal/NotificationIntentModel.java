package com.valranix.appconnect.sdk.internal;

import android.content.Intent;

import com.valranix.appconnect.sdk.network.models.AppConnectNotificationButton;

import java.util.HashMap;

/**
 * What a notification's open, button or dismiss intent carries.
 */
public final class NotificationIntentModel {

    public final String instanceId;
    public final String notificationId;
    public final String scheduleId;
    public final AppConnectNotificationButton button;
    /** id the notification was shown with */
    public final int osId;
    /** the intent of the notification's own action, may be null */
    public final Intent externalIntent;
    public final String coreActionType;
    public final HashMap attributes;
    public final HashMap dynamicStringAttributes;
    public final HashMap dynamicBooleanAttributes;
    public final HashMap dynamicIntegerAttributes;
    public final String action;

    public NotificationIntentModel(final String instanceId, final String notificationId, final String scheduleId,
                                   final AppConnectNotificationButton button, final int osId,
                                   final Intent externalIntent, final String coreActionType,
                                   final HashMap attributes, final HashMap dynamicStringAttributes,
                                   final HashMap dynamicBooleanAttributes, final HashMap dynamicIntegerAttributes,
                                   final String action) {
        this.instanceId = instanceId;
        this.notificationId = notificationId;
        this.scheduleId = scheduleId;
        this.button = button;
        this.osId = osId;
        this.externalIntent = externalIntent;
        this.coreActionType = coreActionType;
        this.attributes = attributes;
        this.dynamicStringAttributes = dynamicStringAttributes;
        this.dynamicBooleanAttributes = dynamicBooleanAttributes;
        this.dynamicIntegerAttributes = dynamicIntegerAttributes;
        this.action = action;
    }
}
