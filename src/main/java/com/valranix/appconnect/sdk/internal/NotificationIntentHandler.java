/*
 * Turns an AppConnect notification intent into SDK actions. create reads the instance id extra,
 * parses every extra into a NotificationIntentModel, looks the instance up in
 * AppConnectInstanceRegistry and bundles it with its collaborators in a
 * NotificationReceiverComponents; handle then dispatches on the intent action to the open,
 * button-click or dismiss path. Each path records an event and tells the push client before
 * launching anything, and the OPEN_APP and CUSTOM paths end by passing pendingAction and the
 * notification attributes to the custom action listener. handle reads only the parsed model, never
 * the raw intent.
 */
package com.valranix.appconnect.sdk.internal;

import android.content.Intent;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.network.models.AppConnectNotificationButton;
import com.valranix.appconnect.sdk.notifications.NotificationCallbackResult;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.AppConnectActionUtil;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.util.HashMap;
import java.util.Objects;

/**
 * Handles notification intents of AppConnect: open, button click and dismiss actions.
 *
 * <strong>For internal and framework use only.</strong>
 *
 */
public final class NotificationIntentHandler {

    /**
     * Bundles the SDK instance, the parsed intent model, the tagged log and the collaborators the
     * handlers below call.
     */
    public final NotificationReceiverComponents context;

    /**
     * Action name handed to the custom action listener; it starts null, is set to OPEN_APP or
     * CUSTOM just before notifyCustomAction runs, and keeps its last value on this handler.
     */
    public String pendingAction;

    /**
     * Parses an incoming intent and creates a ready-to-use handler.
     * Returns {@code null} if the intent has no instance id or the SDK instance cannot be found.
     */
    public static NotificationIntentHandler create(
            final ApplicationContextProvider applicationContextProvider,
            final Intent intent) {
        // The class loader must be set before any extra is read so the SDK's own Parcelable and
        // Serializable extras, such as the button and the attribute maps, can be unmarshalled.
        intent.setExtrasClassLoader(NotificationIntentHandler.class.getClassLoader());
        final String instanceId = intent.getStringExtra("InternalNotificationIntentBuilder.APPCONNECT_ID");
        // Parsing happens before the instance id check, so it also runs for intents that are then
        // rejected.
        final NotificationIntentModel receiverConfig = parse(intent, instanceId);

        if (TextUtils.isEmpty(instanceId)) {
            new ConnectTaggedLog(ConnectCommonLog.getInstance(), "NotificationIntentHandler")
                    .error("Received intent without instanceId, skipping. Intent was " + intent);
            return null;
        }

        // Only a registered instance can be used; from here on its logger replaces the common log.
        final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry().get(instanceId);

        if (appConnect == null) {
            new ConnectTaggedLog(ConnectCommonLog.getInstance(), "NotificationIntentHandler")
                    .error("Could not find AppConnect instance with the given instanceId: " + instanceId + " Skipping.");
            return null;
        }

        final NotificationReceiverComponents context = new NotificationReceiverComponents(
                appConnect,
                applicationContextProvider,
                receiverConfig,
                new ConnectTaggedLog(appConnect.getLogger(), "NotificationIntentHandler")
        );

        // The constructor is public, so components assembled elsewhere can also be passed in
        // directly; no intent is read there.
        return new NotificationIntentHandler(context);
    }

    /**
     * Processes the incoming notification intent: stores notification id for iam from push support,
     * cancels the notification, and performs the appropriate action based on the intent action.
     */
    public void handle() {
        // The action is the one parse copied from intent.getAction().
        final String intentAction = context.receiverConfig.action;

        if (TextUtils.isEmpty(intentAction)) {
            context.taggedLog.error("Notification intent action is null or empty, skipping");
            return;
        }

        // The id is stored and the notification cancelled before the action is matched, so an
        // action outside the three handled ones still gets both.
        storeNotificationIdForIamFromPush();

        cancelNotification();

        // Closing system dialogs collapses the notification shade; from API 31 the platform
        // restricts this broadcast for ordinary apps, so it is sent only below that level.
        if (!context.buildInfoProvider.isAtLeastApi31()) {
            context.broadcastSender.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }

        switch (intentAction) {
            case "appconnect.intent.notification.OPEN":
                handleNotificationOpen();
                break;

            case "appconnect.intent.notification.BUTTON_CLICK":
                performButtonAction();
                break;

            case "appconnect.intent.notification.DELETE":
                handleNotificationDismiss();
                break;

            // Unknown actions end here, with no event recorded and nothing launched.
            default:
                break;
        }
    }

    public NotificationIntentHandler(final NotificationReceiverComponents context) {
        this.context = context;
    }

