package com.valranix.appconnect.sdk.db;

import java.util.Date;

/**
 * A goal of a push or in-app message: the conversion event that achieves it until it expires. Row of the Goal table.
 */
public class GoalEntity {

    /** column _id */
    public Long id;

    /** column PUSH_ID_SCH_ID */
    public String pushIdSchId;

    /** column CONVERSION_EVENT */
    public String conversionEvent;

    /** column EXPIRATION_DATE */
    public Date expirationDate;

    /** column PAYLOAD */
    public String payload;

    public GoalEntity(
            final String pushIdSchId,
            final String conversionEvent,
            final Date expirationDate,
            final String payload) {
        this.pushIdSchId = pushIdSchId;
        this.conversionEvent = conversionEvent;
        this.expirationDate = expirationDate;
        this.payload = payload;
    }
}
