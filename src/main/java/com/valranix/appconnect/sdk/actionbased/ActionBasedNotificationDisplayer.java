/*
 * Keeps in-memory maps from event names to action-based push messages and uses them to react to
 * events, for both trigger events and cancellation events. When a session starts, it fetches the
 * messages for the device id. If the id is not yet known, it waits for it first. applyMessages
 * rebuilds both maps and re-subscribes this instance to the event bus for every name in them. Each
 * incoming event is checked against the attribute and device conditions of the matching triggers.
 * The matching messages and cancellations then go to a TokenModifier on the container's executor.
 * The static accessors give private fields to any caller that holds an instance.
 */
package com.valranix.appconnect.sdk.actionbased;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.analytics.session.SessionStateSubscriber;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.iamessaging.conditions.EventOperand;
import com.valranix.appconnect.sdk.iamessaging.conditions.InAppCoreOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.ListOperand;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.InAppOperatorFactory;
import com.valranix.appconnect.sdk.internal.CappingEventReporter;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.network.models.ClientSession;
import com.valranix.appconnect.sdk.network.models.GlobalCapping;
import com.valranix.appconnect.sdk.network.models.GlobalCappingRules;
import com.valranix.appconnect.sdk.network.models.InAppMessageCondition;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.DateTimeUtil;
import com.valranix.appconnect.sdk.util.SetMap;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class ActionBasedNotificationDisplayer implements ActionBasedNotificationClient,
        SessionStateSubscriber, Subscriber<Event>, ActionBasedCappedListener {
    /**
     * Thirty days, which is 2,592,000,000 ms. It is only exposed through getRecordExpiryMillis and
     * is not read anywhere else in this class.
     */
    private static final long RECORD_EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(30L);

    private final CappingEventReporter serviceContainer;

    private final ActionBasedNotificationDBI notificationDb;

    private final CurrentTimeProvider timeProvider;

    private final AppConnectConfig config;

    private final AppConnectDeviceManager deviceManager;

    private final ConnectTaggedLog log;

    private final ActionBasedTimeWindowCalculator cappingRuleValidator;

    private final DisplayedActionBaseRecordManager displayedRecordManager;

    private GlobalCapping globalCapping;

    /**
     * Maps each trigger event name to (trigger, message) pairs. One message can appear under
     * several names. The field is null until updateSubscriptions runs, and each run replaces the
     * whole map.
     */
    private SetMap<String, Pair<InAppMessageTrigger, ActionBasedMessage>> triggerEventMessages;

    /**
     * Same layout as triggerEventMessages, built from each message's cancellation events instead.
     */
    private SetMap<String, Pair<InAppMessageTrigger, ActionBasedMessage>> cancellationEventMessages;

    public ActionBasedNotificationDisplayer(@NonNull CappingEventReporter serviceContainer) {
        this.serviceContainer = serviceContainer;
        notificationDb = serviceContainer.db.getActionBasedNotificationDB();
        timeProvider = serviceContainer.timeProvider;
        config = serviceContainer.core.getAppConnectConfig();
        deviceManager = serviceContainer.core.getDeviceManager();
        log = new ConnectTaggedLog(serviceContainer.logger, "ActionBased");
        cappingRuleValidator = new ActionBasedTimeWindowCalculator(log);
        // Builds the record manager from a second call to getActionBasedNotificationDB rather than
        // reusing notificationDb.
        displayedRecordManager = new DisplayedActionBaseRecordManager(
                serviceContainer.db.getActionBasedNotificationDB(),
                serviceContainer.timeProvider,
                serviceContainer.logger
        );
        // Registers for session changes as the last step, after every final field has been
        // assigned.
        serviceContainer.sessionController.subscribeSessionStateChanges(this);
    }

    /**
     * Displays nothing directly. It starts an asynchronous message lookup by notificationId, and
     * PushMessageDisplayCallback receives the result together with this displayer, notId and
     * globalCapping. Note that the callback takes notId before globalCapping and notificationId
     * last.
     */
    @Override
    public void displayPushMessage(
            @NonNull String notificationId,
            @NonNull String notId,
            @NonNull GlobalCapping globalCapping
    ) {
        log.debug("Action based Push message will be displayed if conditions are met. notificationId:" + notificationId);
        notificationDb.getMessage(
                notificationId,
                new PushMessageDisplayCallback(this, notId, globalCapping, notificationId)
        );
    }

    @NonNull
    public static CappingEventReporter getServiceContainer(@NonNull ActionBasedNotificationDisplayer displayer) {
        return displayer.serviceContainer;
    }

    @NonNull
    public static ActionBasedNotificationDBI getNotificationDb(@NonNull ActionBasedNotificationDisplayer displayer) {
        return displayer.notificationDb;
    }

    @NonNull
    public static CurrentTimeProvider getTimeProvider(@NonNull ActionBasedNotificationDisplayer displayer) {
        return displayer.timeProvider;
    }

    @NonNull
    public static ActionBasedTimeWindowCalculator getCappingRuleValidator(
            @NonNull ActionBasedNotificationDisplayer displayer) {
        return displayer.cappingRuleValidator;
    }

    @NonNull
    public static AppConnectConfig getConfig(@NonNull ActionBasedNotificationDisplayer displayer) {
        return displayer.config;
    }

    @NonNull
    public static AppConnectDeviceManager getDeviceManager(@NonNull ActionBasedNotificationDisplayer displayer) {
        return displayer.deviceManager;
    }

    @NonNull
    public static ConnectTaggedLog getLog(@NonNull ActionBasedNotificationDisplayer displayer) {
        return displayer.log;
    }

    /**
     * Can return null when setGlobalCapping has not yet run for this displayer.
     */
    public static GlobalCapping getGlobalCapping(@NonNull ActionBasedNotificationDisplayer displayer) {
        return displayer.globalCapping;
    }

    @NonNull
    public static DisplayedActionBaseRecordManager getDisplayedRecordManager(
            @NonNull ActionBasedNotificationDisplayer displayer) {
        return displayer.displayedRecordManager;
    }

    public static void setGlobalCapping(@NonNull ActionBasedNotificationDisplayer displayer,
            GlobalCapping globalCapping) {
        displayer.globalCapping = globalCapping;
    }

    /**
     * Replaces both event maps and the event-bus subscriptions with ones built from this list.
     */
    public static void applyMessages(@NonNull ActionBasedNotificationDisplayer displayer,
            @NonNull List<ActionBasedMessage> response) {
        displayer.updateSubscriptions(response);
    }

    public static boolean isActive(@NonNull ActionBasedNotificationDisplayer displayer,
            @NonNull ActionBasedMessage pushMessage, long scheduleTime) {
        return displayer.isWithinSchedule(pushMessage, scheduleTime);
    }

    public static long getRecordExpiryMillis() {
        return RECORD_EXPIRY_MILLIS;
    }

    /**
     * For example, an id of "42" gives "AppConnectActionBasedNotificationDisplayerJob#42".
     */
    public static String getJobTag(String id) {
        return buildJobTag(id);
    }

    // Tag of the displayer job for the given id.
    private static String buildJobTag(String id) {
        return "AppConnectActionBasedNotificationDisplayerJob#" + id;
    }

    /**
     * Forwards the three arguments unchanged to the container's capped reporter.
     */
    @Override
    public void onActionBasedCappingRuleFailed(
            @NonNull String notId,
            int pushCapId,
            @NonNull GlobalCappingRules cap
    ) {
        // Report failed capping.
        serviceContainer.reportCapped(notId, pushCapId, cap);
    }

    /**
     * The device id decides the path. With an empty id, the fetch is deferred to
     * onDeviceIdAvailable. Otherwise it is enqueued now, and ActionBasedContactInfoPresenter
     * handles the reply with this displayer and its log.
     */
    @Override
    public void onSessionStart(@NonNull ClientSession clientSession) {
        String deviceId = deviceManager.getDevice().getDeviceId();

        if (TextUtils.isEmpty(deviceId)) {
            log.debug("Device id unavailable, action based messages will be fetched once it is available");
            deviceManager.addDeviceIdAvailabilityCallback(this::onDeviceIdAvailable);
        } else {
            log.debug("Fetching push messages.");
            // The service provider gets its own new tagged log with the same tag, separate from
            // the log field.
            AppConnectServiceProvider.getInstance(
                    serviceContainer.config,
                    new ConnectTaggedLog(serviceContainer.logger, "ActionBased")
            ).getActionBasedService()
                    .getActionBasedPushMessages(deviceId)
                    .enqueue(new ActionBasedContactInfoPresenter(this, log));
        }
    }

    /**
     * The callback argument is ignored; the id is read again from the device manager.
     */
    private void onDeviceIdAvailable(Void ignored) {
        String deviceId = deviceManager.getDevice().getDeviceId();

        // An empty id here is only logged, and the fetch below still runs with whatever id was
        // read.
        if (TextUtils.isEmpty(deviceId)) {
            log.error("Device id availability callback triggered but id is null or empty");
        }

        log.debug("Fetching push messages.");
        AppConnectServiceProvider.getInstance(
                serviceContainer.config,
                new ConnectTaggedLog(serviceContainer.logger, "ActionBased")
        ).getActionBasedService()
                .getActionBasedPushMessages(deviceId)
                .enqueue(new ActionBasedContactInfoPresenter(this, log));
    }

    /**
     * Looks up both maps by the event's name and keeps only the pairs whose trigger conditions
     * match this event. A message that is both a trigger and a cancellation for the same event can
     * land in both lists. For example, a "purchase" event with two trigger pairs, of which one
     * matches, gives one push message.
     */
    @Override
    public void onNext(@NonNull Event event) {
        String eventName = event.getEventName();
        log.debug("Detected " + eventName + " event.");
        Set<Pair<InAppMessageTrigger, ActionBasedMessage>> triggers = triggerEventMessages.get(eventName);
        Set<Pair<InAppMessageTrigger, ActionBasedMessage>> cancellations
                = cancellationEventMessages.get(eventName);
        List<ActionBasedMessage> pushMessages = new ArrayList<>();
        List<ActionBasedMessage> cancellationRules = new ArrayList<>();

        for (Pair<InAppMessageTrigger, ActionBasedMessage> triggerPushPair : triggers) {
            if (matchesTrigger(triggerPushPair.first, event)) {
                pushMessages.add(triggerPushPair.second);
            }
        }

        for (Pair<InAppMessageTrigger, ActionBasedMessage> cancellationPair : cancellations) {
            if (matchesTrigger(cancellationPair.first, event)) {
                cancellationRules.add(cancellationPair.second);
            }
        }

        if (pushMessages.isEmpty() && cancellationRules.isEmpty()) {
            log.verbose("No matching push message or cancellation rule found for " + eventName);
            return;
        }

        log.debug(
                "Found " + pushMessages.size() + " matching push message(s) and "
                        + cancellationRules.size() + " matching cancellation(s) for " + eventName
        );
        // The matched work runs on the container's executor, not on the thread that delivered the
        // event.
        serviceContainer.executor.execute(new TokenModifier(this, pushMessages, cancellationRules));
    }

    /**
     * Both maps are rebuilt from scratch, so messages missing from the new response no longer
     * match any event. getTriggerEvent is iterated without a null check, while a null cancellation
     * list is skipped.
     */
    private void updateSubscriptions(@NonNull List<ActionBasedMessage> response) {
        triggerEventMessages = new SetMap<>();
        for (ActionBasedMessage actionBasedMessage : response) {
            for (InAppMessageTrigger event : actionBasedMessage.getTriggerEvent()) {
                String eventName = event.getEventName();
                triggerEventMessages.put(eventName, new Pair<>(event, actionBasedMessage));
            }
        }

        cancellationEventMessages = new SetMap<>();
        for (ActionBasedMessage actionBasedMessage : response) {
            List<InAppMessageTrigger> cancellationEvents = actionBasedMessage.getCancellationEvents();
            if (cancellationEvents != null) {
                for (InAppMessageTrigger event : cancellationEvents) {
                    String eventName = event.getEventName();
                    cancellationEventMessages.put(eventName, new Pair<>(event, actionBasedMessage));
                }
            }
        }

        // Always unsubscribe from event bus before subscribing to clean up any older subscriptions.
        serviceContainer.core.unsubscribeFromEvents(this);
        // Trigger names and cancellation names are subscribed in two separate calls, so a name in
        // both sets is passed twice. An empty key set skips its call, and an empty response leaves
        // this instance unsubscribed after the cleanup above.
        Set<String> triggers = triggerEventMessages.getKeySet();
        if (!CollectionUtil.isEmpty(triggers)) {
            log.debug("Subscribing to events. " + triggers);
            serviceContainer.core.subscribeToEvents(this, new ArrayList<>(triggers));
        }

        Set<String> cancellations = cancellationEventMessages.getKeySet();
        if (!CollectionUtil.isEmpty(cancellations)) {
            log.debug("Subscribing to events. " + cancellations);
            serviceContainer.core.subscribeToEvents(this, new ArrayList<>(cancellations));
        }
    }

    /**
     * True only when scheduleTime is strictly after the parsed start date and, unless isManualStop() is true,
     * not after the parsed end date. With no parsable start, the result is false. With no parsable
     * end, only the start is checked. For example, a start of 10:00:00.000 and a scheduleTime of
     * exactly 10:00:00.000 count as not started.
     */
    private boolean isWithinSchedule(@NonNull ActionBasedMessage pushMessage, long scheduleTime) {
        String pushId = pushMessage.getPushId();
        ActionBasedScheduleModel schedule = pushMessage.getScheduleModel();
        // The comparison point is scheduleTime, not the current clock.
        Date triggeredAt = new Date();
        triggeredAt.setTime(scheduleTime);
        boolean expired;
        String startDateString = schedule.getScheduledDate();
        Date startDate = DateTimeUtil.parse(startDateString);

        if (startDate == null) {
            log.error("Action based pushes without scheduled date wont display. Push skipping:" + pushId);
            return false;
        }

        boolean started = triggeredAt.after(startDate);

        String endDate = schedule.getRepeatEndDate();

        Date end = DateTimeUtil.parse(endDate);

        if (end == null) {
            // just send message without any end check
            log.debug("End date is null. Message will be treated as active if started." + pushId);
            return started;
        }

        // When isManualStop() is true, the end date is not checked.
        if (schedule.isManualStop()) {
            expired = false;
        } else {
            // The end check is strict as well. An end of 18:00:00.000 with a scheduleTime of
            // exactly 18:00:00.000 is not expired, so the message stays active if it has started.
            expired = triggeredAt.after(end);
        }

        return started && !expired;
    }

    /**
     * Every condition from both lists must pass, and the first failure returns false. Conditions
     * are evaluated in HashMap order, not list order. If an equal condition object appears in both
     * lists, the device tag overwrites the attribute tag and the condition is checked only once,
     * against device properties.
     */
    private boolean matchesTrigger(@NonNull InAppMessageTrigger trigger, @NonNull Event event) {
        HashMap<InAppMessageCondition, String> conditions = new HashMap<>();

        if (trigger.getAttributeConditions() != null) {
            for (InAppMessageCondition attributeCondition : trigger.getAttributeConditions()) {
                conditions.put(attributeCondition, "attribute");
            }
        }
        if (trigger.getDeviceConditions() != null) {
            for (InAppMessageCondition deviceCondition : trigger.getDeviceConditions()) {
                conditions.put(deviceCondition, "deviceProperty");
            }
        }

        if (conditions.isEmpty()) {
            log.debug(
                    "Checking event for Action Based push message. 'attributeConditions' and 'deviceConditions' is empty. The event is suitable."
            );
            return true;
        }

        for (Map.Entry<InAppMessageCondition, String> entry : conditions.entrySet()) {
            EventOperand eventOperand;
            String conditionType = entry.getValue();
            // The tag picks which event data the condition is tested against: the event attributes
            // or the device properties.
            switch (conditionType) {
                case "attribute":
                    eventOperand = new EventOperand(event.getAttributes());
                    break;
                case "deviceProperty":
                    eventOperand = new EventOperand(event.getDeviceProperty());
                    break;
                default:
                    log.debug("Unknown condition type. Action Based push message skipping. conditionType=" + conditionType);
                    return false;
            }

            InAppMessageCondition originalOperand = entry.getKey();
            // A key missing from the event fails the trigger before any operator is looked up.
            if (!eventOperand.findOperandValueForKey(originalOperand.getKey())) {
                log.debug("Event has not attribute. Action Based push message skipping. key:" + originalOperand.getKey());
                return false;
            }
            // The condition's values become the right-hand list operand. The operator is created
            // from its name, and an unknown name yields null and fails the match.
            ListOperand listOperand = new ListOperand(originalOperand.getValues());
            InAppCoreOperator operator = InAppOperatorFactory.create(originalOperand.getOperator());
            if (operator == null) {
                log.debug("Unknown Action Based push message operator. skipping. operator:" + originalOperand.getOperator());
                return false;
            }

            if (!operator.evaluate(eventOperand, listOperand)) {
                return false;
            }
        }
        return true;
    }
}
