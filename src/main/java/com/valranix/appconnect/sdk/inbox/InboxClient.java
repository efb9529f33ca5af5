package com.valranix.appconnect.sdk.inbox;

import com.valranix.appconnect.sdk.core.customer.AppConnectCustomerManager;
import com.valranix.appconnect.sdk.internal.StatusInboxConverter;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.DateTimeUtil;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The inbox of the current customer: push notifications that ask to be stored are kept here until
 * they expire or are deleted, and can be read back and marked read.
 */
public final class InboxClient {

    private final InboxDataDBI inboxDB;
    private final AppConnectCustomerManager customerManager;
    private final CurrentTimeProvider timeProvider;
    private final ConnectTaggedLog log;
    private final SubscriptionManager<InboxMessage> createSubscribers = new SubscriptionManager<>();

    public InboxClient(final InboxDataDBI inboxDB, final AppConnectCustomerManager customerManager,
                       final CurrentTimeProvider timeProvider, final Logger logger) {
        this.inboxDB = inboxDB;
        this.customerManager = customerManager;
        this.timeProvider = timeProvider;
        this.log = new ConnectTaggedLog(logger, "Inbox");
    }

    /**
     * The subscriber is told each message stored from now on.
     */
    public void subscribeToCreateMessages(final Subscriber<InboxMessage> subscriber) {
        createSubscribers.subscribe(subscriber);
    }

    public void unsubscribeFromCreateMessages(final Subscriber<InboxMessage> subscriber) {
        createSubscribers.unsubscribe(subscriber);
    }

    /**
     * Reads the current customer's messages that match the query, newest first.
     */
    public void getMessages(final InboxQuery query, final Callback<List<InboxMessage>> callback) {
        inboxDB.select(query, customerManager.getCustomerId(), timeProvider, callback);
    }

    /**
     * Marks the message read; the callback gets it as stored, or null when no message has the id.
     */
    public void readMessage(final long id, final Callback<InboxMessage> callback) {
        inboxDB.update(id, new StatusInboxConverter(InboxMessage.STATUS_READ), callback);
    }

    /**
     * Deletes the message; the callback gets whether it was deleted.
     */
    public void deleteMessage(final long id, final Callback<Boolean> callback) {
        inboxDB.deleteByPrimaryKey(Collections.singletonList(id), callback);
    }

    /**
     * Stores the notification as an unread message of its customer, replacing an earlier message
     * of the same notification. It expires at the notification's expiration time, when it has one.
     */
    public void savePushNotification(final PushNotification notification) {
        final Date expirationDate = notification.getExpirationTime() == null
                ? null : DateTimeUtil.parse(notification.getExpirationTime());
        final InboxMessage message = new InboxMessage(null, notification.getNotificationId(),
                InboxMessage.TYPE_PUSH_MESSAGE, new Date(timeProvider.getTimeInMillis()), expirationDate,
                notification.getCustomerId(), new InboxMessagePayload(notification), InboxMessage.STATUS_UNREAD);
        inboxDB.insertNewMessage(message,
                dropped -> {
                    if (!dropped.isEmpty()) {
                        log.debug("Inbox storage limit reached, dropped " + dropped.size() + " messages");
                    }
                },
                replaced -> {
                },
                saved -> {
                    if (saved == null) {
                        log.error("Could not store inbox message", notification.getNotificationId());
                    } else {
                        createSubscribers.notifySubscribers(saved);
                    }
                });
    }
}
