package com.valranix.appconnect.sdk.db;

/**
 * A scheduled display job of an action based notification. Row of the ActionBasedJobInfo table.
 */
public class ActionBasedJobInfoEntity {

    /** column _id */
    public Long id;

    /** column JOB_ID */
    public String jobId;

    /** column NOTIFICATION_ID */
    public String notificationId;

    /** column DISPLAY_TIME_IN_MILLIS */
    public Long displayTimeInMillis;

    public ActionBasedJobInfoEntity(
            final String jobId,
            final String notificationId,
            final Long displayTimeInMillis) {
        this.jobId = jobId;
        this.notificationId = notificationId;
        this.displayTimeInMillis = displayTimeInMillis;
    }
}
