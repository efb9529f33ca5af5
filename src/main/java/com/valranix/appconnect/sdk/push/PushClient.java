package com.valranix.appconnect.sdk.push;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.inbox.InboxClient;
import com.valranix.appconnect.sdk.internal.NotificationEventCollector;
import com.valranix.appconnect.sdk.internal.NotificationImageDownloader;
import com.valranix.appconnect.sdk.internal.NotificationIntentBuilder;
import com.valranix.appconnect.sdk.internal.NotificationPublisher;
import com.valranix.appconnect.sdk.internal.PushTokenUpdateStrategy;
import com.valranix.appconnect.sdk.mobileservices.protocol.PushNotificationExtension;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationManager;
import com.valranix.appconnect.sdk.util.AppConnectBitmapFactory;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The push notifications of one SDK instance: keeps the push token up to date, shows received
 * notifications, stores them in the inbox when they ask to be stored, and tells the subscribers of
 * each notification and of the user's reactions to it.
 */
public final class PushClient {

    /** Result of enabling push: the token is being fetched. */
    public static final int PUSH_ENABLED = 1;
    /** Result of enabling push: push is not available on this device. */
    public static final int PUSH_UNAVAILABLE = 0;

    private final AppConnectCore core;
    private final AppConnectConfig config;
    private final InboxClient inboxClient;
    private final PushTokenUpdateStrategy tokenStrategy;
    private final PushNotificationExtension pushExtension;
    private final Executor executor;
    private final CurrentTimeProvider timeProvider;
    private final ConnectTaggedLog log;
    private final CopyOnWriteArrayList<PushNotificationSubscriber> subscribers = new CopyOnWriteArrayList<>();

    public PushClient(final AppConnectCore core, final AppConnectConfig config, final InboxClient inboxClient,
                      final PushTokenUpdateStrategy tokenStrategy, final PushNotificationExtension pushExtension,
                      final Executor executor, final CurrentTimeProvider timeProvider, final Logger logger) {
        this.core = core;
        this.config = config;
        this.inboxClient = inboxClient;
        this.tokenStrategy = tokenStrategy;
        this.pushExtension = pushExtension;
        this.executor = executor;
        this.timeProvider = timeProvider;
        this.log = new ConnectTaggedLog(logger, "Push");
    }

    public void subscribePushMessages(final PushNotificationSubscriber subscriber) {
        subscribers.addIfAbsent(subscriber);
    }

    public void unsubscribePushMessages(final PushNotificationSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Takes a push token the app received.
     */
    public void setPushToken(final String pushToken) {
        tokenStrategy.onNewToken(pushToken);
    }

    /**
     * Turns on the push service's automatic start and fetches the token; the callback gets
     * {@link #PUSH_ENABLED} or {@link #PUSH_UNAVAILABLE}.
     */
    public void enablePush(final Callback<Integer> callback) {
        final boolean enabled = pushExtension.enableAutoInit();
        if (enabled) {
            pushExtension.getPushToken(tokenStrategy::onNewToken);
        } else {
            log.error("Push notifications could not be enabled");
        }
        if (callback != null) {
            callback.onComplete(enabled ? PUSH_ENABLED : PUSH_UNAVAILABLE);
        }
    }

    /**
     * Handles a received notification: collects its received event, stores it in the inbox when
     * it asks to be stored, tells the subscribers and shows it.
     */
    public void onPushMessageReceived(final PushNotification notification) {
        log.debug("Push notification received", notification.getNotificationId());
        new NotificationEventCollector(core, notification, log).collectNotificationReceivedEvent();
        if (Boolean.parseBoolean(notification.getStore()) && inboxClient != null) {
            inboxClient.savePushNotification(notification);
        }
        for (final PushNotificationSubscriber subscriber : subscribers) {
            subscriber.onPushMessageReceive(notification, notification.getScheduleId());
        }
        final AppConnectNotificationConfig notificationConfig = config.getNotificationConfig() == null
                ? new AppConnectNotificationConfig() : config.getNotificationConfig();
        final ApplicationContextProvider contextProvider = ApplicationContextProvider.getInstance();
        final BuildInfoProviderImpl buildInfoProvider = new BuildInfoProviderImpl();
        final AppConnectBitmapFactory bitmapFactory = new AppConnectBitmapFactory(contextProvider);
        final NotificationImageDownloader imageLoader = new NotificationImageDownloader(
                AppConnectServiceProvider.getInstance(config, log).getCommonService(), bitmapFactory, log);
        final NotificationIntentBuilder intentFactory = new NotificationIntentBuilder(contextProvider,
                config.getInstanceId(), notification, notification.getRequestCode(), timeProvider);
        executor.execute(new NotificationPublisher(contextProvider,
                new AppConnectNotificationManager(contextProvider, buildInfoProvider, log),
                notification, notificationConfig, intentFactory, bitmapFactory, buildInfoProvider, imageLoader, log));
    }

    public void notifyPushMessageOpen(final String notificationId, final String scheduleId) {
        for (final PushNotificationSubscriber subscriber : subscribers) {
            subscriber.onPushMessageOpen(notificationId, scheduleId);
        }
    }

    public void notifyPushMessageDismiss(final String notificationId, final String scheduleId) {
        for (final PushNotificationSubscriber subscriber : subscribers) {
            subscriber.onPushMessageDismiss(notificationId, scheduleId);
        }
    }

    public void notifyPushMessageButtonClick(final String notificationId, final String scheduleId,
                                             final String buttonId) {
        for (final PushNotificationSubscriber subscriber : subscribers) {
            subscriber.onPushMessageButtonClick(notificationId, buttonId, scheduleId);
        }
    }
}
