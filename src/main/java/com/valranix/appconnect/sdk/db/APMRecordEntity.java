package com.valranix.appconnect.sdk.db;

/**
 * An application performance record waiting to be sent, stored as its JSON payload. Row of the APMRecord table.
 */
public class APMRecordEntity {

    /** column _id */
    public Long id;

    /** column PAYLOAD */
    public String payload;

    public APMRecordEntity(
            final Long id,
            final String payload) {
        this.id = id;
        this.payload = payload;
    }
}
