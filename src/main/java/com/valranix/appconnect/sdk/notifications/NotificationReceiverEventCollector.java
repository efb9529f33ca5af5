package com.valranix.appconnect.sdk.notifications;

/**
 * Collects the events of a notification's life.
 */
public interface NotificationReceiverEventCollector {

    void collectNotificationReceivedEvent();

    void collectNotificationDismissedEvent();

    void collectNotificationOpenEvent();

    void collectButtonClickEvent(String buttonId);
}
