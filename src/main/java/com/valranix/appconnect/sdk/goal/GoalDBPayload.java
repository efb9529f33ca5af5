package com.valranix.appconnect.sdk.goal;

import com.squareup.moshi.Json;

/**
 * Model of a goal record payload that is stored in the database.
 */
public class GoalDBPayload {

    /**
     * These JSON names must match the keys of stored rows, which GoalAchievedCallback reads back
     * through this same class.
     */
    @Json(name = "engagementType")
    private final String engagementType;

    @Json(name = "engagementId")
    private final String engagementId;

    @Json(name = "scheduleId")
    private final String scheduleId;

    /**
     * The goal rules as received. GoalAchievedCallback skips a record whose item is null.
     */
    @Json(name = "notificationPayloadItem")
    private final GoalPayloadItem notificationPayloadItem;

    /**
     * Constructor.
     *
     * @param engagementType engagement type
     * @param engagementId engagement id
     * @param scheduleId schedule id
     * @param notificationPayloadItem  goal payload item.
     */
    public GoalDBPayload(String engagementType,
                         String engagementId,
                         String scheduleId,
                         GoalPayloadItem notificationPayloadItem) {
        // No validation here. insertGoals rejects an empty engagementId beforehand, and scheduleId
        // is null for in-app goals.
        this.engagementType = engagementType;
        this.engagementId = engagementId;
        this.scheduleId = scheduleId;
        this.notificationPayloadItem = notificationPayloadItem;
    }

    /**
     * Returns engagement id.
     *
     * @return engagement id
     */
    public final String getEngagementId() {
        return engagementId;
    }

    /**
     * Returns engagement type.
     *
     * @return engagement type
     */
    public final String getEngagementType() {
        return engagementType;
    }

    /**
     * Returns notification payload item.
     *
     * @return payload item.
     */
    public final GoalPayloadItem getNotificationPayloadItem() {
        return notificationPayloadItem;
    }

    /**
     * Returns schedule id.
     *
     * @return schedule id
     */
    public final String getScheduleId() {
        return scheduleId;
    }

}
