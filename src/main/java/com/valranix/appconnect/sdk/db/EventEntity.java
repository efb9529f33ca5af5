package com.valranix.appconnect.sdk.db;

/**
 * A collected event waiting to be sent, stored as its JSON payload. Row of the Events table.
 */
public class EventEntity {

    /** column _id */
    public Long id;

    /** column PAYLOAD */
    public String payload;

    public EventEntity(
            final Long id,
            final String payload) {
        this.id = id;
        this.payload = payload;
    }
}
