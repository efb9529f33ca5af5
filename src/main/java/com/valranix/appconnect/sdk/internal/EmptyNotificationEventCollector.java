/*
 * Implements NotificationReceiverEventCollector with methods that do nothing, so received, opened,
 * dismissed and button click notifications are dropped and clickedButtonId is ignored.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.notifications.NotificationReceiverEventCollector;

public final class EmptyNotificationEventCollector implements NotificationReceiverEventCollector {

    @Override
    public void collectNotificationReceivedEvent() {
        //No OP
    }

    @Override
    public void collectNotificationOpenEvent() {
        //No OP
    }

    @Override
    public void collectNotificationDismissedEvent() {
        //No OP
    }

    @Override
    public void collectButtonClickEvent(final String clickedButtonId) {
        //No OP
    }
}
