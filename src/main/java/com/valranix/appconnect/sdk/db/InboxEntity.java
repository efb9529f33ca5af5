package com.valranix.appconnect.sdk.db;

import java.util.Date;

/**
 * An inbox message of a customer: its payload, status and the dates it was received and expires. Row of the Inbox table.
 */
public class InboxEntity {

    /** column _id */
    public Long id;

    /** column INBOX_ID */
    public String inboxId;

    /** column TYPE */
    public String type;

    /** column RECEIVED_DATE */
    public Date receivedDate;

    /** column EXPIRATION_DATE */
    public Date expirationDate;

    /** column CUSTOMER_ID */
    public String customerId;

    /** column PAYLOAD */
    public String payload;

    /** column STATUS */
    public String status;

    public InboxEntity(
            final Long id,
            final String inboxId,
            final String type,
            final Date receivedDate,
            final Date expirationDate,
            final String customerId,
            final String payload,
            final String status) {
        this.id = id;
        this.inboxId = inboxId;
        this.type = type;
        this.receivedDate = receivedDate;
        this.expirationDate = expirationDate;
        this.customerId = customerId;
        this.payload = payload;
        this.status = status;
    }
}
