package com.valranix.appconnect.sdk.db;

/**
 * An action based message as fetched, stored as its JSON payload. Row of the ActionBasedMessage table.
 */
public class ActionBasedMessageEntity {

    /** column _id */
    public Long id;

    /** column MESSAGE_ID */
    public String messageId;

    /** column MESSAGE_PAYLOAD */
    public String messagePayload;

    public ActionBasedMessageEntity(
            final String messageId,
            final String messagePayload) {
        this.messageId = messageId;
        this.messagePayload = messagePayload;
    }
}
