/*
 * Records notification lifecycle events (received, dismissed, opened, button click) as internal
 * events on AppConnectCore. Each event carries the notification id, the schedule id and every
 * dynamic string, boolean and integer attribute captured at construction. Those values come either
 * from a NotificationIntentModel or from a PushNotification. The public collect methods only
 * choose the event name and any extra attribute. collectEvent does the shared enrichment, logs at
 * debug level and hands the attributes to the core.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.notifications.NotificationReceiverEventCollector;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.Map;

/**
 * Collects notification events.
 */
public final class NotificationEventCollector implements NotificationReceiverEventCollector {

    public final AppConnectCore core;

    public final String notificationId;

    /**
     * The maps are kept as given and iterated in collectEvent, so a null map throws
     * NullPointerException there.
     */
    public final Map<String, String> dynamicStringAttributes;

    public final Map<String, Boolean> dynamicBooleanAttributes;

    public final Map<String, Integer> dynamicIntegerAttributes;

    public final String scheduleId;

    public final Logger logger;

    /**
     * Built from intent data; the tagged log is stored as the Logger.
     */
    public NotificationEventCollector(final AppConnectCore core,
                                      final NotificationIntentModel config,
                                      final ConnectTaggedLog logger) {
        this.core = core;

        this.notificationId = config.notificationId;
        this.dynamicStringAttributes = config.dynamicStringAttributes;
        this.dynamicBooleanAttributes = config.dynamicBooleanAttributes;
        this.dynamicIntegerAttributes = config.dynamicIntegerAttributes;

        this.scheduleId = config.scheduleId;

        this.logger = logger;
    }

    /**
     * Built directly from a PushNotification model.
     */
    public NotificationEventCollector(final AppConnectCore core,
                                      final PushNotification notificationConfig,
                                      final Logger logger) {
        this.core = core;

        this.notificationId = notificationConfig.getNotificationId();
        this.dynamicStringAttributes = notificationConfig.getDynamicStringAttributes();
        this.dynamicBooleanAttributes = notificationConfig.getDynamicBooleanAttributes();
        this.dynamicIntegerAttributes = notificationConfig.getDynamicIntegerAttributes();

        this.scheduleId = notificationConfig.getScheduleId();

        this.logger = logger;
    }


    @Override
    public void collectNotificationReceivedEvent() {
        final Attributes attributes = new Attributes();
        collectEvent(
            AppConnectEventNames.NOTIFICATION_RECEIVED,
            attributes);
    }

    @Override
    public void collectNotificationDismissedEvent() {
        final Attributes attributes = new Attributes();
        collectEvent(
            AppConnectEventNames.NOTIFICATION_DISMISSED,
            attributes);
    }

    @Override
    public void collectNotificationOpenEvent() {
        final Attributes attributes = new Attributes();
        collectEvent(
            AppConnectEventNames.NOTIFICATION_OPEN,
            attributes);
    }

    @Override
    public void collectButtonClickEvent(final String buttonId) {
        // Button clicks are the only events that add an attribute beyond those collectEvent adds.
        final Attributes attributes = new Attributes()
            .put("buttonId", buttonId);
        collectEvent(
            AppConnectEventNames.NOTIFICATION_BUTTON_CLICK,
            attributes);
    }

    public void collectEvent(final AppConnectEventNames eventName,
                             final Attributes attributes) {

        // The two ids go in before the dynamic maps, which are copied in the order string,
        // boolean, then integer.
        attributes.put("notificationId", notificationId);
        attributes.put("scheduleId", scheduleId);

        for (final Map.Entry<String, String> entry : dynamicStringAttributes.entrySet()) {
            attributes.put(entry.getKey(), entry.getValue());
        }
        for (final Map.Entry<String, Boolean> entry : dynamicBooleanAttributes.entrySet()) {
            attributes.put(entry.getKey(), entry.getValue());
        }
        for (final Map.Entry<String, Integer> entry : dynamicIntegerAttributes.entrySet()) {
            attributes.put(entry.getKey(), entry.getValue());
        }

        // eventName() supplies the name string used both in the debug message and as the core
        // event name.
        logger.debug("Collecting " + eventName.eventName(), attributes);
        core.collectInternalEvent(eventName.eventName(), attributes);
    }
}