    private static NotificationIntentModel parse(final Intent intent, final String instanceId) {
        // Each attribute map falls back to an empty map when its extra is missing, so
        // notifyCustomAction never passes null for parsed intents; a missing OS id becomes -1.
        final HashMap attributes =
                (HashMap) intent.getSerializableExtra("AppConnectNotificationAttributesKey");
        final HashMap dynamicStringAttributes =
                (HashMap) intent.getSerializableExtra("AppConnectNotificationDynamicStringAttributesKey");
        final HashMap dynamicBooleanAttributes =
                (HashMap) intent.getSerializableExtra("AppConnectNotificationDynamicBooleanAttributesKey");
        final HashMap dynamicIntegerAttributes =
                (HashMap) intent.getSerializableExtra("AppConnectNotificationDynamicIntegerAttributesKey");
        return new NotificationIntentModel(
                instanceId,
                intent.getStringExtra("AppConnectNotificationIdKey"),
                intent.getStringExtra("AppConnectNotificationScheduleIdKey"),
                (AppConnectNotificationButton) intent.getParcelableExtra("AppConnectNotificationButtonKey"),
                intent.getIntExtra("AppConnectNotificationOSIdKey", -1),
                (Intent) intent.getParcelableExtra("AppConnectNotificationIntentKey"),
                intent.getStringExtra("AppConnectNotificationCoreActionType"),
                attributes == null ? new HashMap<>(0) : attributes,
                dynamicStringAttributes == null ? new HashMap<>(0) : dynamicStringAttributes,
                dynamicBooleanAttributes == null ? new HashMap<>(0) : dynamicBooleanAttributes,
                dynamicIntegerAttributes == null ? new HashMap<>(0) : dynamicIntegerAttributes,
                intent.getAction()
        );
    }

    public void notifyCustomAction(final HashMap customNotificationData) {
        // Without a listener the callback is only logged as an error; events already recorded and
        // activities already launched stay as they are.
        if (context.customActionListener != null) {

            final NotificationCallbackResult callbackModel = new NotificationCallbackResult(
                    context.contextProvider.getContext(),
                    context.instanceId,
                    context.receiverConfig.notificationId,
                    pendingAction,
                    customNotificationData);

            context.customActionListener.onCustomNotificationReceived(callbackModel);
        } else {
            context.taggedLog.error("Custom notification action listener is null, cannot perform custom action");
        }
    }

    private void storeNotificationIdForIamFromPush() {
        final String notificationId = context.receiverConfig.notificationId;

        if (TextUtils.isEmpty(notificationId)) {
            context.taggedLog.error("Could not store notification id for in-app message from push feature. " +
                            "Notification id is not available in the notification model",
                    context.receiverConfig);
            return;
        }

        // && binds tighter than ||: OPEN is always eligible, BUTTON_CLICK only with a button whose
        // action is not NOTHING. For example, BUTTON_CLICK with GO_TO_URL stores the id, while
        // DELETE or a NOTHING button does not.
        final boolean isEligibleAction =
                "appconnect.intent.notification.OPEN".equals(context.receiverConfig.action) ||
                "appconnect.intent.notification.BUTTON_CLICK".equals(context.receiverConfig.action) &&
                        context.receiverConfig.button != null &&
                        !"NOTHING".equals(context.receiverConfig.button.getAction());

        if (isEligibleAction) {
            context.inAppPreferences.putLastNotificationId(notificationId);
            context.taggedLog.debug("Notification id is stored for in-app message from push feature", notificationId);
        } else {
            context.taggedLog.debug("notification id will not be stored for in-app message " +
                            "from push feature since it is not eligible",

                    context.receiverConfig);
        }
    }

    private void cancelNotification() {
        // Uses the OS notification id, which parse sets to -1 when the intent lacks it.
        context.notificationManager.cancel(context.receiverConfig.osId);
    }

    private void handleNotificationDismiss() {
        // A dismiss intent carrying a button first runs the whole button path, so it records both
        // a click event and a dismiss event.
        if (context.receiverConfig.button != null) {
            performButtonAction();
        }

        final String notificationId = context.receiverConfig.notificationId;
        final String scheduleId = context.receiverConfig.scheduleId;
        context.taggedLog.debug("Notification with id " + notificationId + " has been dismissed");

        // Dismiss only records the event and tells the push client; nothing is launched.
        context.eventCollector.collectNotificationDismissedEvent();
        context.pushClient.notifyPushMessageDismiss(notificationId, scheduleId);
    }

