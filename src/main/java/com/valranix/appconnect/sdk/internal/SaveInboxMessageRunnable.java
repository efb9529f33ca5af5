/*
 * Query step that saves one inbox message: the payload is serialized to JSON, an InboxEntity is
 * inserted or replaced through the inbox DAO, and a copy of the message carrying the row id
 * returned by the DAO is reported. A payload that serializes to null or an insert returning -1L
 * gives null, which is also the failure result, so callers see null for every kind of failure.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.InboxEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.Callback;

public final class SaveInboxMessageRunnable extends QueryRunnable {

    public final InboxMessage inboxMessage;

    public SaveInboxMessageRunnable(final DaoProvider daoProvider, final Callback callback, final InboxMessage inboxMessage) {
        super(daoProvider, callback);
        this.inboxMessage = inboxMessage;
    }

    @Override
    public Object query(final DaoProvider daoProvider) {

        // A null entity means the payload serialized to null, and nothing is written in that case.
        final InboxEntity inboxEntity = convertToInboxEntity(inboxMessage);
        InboxMessage cachedInboxMessage = null;

        if (inboxEntity != null) {
            final long inboxId = daoProvider.getInboxRoomDao().insertOrReplace(inboxEntity);

            // -1L marks a failed insert; EmptyInboxRoomDao, for one, returns it for every insert.
            if (inboxId != -1L) {
                // The copy takes the DAO's row id in the place of getId(): an insert returning 17
                // yields a message whose first field is 17, with every other field copied from the
                // input.
                cachedInboxMessage = new InboxMessage(
                        inboxId,
                        inboxMessage.getInboxId(),
                        inboxMessage.getType(),
                        inboxMessage.getReceivedDate(),
                        inboxMessage.getExpirationDate(),
                        inboxMessage.getCustomerId(),
                        inboxMessage.getPayload(),
                        inboxMessage.getStatus()
                );
            }
        }

        return cachedInboxMessage;
    }

    @Override
    public Object getOnFailedResult() {
        return null;
    }

    private InboxEntity convertToInboxEntity(final InboxMessage inboxMessage) {
        // Only the payload is converted; every other field is copied into the entity as it is.
        final String serializedPayload = AppConnectJsonConverter.getInstance().toJson(inboxMessage.getPayload());

        if (serializedPayload == null) {
            return null;
        }

        return new InboxEntity(
                inboxMessage.getId(),
                inboxMessage.getInboxId(),
                inboxMessage.getType(),
                inboxMessage.getReceivedDate(),
                inboxMessage.getExpirationDate(),
                inboxMessage.getCustomerId(),
                serializedPayload,
                inboxMessage.getStatus()
        );
    }
}
