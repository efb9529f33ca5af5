/*
 * Turns push notifications and displayed in-app messages into stored goal records, and raises
 * goalAchieved events when a later event satisfies one. Incoming payloads are decoded into
 * GoalPayloadItem lists, wrapped as GoalDBPayload JSON and stored with an expiry time. Until the
 * conversion event names are loaded, events go into a buffer; ConversionEventsCallback replays the
 * matching ones and swaps the buffering subscriber for this client. Each live event leads to a
 * database lookup whose results GoalAchievedCallback checks against the stored conditions.
 * Inserting goals reloads the event names and resubscribes through EventResubscribeCallback, so
 * new conversion events are tracked.
 */
package com.valranix.appconnect.sdk.goal;

import com.squareup.moshi.Types;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.goal.db.GoalDataDBI;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageBroadcastModel;
import com.valranix.appconnect.sdk.iamessaging.InAppMessagingBroadcastSubscriber;
import com.valranix.appconnect.sdk.iamessaging.conditions.EventOperand;
import com.valranix.appconnect.sdk.iamessaging.conditions.InAppCoreOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.ListOperand;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.InAppOperatorFactory;
import com.valranix.appconnect.sdk.internal.GoalEventsListener;
import com.valranix.appconnect.sdk.internal.GoalHelper;
import com.valranix.appconnect.sdk.internal.GoalInAppSubscription;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.push.PushClient;
import com.valranix.appconnect.sdk.push.PushNotificationSubscriber;
import com.valranix.appconnect.sdk.util.Base64GZIPToStringConverter;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base goal client class.
 */
public abstract class BaseGoalClient implements GoalClient, PushNotificationSubscriber, Subscriber, GoalEventsListener {

    /**
     * Created during field initialization with this, so it exists before the constructor
     * subscribes it to events.
     */
    private final EventBufferSubscriber eventSubscriber = new EventBufferSubscriber(this);

    /**
     * EventBufferSubscriber adds to this list while ConversionEventsCallback iterates and clears
     * it; a copy-on-write list lets that iteration proceed while additions happen.
     */
    private final CopyOnWriteArrayList<Event> bufferedEvents;

    private final AppConnectCore core;

    private final AppConnectJsonConverter jsonConverter;

    private final Base64GZIPToStringConverter base64Converter;

    private final GoalDataDBI goalDao;

    private final ConnectTaggedLog log;

    private final CurrentTimeProvider timeProvider;

    private final GoalHelper helper;

    public BaseGoalClient(AppConnectCore core,
                          PushClient pushClient,
                          AppConnectJsonConverter jsonConverter,
                          GoalDataDBI goalDao,
                          Base64GZIPToStringConverter base64Converter,
                          GoalHelper helper,
                          CurrentTimeProvider timeProvider,
                          InAppMessagingBroadcastSubscriber inAppMessagingBroadcast,
                          Logger log) {
        this.core = core;
        this.jsonConverter = jsonConverter;
        this.goalDao = goalDao;
        this.base64Converter = base64Converter;
        this.helper = helper;
        this.timeProvider = timeProvider;
        // Every message from the field logger carries the "GoalClient" tag.
        this.log = new ConnectTaggedLog(log, "GoalClient");
        this.bufferedEvents = new CopyOnWriteArrayList<>();

        // Registration order matters: the buffering subscriber must be in place before the
        // conversion names are requested, or events raised before that database answer arrives
        // would be lost.
        inAppMessagingBroadcast.subscribe(new GoalInAppSubscription(this));

        // Buffers events until the conversion event names are loaded
        core.subscribeToEvents(eventSubscriber, new ArrayList<String>());

        log.debug("Subscribing to push messages to insert new goals.");
        pushClient.subscribePushMessages(this);

        log.debug("Subscribing to events to capture goals");
        // Asynchronous; its callback replays buffered events with matching names through onNext
        // and then subscribes this client for those names only.
        goalDao.fetchConversionEventNames(new ConversionEventsCallback(this));

        log.debug("Clearing expired goal records from db");
        // The expiry cutoff comes from the injected time provider, the same clock used to compute
        // expiration times when goals are inserted.
        Date date = new Date();
        date.setTime(timeProvider.getTimeInMillis());
        goalDao.removeExpiredGoals(date, null);
    }

    /**
     * Returns buffered events list.
     * @return buffered events list.
     */
    public final CopyOnWriteArrayList<Event> getBufferedEvents() {
        return bufferedEvents;
    }

    /**
     * Return {@link EventBufferSubscriber}.
     * @return event subscriber.
     */
    public final EventBufferSubscriber getEventSubscriber() {
        return eventSubscriber;
    }

