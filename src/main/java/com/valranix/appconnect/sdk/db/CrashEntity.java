package com.valranix.appconnect.sdk.db;

/**
 * A crash report waiting to be sent, stored as its JSON payload. Row of the Crash table.
 */
public class CrashEntity {

    /** column _id */
    public Long id;

    /** column PAYLOAD */
    public String payload;

    public CrashEntity(
            final Long id,
            final String payload) {
        this.id = id;
        this.payload = payload;
    }
}
