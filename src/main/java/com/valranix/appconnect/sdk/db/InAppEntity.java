package com.valranix.appconnect.sdk.db;

import java.util.Date;

/**
 * A display of an in-app message, kept to count displays for capping. Row of the DisplayedInAppRecord table.
 */
public class InAppEntity {

    /** column _id */
    public Long id;

    /** column INAPP_ID */
    public String inAppId;

    /** column DISPLAY_DATE */
    public Date displayDate;

    /** column SESSION_ID */
    public String sessionId;

    /** column DEVICE_ID */
    public String deviceId;

    /** column CUSTOMER_ID */
    public String customerId;

    /** column GLOBAL_CAPPING_EXCLUDED */
    public boolean globalCappingExcluded;

    public InAppEntity(
            final String inAppId,
            final Date displayDate,
            final String sessionId,
            final String deviceId,
            final String customerId,
            final boolean globalCappingExcluded) {
        this.inAppId = inAppId;
        this.displayDate = displayDate;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.customerId = customerId;
        this.globalCappingExcluded = globalCappingExcluded;
    }
}