    /**
     * Stores one goal record per payload item, then refreshes the event subscription. Returns
     * early for an empty payload list or a missing engagement id; an item that cannot be
     * serialized or has no goalId is dropped and the loop moves on.
     */
    private void insertGoals(String engagementId,
                             String scheduleId,
                             List<GoalPayloadItem> payloadList,
                             String engagementType) {
        if (CollectionUtil.isEmpty(payloadList)) {
            log.error("Goal conversion rule attribute have empty or null array. No action required");
            return;
        }

        if (TextUtils.isEmpty(engagementId)) {
            log.error("Goal received without engagementId. Skipping goal operations.");
            return;
        }

        log.debug("Goal Client will insert " + payloadList.size() + " goal record(s).");
        for (GoalPayloadItem payloadItem : payloadList) {
            Date expirationTime = new Date();
            // Expiry is now plus the item's window in milliseconds; for example, a current time of
            // 1,000,000 and a window of 86,400,000 give an expiration of 87,400,000.
            expirationTime.setTime((timeProvider.getTimeInMillis() + payloadItem.getConversionWindow()));
            GoalDBPayload dbPayload = new GoalDBPayload(
                    engagementType,
                    engagementId,
                    scheduleId,
                    payloadItem);

            // The whole GoalDBPayload, including engagement type, id and schedule id, is stored as
            // JSON so GoalAchievedCallback can rebuild it later from the database string.
            String serializedData = jsonConverter.toJson(dbPayload);
            if (serializedData == null) {
                log.error("Could not convert goal payload to json, it will be dropped", dbPayload.toString());
                continue;
            }

            log.debug("Inserting goal record to database. "
                    + "goalId=" + payloadItem.getGoalId()
                    + ", conversionEvent=" + payloadItem.getConversionEvent()
                    + ", expirationDate=" + expirationTime
                    + ", payload=" + serializedData);

            // The goalId check comes after serialization and logging, so an item without a goalId
            // is still serialized and logged before it is dropped.
            if(TextUtils.isEmpty(payloadItem.getGoalId())) {
                log.error("Received a goal without goalId. Dropping");
            } else {
                goalDao.insertGoal(
                        payloadItem.getGoalId(),
                        payloadItem.getConversionEvent(),
                        expirationTime,
                        serializedData,
                        null
                );
            }
        }

        // We fetch event names because goal client changed conversion events
        log.debug("Goal client changed conversion events." +
                "Restarting event subscription to track new event names");
        // Runs after any batch that passes the early checks, even when every item was dropped, and
        // replaces the current subscription with the freshly loaded names.
        goalDao.fetchConversionEventNames(new EventResubscribeCallback(this));
    }

    @Override
    public void onInAppMessageDisplayed(InAppMessageBroadcastModel inAppMessage) {
        log.debug("Goal Client detected an in-app. inAppId=" + inAppMessage.getMessageId());
        // In-app goals carry no schedule id, so null is stored for it.
        insertGoals(inAppMessage.getMessageId(), null,
                inAppMessage.getGoalPayloadItems(), GoalEngagementType.IN_APP);
    }

    @Override
    public void onPushMessageReceive(PushNotification notification,
                                     String arg1) {
        log.debug("Goal Client detected a push. pushId=" + notification.getNotificationId());

        // Conversion rules arrive as a Base64 string holding GZIP-compressed JSON; a notification
        // without them creates no goals.
        String convRule = notification.getConversionRules();

        if (TextUtils.isEmpty(convRule)) {
            log.debug("Any conversion rules is not defined for this notification "
                    + notification.getNotificationId());
            return;
        }

        log.debug("Goal Client extracting conversion rules from base64");
        String extractedJson = base64Converter.convert(convRule);
        if (TextUtils.isEmpty(extractedJson)) {
            log.error("Enable to decode conversion rule: " + convRule);
            return;
        }

        // A runtime list type is built because Java erases generics, so the converter can read a
        // JSON array into GoalPayloadItem objects.
        ParameterizedType payloadListType = Types.newParameterizedType(List.class, GoalPayloadItem.class);

        // An unchecked cast; the parsed list goes straight to insertGoals, which applies its own
        // empty-list and engagement-id checks.
        List<GoalPayloadItem> payloadList = (List<GoalPayloadItem>) jsonConverter.fromJson(extractedJson, payloadListType);
        insertGoals(notification.getNotificationId(), notification.getScheduleId(),
                payloadList, GoalEngagementType.PUSH);
    }

    protected final GoalHelper getHelper() {
        return helper;
    }

    protected final AppConnectJsonConverter getJsonConverter() {
        return jsonConverter;
    }

    public final AppConnectCore getCore() {
        return core;
    }

    @Override
    public void onNext(Object o) {
        // Every object delivered through the generic subscriber is cast to Event; any other type
        // would throw ClassCastException.
        onNext((Event) o);
    }

