package com.valranix.appconnect.sdk.db;

import java.util.Date;

/**
 * A context trigger response as fetched, with the time it was stored. Row of the CtxTriggerResponse table.
 */
public class CtxTriggerResponseEntity {

    /** column _id */
    public String id;

    /** column MACHINE_UPDATE_STATE_TIMESTAMP */
    public Date createdTimestamp;

    /** column CONTENT */
    public String content;

    public CtxTriggerResponseEntity(
            final Date createdTimestamp,
            final String content) {
        this.createdTimestamp = createdTimestamp;
        this.content = content;
    }
}
