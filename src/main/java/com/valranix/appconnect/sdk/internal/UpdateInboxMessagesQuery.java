package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.InboxEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.inbox.InboxEntityConverter;
import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the inbox messages with the given database ids and inbox ids with the converter and
 * returns them as stored after the change.
 */
public final class UpdateInboxMessagesQuery extends QueryRunnable<List<InboxMessage>> {

    private final List<Long> primaryKeys;
    private final List<String> inboxIds;
    private final InboxEntityConverter converter;

    public UpdateInboxMessagesQuery(final DaoProvider daoProvider, final List<Long> primaryKeys,
                                    final List<String> inboxIds, final InboxEntityConverter converter,
                                    final Callback<List<InboxMessage>> callback) {
        super(daoProvider, callback);
        this.primaryKeys = primaryKeys;
        this.inboxIds = inboxIds;
        this.converter = converter;
    }

    @Override
    public List<InboxMessage> query(final DaoProvider daoProvider) {
        final List<InboxEntity> entities = new ArrayList<>();
        if (!primaryKeys.isEmpty()) {
            entities.addAll(daoProvider.getInboxRoomDao().getByIdDescendingReceivedDate(primaryKeys));
        }
        if (!inboxIds.isEmpty()) {
            entities.addAll(daoProvider.getInboxRoomDao().getByInboxIdDescendingReceivedDate(inboxIds));
        }
        final List<InboxEntity> updated = new ArrayList<>(entities.size());
        for (final InboxEntity entity : entities) {
            updated.add(converter.convert(entity));
        }
        daoProvider.getInboxRoomDao().update(updated);
        final List<InboxMessage> messages = new ArrayList<>(updated.size());
        for (final InboxEntity entity : updated) {
            messages.add(InboxMessage.fromEntity(entity));
        }
        return messages;
    }

    @Override
    public List<InboxMessage> getOnFailedResult() {
        return new ArrayList<>(0);
    }
}
