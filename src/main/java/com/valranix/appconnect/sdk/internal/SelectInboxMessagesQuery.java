package com.valranix.appconnect.sdk.internal;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.InboxEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.inbox.InboxQuery;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the inbox messages of the customer (the selection) that match the query and have not
 * expired, newest first. Messages stored without a customer belong to every customer.
 */
public final class SelectInboxMessagesQuery extends QueryRunnable<List<InboxMessage>> {

    private final InboxQuery inboxQuery;
    private final String customerId;
    private final CurrentTimeProvider timeProvider;

    public SelectInboxMessagesQuery(final DaoProvider daoProvider, final InboxQuery inboxQuery,
                                    final String selection, final CurrentTimeProvider timeProvider,
                                    final Callback<List<InboxMessage>> callback) {
        super(daoProvider, callback);
        this.inboxQuery = inboxQuery;
        this.customerId = selection;
        this.timeProvider = timeProvider;
    }

    @Override
    public List<InboxMessage> query(final DaoProvider daoProvider) {
        final StringBuilder sql = new StringBuilder(
                "SELECT * FROM Inbox WHERE (EXPIRATION_DATE IS NULL OR EXPIRATION_DATE > ?)");
        final List<Object> args = new ArrayList<>();
        args.add(timeProvider.getTimeInMillis());
        if (TextUtils.isEmpty(customerId)) {
            sql.append(" AND CUSTOMER_ID IS NULL");
        } else {
            sql.append(" AND (CUSTOMER_ID IS NULL OR CUSTOMER_ID = ?)");
            args.add(customerId);
        }
        if (inboxQuery != null && !TextUtils.isEmpty(inboxQuery.getType())) {
            sql.append(" AND TYPE = ?");
            args.add(inboxQuery.getType());
        }
        if (inboxQuery != null && !TextUtils.isEmpty(inboxQuery.getStatus())) {
            sql.append(" AND STATUS = ?");
            args.add(inboxQuery.getStatus());
        }
        sql.append(" ORDER BY RECEIVED_DATE DESC");
        if (inboxQuery != null && inboxQuery.getLimit() > 0) {
            sql.append(" LIMIT ?");
            args.add(inboxQuery.getLimit());
        }
        final List<InboxEntity> entities = daoProvider.getInboxRoomDao()
                .getSelected(new SimpleSQLiteQuery(sql.toString(), args.toArray()));
        final List<InboxMessage> messages = new ArrayList<>(entities.size());
        for (final InboxEntity entity : entities) {
            messages.add(InboxMessage.fromEntity(entity));
        }
        return messages;
    }

    @Override
    public List<InboxMessage> getOnFailedResult() {
        return new ArrayList<>(0);
    }
}