    private void handleNotificationOpen() {
        final String notificationId = context.receiverConfig.notificationId;
        final String scheduleId = context.receiverConfig.scheduleId;
        context.taggedLog.debug("Notification with id " + notificationId + " has been opened");

        // The event and push callback come before the launch, so they are recorded even when the
        // launch below fails.
        context.eventCollector.collectNotificationOpenEvent();
        context.pushClient.notifyPushMessageOpen(notificationId, scheduleId);

        try {
            final Intent notificationIntent = context.receiverConfig.externalIntent;
            if (notificationIntent == null) {
                context.taggedLog.error("Notification external intent is null, cannot launch activity");
            } else {
                context.activityLauncher.launchActivity(notificationIntent);
                // The listener is told only after a successful launch and only when the core
                // action type is OPEN_APP; Objects.equals tolerates a null type.
                if (Objects.equals(context.receiverConfig.coreActionType, "OPEN_APP")) {
                    pendingAction = "OPEN_APP";
                    notifyCustomAction(context.receiverConfig.attributes);
                }
            }
        } catch (final Exception exception) {
            // Any exception from the launch lands here, which also skips the listener call above.
            context.taggedLog.error("Unable to redirect from notification", exception);
        }
    }

    /**
     * Public and also called from handleNotificationDismiss; a missing button is logged and skips
     * the events and the action alike.
     */
    public void performButtonAction() {
        final String notificationId = context.receiverConfig.notificationId;
        final String scheduleId = context.receiverConfig.scheduleId;
        final AppConnectNotificationButton clickedButton = context.receiverConfig.button;

        if (clickedButton == null) {
            context.taggedLog.error("Notification button clicked but it is null in notification intent model",
                    context.receiverConfig);
            return;
        }

        final String buttonId = clickedButton.getButtonId();
        context.taggedLog.debug("Notification button has been clicked",
                "[notificationId=" + notificationId + "] [buttonId=" + buttonId + "]");

        // The click event and push callback come before the action, so they are recorded even if
        // the action fails or does nothing.
        context.eventCollector.collectButtonClickEvent(buttonId);
        context.pushClient.notifyPushMessageButtonClick(notificationId, scheduleId, buttonId);

        final String buttonAction = clickedButton.getAction();
        final String actionUri = clickedButton.getActionURI();
        context.taggedLog.verbose("Performing notification button action. Action type", buttonAction);

        switch (buttonAction) {
            case "GO_TO_URL":
            case "GO_TO_DEEPLINK":
                // An empty URI skips the launch silently; exceptions from building or launching
                // the view intent are logged, not rethrown.
                if (!TextUtils.isEmpty(actionUri)) {
                    try {
                        final Intent actionViewIntent = AppConnectActionUtil.getInstance().getActionViewIntent(actionUri);
                        context.activityLauncher.launchActivity(actionViewIntent);
                    } catch (final Exception e) {
                        context.taggedLog.error("Unable to perform action with type url : " + actionUri, e);
                    }
                }
                break;

            case "OPEN_APP":
                // pendingAction is set first so the listener call at the end of this case sees
                // OPEN_APP.
                pendingAction = "OPEN_APP";
                final int currentState = context.stateTracker.getCurrentState();

                // State -1 launches the host app's launcher intent and 0 skips the launch; 2
                // launches it only below API 31 and otherwise leaves it to the trampoline
                // activity, and any other value is logged as unknown.
                if (currentState == -1) {
                    context.taggedLog.debug("Attempting to launch host app using it's launcher activity");
                    final Intent openAppIntent = AppConnectActionUtil.getInstance().getOpenAppIntent();
                    if (openAppIntent == null) {
                        context.taggedLog.error("Unable to launch host app, intent is null");
                    } else {
                        context.activityLauncher.launchActivity(openAppIntent);
                    }
                } else if (currentState == 0) {
                    context.taggedLog.debug("App is already in the foreground, skipped open host app action");
                } else if (currentState == 2) {
                    if (!context.buildInfoProvider.isAtLeastApi31()) {
                        context.taggedLog.debug("Attempting to launch host app using it's launcher activity");
                        final Intent openAppIntent = AppConnectActionUtil.getInstance().getOpenAppIntent();
                        if (openAppIntent == null) {
                            context.taggedLog.error("Unable to launch host app, intent is null");
                        } else {
                            context.activityLauncher.launchActivity(openAppIntent);
                        }
                    } else {
                        context.taggedLog.verbose("Skipping explicit launch of host app since trampoline activity " +
                                "should bring the app to the foreground once it finishes");
                    }
                } else {
                    context.taggedLog.error("Unknown application state received for open host app: " + currentState);
                }

                // Reached for every state, so the listener hears of OPEN_APP even when no launch
                // happened.
                notifyCustomAction(context.receiverConfig.attributes);
                break;

            case "CUSTOM":
                pendingAction = "CUSTOM";
                notifyCustomAction(context.receiverConfig.attributes);
                break;

            // NOTHING and unknown actions do nothing beyond the click event and push callback
            // already sent.
            case "NOTHING":
                break;

            default:
                break;
        }
    }
}
