/*
 * Decides, for one event, which stored goal records are achieved and reports each of them. Each
 * database string is parsed back into a GoalDBPayload, its conditions are checked with
 * BaseGoalClient.checkConditions, the requested attribute values and matching array elements are
 * collected, and GoalHelper.collectGoalAchievedEvent receives the engagement data together with
 * those values. Records that cannot be parsed or whose conditions fail are skipped, so one event
 * can achieve several goals or none.
 */
package com.valranix.appconnect.sdk.goal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This Callback is responsible for firing goalAchieved event when an event is triggered in SDK.
 */
public final class GoalAchievedCallback implements Callback<List<String>> {

    public final BaseGoalClient goalClient;

    public final Event event;

    /**
     * Constructor.
     *
     * @param goalClient instance of {@link BaseGoalClient}.
     * @param event event detected by event bus.
     */
    public GoalAchievedCallback(BaseGoalClient goalClient,
                                Event event) {
        this.goalClient = goalClient;
        this.event = event;
    }

    @Override
    public void onComplete(List<String> payloadList) {
        goalClient.getLog().debug(String.format(
                Locale.ENGLISH,
                "Found %d goal record(s) for %s in the database. Invalid records will be ignored.",
                payloadList.size(),
                event.getEventName()));
        // Each string is a GoalDBPayload JSON written by BaseGoalClient.insertGoals.
        for (String dbPayload : payloadList) {
            goalClient.getLog().debug("Processing goal payload: " + dbPayload);

            GoalDBPayload goalDBPayload = goalClient
                    .getJsonConverter()
                    .fromJson(dbPayload, GoalDBPayload.class);

            // Unparseable records, or records without a payload item, are skipped and the
            // remaining records are still processed.
            if (goalDBPayload == null || goalDBPayload.getNotificationPayloadItem() == null) {
                goalClient.getLog().error("GoalDBPayload is null for eventName ="
                        + event.getEventName());
                continue;
            }

            GoalPayloadItem payload = goalDBPayload.getNotificationPayloadItem();
            final String goalId = payload.getGoalId();

            boolean conditionsMatched = true;

            goalClient.getLog().debug("Checking event attributes for goal " + goalId);

            // goalClient checks the event attribute scenario
            conditionsMatched &= goalClient.checkConditions(
                    event.getAttributes(),
                    payload.getConditions());

            if (!conditionsMatched) {
                goalClient.getLog().debug("Goal client ignoring the event due to "
                        + "attributes are not matched. Switching to next goal "
                        + "(if exist). goalId:" + goalId
                        + " eventName:" + event.getEventName());
                continue;
            }

            goalClient.getLog().debug("Attributes are matched. Excreting goalAchieved attributes");

            final List<String> params = payload.getParams();
            final List<Object> parameters = new ArrayList<>();
            final List<Object> arrayParameters = new ArrayList<>();
            final Map<String, Object> attributesMap = event.getAttributes();

            // Values are extracted only when the event has attributes and the goal lists params;
            // with params null, array params are skipped too and both arrays stay empty.
            if (attributesMap != null && params != null) {
                // fetch params out of event attributes
                for (String param : params) {
                    // Values keep the order of params, and a missing attribute adds null; for
                    // example, params ["price", "qty"] with attributes {price=10} give [10, null].
                    parameters.add(attributesMap.get(param));
                }

                List<String> arrayParams = payload.getArrayParams();
                if (!CollectionUtil.isEmpty(arrayParams)) {
                    // arrayParameters never holds more than one entry: the whole Object array of
                    // matched elements for all array keys.
                    arrayParameters.add(goalClient.checkConditionsForArrays(
                            arrayParams,
                            payload.getConditions(),
                            attributesMap));
                }
            }

            final String engagementType = goalDBPayload.getEngagementType();
            final String engagementId = goalDBPayload.getEngagementId();
            final String scheduleId = goalDBPayload.getScheduleId();
            final String conversionEventName = payload.getConversionEvent();
            final Object[] parametersArray = parameters.toArray();
            final Object[] arrayParametersArray = arrayParameters.toArray();

            goalClient.getLog().debug("Collecting goalAchieved event "
                    + engagementType + ", "
                    + engagementId + ", "
                    + scheduleId + ", "
                    + goalId + ", "
                    + conversionEventName + ", "
                    + Arrays.toString(parametersArray) + ", "
                    + Arrays.toString(arrayParametersArray));

            // Called once for each goal that passed, so one event can produce several goalAchieved
            // events.
            goalClient.getHelper().collectGoalAchievedEvent(goalClient.getCore(),
                    engagementType, engagementId,
                    scheduleId, goalId,
                    conversionEventName,
                    parametersArray,
                    arrayParametersArray);
        }
    }

}
