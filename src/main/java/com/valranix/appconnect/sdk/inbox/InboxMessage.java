package com.valranix.appconnect.sdk.inbox;

import com.valranix.appconnect.sdk.db.InboxEntity;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;

import java.util.Date;

/**
 * A message of the inbox: its content, when it was received and expires, and whether it was read.
 */
public final class InboxMessage {

    public static final String TYPE_PUSH_MESSAGE = "PUSH-MESSAGE";
    public static final String STATUS_UNREAD = "UNREAD";
    public static final String STATUS_READ = "READ";

    private final Long id;
    private final String inboxId;
    private final String type;
    private final Date receivedDate;
    private final Date expirationDate;
    private final String customerId;
    private final InboxMessagePayload payload;
    private final String status;

    public InboxMessage(final Long id, final String inboxId, final String type, final Date receivedDate,
                        final Date expirationDate, final String customerId, final InboxMessagePayload payload,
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

    /**
     * @return the message stored in the entity; its payload is null when it cannot be read
     */
    public static InboxMessage fromEntity(final InboxEntity entity) {
        return new InboxMessage(entity.id, entity.inboxId, entity.type, entity.receivedDate, entity.expirationDate,
                entity.customerId, AppConnectJsonConverter.getInstance().fromJson(entity.payload, InboxMessagePayload.class),
                entity.status);
    }

    /**
     * @return the database id, null before the message is stored
     */
    public Long getId() {
        return id;
    }

    public String getInboxId() {
        return inboxId;
    }

    public String getType() {
        return type;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public InboxMessagePayload getPayload() {
        return payload;
    }

    public String getStatus() {
        return status;
    }
}
