/*
 * Turns a push notification into intents used when it is tapped. putNotificationExtras copies the
 * notification's ids, action type, resolved action intent and attribute maps onto a caller's
 * intent, and createPendingIntent wraps that intent. Below API 31, or when the receiver flag is
 * set, the result is a broadcast PendingIntent on the intent itself. Otherwise the intent is
 * nested inside one that launches NotificationTrampolineActivity, and an activity PendingIntent is
 * built for that outer intent. Extras should be filled in before the pending intent is created,
 * because the pending intent captures the intent as it stands.
 */
package com.valranix.appconnect.sdk.internal;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.notifications.NotificationTrampolineActivity;
import com.valranix.appconnect.sdk.util.AppConnectActionUtil;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * A class that builds a pending intent according to a core action type defined on a notification.
 */
public final class NotificationIntentBuilder {

    public final BuildInfoProviderImpl buildInfoProvider = new BuildInfoProviderImpl();
    public final PushNotification notification;
    public final int osId;
    public final String appConnectId;
    public final ApplicationContextProvider contextProvider;
    public final CurrentTimeProvider timeProvider;

    public NotificationIntentBuilder(final ApplicationContextProvider contextProvider,
                                     final String appConnectId,
                                     final PushNotification notification,
                                     final int osId,
                                     final CurrentTimeProvider timeProvider) {
        this.contextProvider = contextProvider;
        this.appConnectId = appConnectId;
        this.notification = notification;
        this.osId = osId;
        this.timeProvider = timeProvider;
    }

    public final Intent putNotificationExtras(final Intent intent) {
        // Setting the package limits the intent to components of the app itself.
        intent.setPackage(contextProvider.getContext().getPackageName());
        intent.putExtra("InternalNotificationIntentBuilder.APPCONNECT_ID", appConnectId);

        final PushNotification clickedNotification = notification;
        // Resolves the notification's action type and URL into an intent. The result may be null,
        // and a null is still stored below under the intent key.
        final Intent actionIntent = AppConnectActionUtil.getInstance()
                .getNotificationActionIntent(clickedNotification.getActionType(), clickedNotification.getActionUrl());

        if (actionIntent != null) {
            // The notification travels as a Parcelable inside its own Bundle, nested in the action
            // intent.
            final Bundle notificationBundle = new Bundle();
            notificationBundle.putParcelable("AppConnectNotificationKey", clickedNotification);
            actionIntent.putExtra("AppConnectNotificationKey", notificationBundle);
        }

        intent.putExtra("AppConnectNotificationIntentKey", actionIntent);

        intent.putExtra("AppConnectNotificationCoreActionType", notification.getActionType());
        intent.putExtra("AppConnectNotificationOSIdKey", osId);
        intent.putExtra("AppConnectNotificationIdKey", notification.getNotificationId());
        intent.putExtra("AppConnectNotificationScheduleIdKey", notification.getScheduleId());
        final Map customActionParameters = notification.getCustomActionParameters();
        // Each map is copied into a HashMap, which is Serializable, so putExtra stores it as a
        // Serializable extra. A null custom parameter map becomes an empty one.
        intent.putExtra("AppConnectNotificationAttributesKey", customActionParameters == null ? new HashMap<>(0) : new HashMap<>(customActionParameters));
        intent.putExtra("AppConnectNotificationDynamicStringAttributesKey", new HashMap<>(notification.getDynamicStringAttributes()));
        intent.putExtra("AppConnectNotificationDynamicBooleanAttributesKey", new HashMap<>(notification.getDynamicBooleanAttributes()));
        intent.putExtra("AppConnectNotificationDynamicIntegerAttributesKey", new HashMap<>(notification.getDynamicIntegerAttributes()));

        return intent;
    }

    /**
     * Creates a {@link PendingIntent} for the given intent.
     *
     * @param intent                       The intent to create a pending intent for.
     * @param pendingIntentRequestCode     The request code for the pending intent.
     * @param shouldUseReceiverActivityFlag If true, the expected pending intent created from notification broadcast.
     *                                     Otherwise, on API 31 and above, the expected pending intent is created
     *                                     from notification trampoline activity.
     * @return The created pending intent.
     */
    public final PendingIntent createPendingIntent(final Intent intent,
                                                   final int pendingIntentRequestCode,
                                                   final boolean shouldUseReceiverActivityFlag) {
        // FLAG_IMMUTABLE exists only from API 23, so earlier versions get FLAG_UPDATE_CURRENT
        // alone. FLAG_UPDATE_CURRENT replaces a matching pending intent's extras with this
        // intent's.
        if (!buildInfoProvider.isAtLeastApi31() || shouldUseReceiverActivityFlag) {
            return PendingIntent.getBroadcast(contextProvider.getContext(),
                    pendingIntentRequestCode,
                    intent,
                    buildInfoProvider.isAtLeastApi23()
                            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            : PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // From API 31, a notification tap routed through a receiver cannot start an activity. Here
        // the tap opens an activity instead, which gets the built intent as an extra under this
        // key.
        final Intent notificationTrampolineActivityIntent = new Intent(contextProvider.getContext(), NotificationTrampolineActivity.class);
        notificationTrampolineActivityIntent.putExtra("46bbd30f5c51326ee12e51973350948b4bba5bd0", intent);

        // Adding the current time to the request code gives a per-call identifier; for example,
        // time 1000 and code 7 give 1007. setIdentifier makes the intent distinct under
        // filterEquals, so each call creates a new pending intent instead of updating an earlier
        // one that has the same request code.
        final long uniqueIdentifierForPendingIntent = timeProvider.getTimeInMillis() + pendingIntentRequestCode;
        notificationTrampolineActivityIntent.setIdentifier(String.valueOf(uniqueIdentifierForPendingIntent));

        ActivityOptions activityOptions = null;
        // API 35 and API 34 use different setters to allow a background activity start. Below 34
        // no options are built and a null bundle is passed.
        if (buildInfoProvider.isAtLeastApi35()) {
            activityOptions = ActivityOptions.makeBasic();
            activityOptions.setPendingIntentCreatorBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            );
        } else if (buildInfoProvider.isAtLeastApi34()) {
            activityOptions = ActivityOptions.makeBasic();
            activityOptions.setPendingIntentBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            );
        }

        return PendingIntent.getActivity(contextProvider.getContext(),
                pendingIntentRequestCode,
                notificationTrampolineActivityIntent,
                buildInfoProvider.isAtLeastApi23()
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT,
                activityOptions != null ? activityOptions.toBundle() : null
        );
    }
}