    /**
     * Looks up goal payloads stored for this event's name that are still active at the current
     * time; the asynchronous result is handled by GoalAchievedCallback together with this event.
     */
    public void onNext(Event event) {
        log.debug("Goal client detected an event ( "
                + event.getEventName() + ", " + event.getEventId()
                + " ). Checking database to send a goalAchieved event if necessary");

        Date date = new Date();
        date.setTime(timeProvider.getTimeInMillis());

        goalDao.fetchActivePayloadsForEvent(event.getEventName(),
                date,
                new GoalAchievedCallback(this, event));

    }

    protected final ConnectTaggedLog getLog() {
        return log;
    }

    /**
     * Checks the match of the attributes of a goal.
     *
     * @param attributes map that holds attributes of an event.
     * @param conditions conditions of the goal.
     * @return true if there are no conditions or the attributes are matched
     */
    public final boolean checkConditions(final Map<String, Object> attributes,
                                   final List<GoalCondition> conditions) {
        // An empty condition list accepts the event without looking at its attributes.
        if (CollectionUtil.isEmpty(conditions)) {
            log.debug("Checking event for goal. conditions is empty. The event is suitable for goal.");
            return true;
        }
        return matchesConditions(attributes, conditions);
    }

    /**
     * Collects the elements of the array attributes that match the goal conditions.
     *
     * @param arrayParams keys of the array attributes.
     * @param conditions conditions of the goal.
     * @param attributes map that holds attributes of an event.
     * @return matching elements of the array attributes
     */
    public final Object[] checkConditionsForArrays(final List<String> arrayParams,
                                                   final List<GoalCondition> conditions,
                                                   final Map<String, Object> attributes) {
        // Each element of each array attribute is tested on its own; for example, tags = ["a",
        // "b"] is checked as tags = ["a"] and then as tags = ["b"], and the elements that pass are
        // collected.
        List<Object> matchedValues = new ArrayList<>();
        for (String key : arrayParams) {
            // A key that is missing, or whose value is not a List, String[] or int[], adds
            // nothing.
            Object value = attributes.get(key);
            if (value instanceof List) {
                for (Object element : (List<?>) value) {
                    Map<String, Object> elementAttributes = new HashMap<>();
                    // The per-element map holds only this key, so a condition on any other key is
                    // not found and fails unless its operator is EXIST; an empty condition list
                    // matches every element.
                    elementAttributes.put(key, Collections.singletonList(element));
                    if (matchesConditions(elementAttributes, conditions)) {
                        matchedValues.add(element);
                    }
                }
            } else if (value instanceof String[]) {
                for (String element : (String[]) value) {
                    Map<String, Object> elementAttributes = new HashMap<>();
                    elementAttributes.put(key, Collections.singletonList(element));
                    if (matchesConditions(elementAttributes, conditions)) {
                        matchedValues.add(element);
                    }
                }
            } else if (value instanceof int[]) {
                for (int element : (int[]) value) {
                    // Elements are boxed so they can share the single-element-list form used for
                    // the other array types and be returned in the Object array.
                    Integer boxedElement = element;
                    Map<String, Object> elementAttributes = new HashMap<>();
                    elementAttributes.put(key, Collections.singletonList(boxedElement));
                    if (matchesConditions(elementAttributes, conditions)) {
                        matchedValues.add(boxedElement);
                    }
                }
            }
        }
        // Matched elements from all keys go into one flat array, in key order and then element
        // order.
        return matchedValues.toArray();
    }

    /**
     * All conditions must pass, so the first failing one ends the check with false.
     */
    private boolean matchesConditions(final Map<String, Object> attributes,
                                     final List<GoalCondition> conditions) {
        for (GoalCondition condition : conditions) {
            EventOperand left = new EventOperand(attributes);
            // The lookup has to happen before the EXIST test, because a missing attribute ends the
            // check early for every other operator.
            boolean attributeFound = left.findOperandValueForKey(condition.getKey());

            if (!"EXIST".equals(condition.getOperator()) && !attributeFound) {
                log.debug("Event has not attribute. Goal achieved event is skipping. key:"
                        + condition.getKey());
                return false;
            }

            // The right operand holds the condition's list of expected values; the operator
            // compares it with the attribute found on the left operand.
            ListOperand right = new ListOperand(condition.getValues());
            InAppCoreOperator operator = InAppOperatorFactory.create(condition.getOperator());

            // An operator name the factory does not recognize makes the whole goal fail instead of
            // being ignored.
            if(operator == null){
                log.debug("Unknown goal operator. skipping. operator:" + condition.getOperator());
                return false;
            }

            boolean result = operator.evaluate(left, right);
            if (!result) {
                return false;
            }
        }

        return true;
    }
}
