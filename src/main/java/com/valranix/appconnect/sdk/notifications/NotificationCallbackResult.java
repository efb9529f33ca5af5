package com.valranix.appconnect.sdk.notifications;

import android.content.Context;

import java.util.HashMap;

/**
 * A tapped notification whose action the app handles: the action type and its parameters.
 */
public final class NotificationCallbackResult {

    private final Context context;
    private final String instanceId;
    private final String notificationId;
    private final String action;
    private final HashMap data;

    public NotificationCallbackResult(final Context context, final String instanceId, final String notificationId,
                                      final String action, final HashMap data) {
        this.context = context;
        this.instanceId = instanceId;
        this.notificationId = notificationId;
        this.action = action;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getAction() {
        return action;
    }

    public HashMap getData() {
        return data;
    }
}
