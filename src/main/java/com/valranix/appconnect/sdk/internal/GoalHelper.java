package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.InternalAttributes;

/**
 * Reports achieved goals.
 */
public final class GoalHelper {

    /**
     * Collects the goalAchieved event of a goal, with the engagement it came from and the values
     * of the conversion event's parameters, in the order of the goal's parameters.
     */
    public void collectGoalAchievedEvent(final AppConnectCore core, final String engagementType,
                                         final String engagementId, final String scheduleId, final String goalId,
                                         final String conversionEventName, final Object[] parameters,
                                         final Object[] arrayParameters) {
        core.collectInternalEvent(AppConnectEventNames.GOAL_ACHIEVED.eventName(), new InternalAttributes()
                .put("engagementType", engagementType)
                .put("engagementId", engagementId)
                .put("scheduleId", scheduleId)
                .put("goalId", goalId)
                .put("conversionEvent", conversionEventName)
                .put("params", (Object) parameters)
                .put("arrayParams", (Object) arrayParameters));
    }
}
