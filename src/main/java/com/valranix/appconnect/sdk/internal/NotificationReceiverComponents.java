/*
 * Builds, once per receiver, the collaborators a notification receiver uses: state tracker, push
 * client, activity launcher, broadcast sender, notification manager, custom action listener,
 * in-app preferences and an event collector. Most are created from the shared context provider and
 * this AppConnect's instance id. The kind of event collector depends on whether the intent data
 * carries a notification id.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.analytics.state.ApplicationStateTracker;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationManager;
import com.valranix.appconnect.sdk.notifications.InAppMessageFromPushPreferences;
import com.valranix.appconnect.sdk.notifications.NotificationReceiverEventCollector;
import com.valranix.appconnect.sdk.notifications.OnCustomNotificationActionListener;
import com.valranix.appconnect.sdk.push.PushClient;
import com.valranix.appconnect.sdk.util.AppConnectActivityLauncher;
import com.valranix.appconnect.sdk.util.AppConnectBroadcastSender;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

/**
 * Resolves and provides dependencies for notification receivers.
 */
public final class NotificationReceiverComponents {

    public final NotificationIntentModel receiverConfig;

    public final String instanceId;

    public final ApplicationContextProvider contextProvider;

    public final ApplicationStateTracker stateTracker;

    public final PushClient pushClient;

    public final BuildInfoProviderImpl buildInfoProvider;

    public final AppConnectActivityLauncher activityLauncher;

    public final AppConnectBroadcastSender broadcastSender;

    public final AppConnectNotificationManager notificationManager;

    public final OnCustomNotificationActionListener customActionListener;

    public final InAppMessageFromPushPreferences inAppPreferences;

    public final NotificationReceiverEventCollector eventCollector;

    public final ConnectTaggedLog taggedLog;

    public NotificationReceiverComponents(final AppConnect appConnect,
                                          final ApplicationContextProvider contextProvider,
                                          final NotificationIntentModel config,
                                          final ConnectTaggedLog taggedLog) {
        // instanceId is assigned first because the state tracker and the in-app preferences below
        // are keyed by it.
        this.instanceId = appConnect.getConfig().getInstanceId();
        this.receiverConfig = config;
        this.contextProvider = contextProvider;
        // Obtained per instance id through getInstance rather than constructed here.
        this.stateTracker = ApplicationStateTracker.getInstance(instanceId, taggedLog);
        this.pushClient = appConnect.getPushClient();
        this.buildInfoProvider = new BuildInfoProviderImpl();
        this.activityLauncher = new AppConnectActivityLauncher(contextProvider);
        this.broadcastSender = new AppConnectBroadcastSender(contextProvider);
        // Shares the build info provider created on the line above.
        this.notificationManager = new AppConnectNotificationManager(contextProvider,
            buildInfoProvider, taggedLog);
        // Read from a static field of AppConnectNotificationConfig at construction, so a listener
        // set later is not seen by this object.
        this.customActionListener = AppConnectNotificationConfig.onCustomNotificationActionListener;
        this.inAppPreferences = new InAppMessageFromPushPreferences(contextProvider, instanceId);

        // A null notification id selects EmptyNotificationEventCollector; otherwise events are
        // collected on the core client with this intent's ids and attributes.
        if (config.notificationId != null) {
            this.eventCollector = new NotificationEventCollector(appConnect.getCoreClient(), config, taggedLog);
        } else {
            this.eventCollector = new EmptyNotificationEventCollector();
        }

        this.taggedLog = taggedLog;
    }
}
