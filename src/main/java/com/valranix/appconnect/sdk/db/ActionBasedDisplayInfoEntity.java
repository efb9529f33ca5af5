package com.valranix.appconnect.sdk.db;

import java.util.Date;

/**
 * A displayed action based notification, kept to count displays for capping. Row of the ActionBasedDisplayInfo table.
 */
public class ActionBasedDisplayInfoEntity {

    /** column _id */
    public Long id;

    /** column NOTIFICATION_ID */
    public String notificationId;

    /** column DISPLAY_DATE */
    public Date displayDate;

    /** column DEVICE_ID */
    public String deviceId;

    /** column CUSTOMER_ID */
    public String customerId;

    public ActionBasedDisplayInfoEntity(
            final String notificationId,
            final Date displayDate,
            final String deviceId,
            final String customerId) {
        this.notificationId = notificationId;
        this.displayDate = displayDate;
        this.deviceId = deviceId;
        this.customerId = customerId;
    }
}
