package com.valranix.appconnect.sdk.push;

import com.valranix.appconnect.sdk.network.models.PushNotification;

/**
 * Told of the push notifications an SDK instance receives and of the user's reactions to them.
 */
public interface PushNotificationSubscriber {

    /**
     * @param scheduleId the schedule the notification was sent by
     */
    void onPushMessageReceive(PushNotification notification, String scheduleId);

    void onPushMessageOpen(String pushId, String scheduleId);

    void onPushMessageDismiss(String pushId, String scheduleId);

    void onPushMessageButtonClick(String pushId, String buttonId, String scheduleId);
}
