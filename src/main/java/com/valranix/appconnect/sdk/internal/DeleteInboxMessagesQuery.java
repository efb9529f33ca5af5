/*
 * Deletes inbox rows with the given ids through the inbox DAO and reports true once that call
 * returns. getOnFailedResult gives false.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/**
 * Delete messages with given ids from database.
 */
public final class DeleteInboxMessagesQuery extends QueryRunnable<Boolean> {

    public final List<Long> inboxIds;

    public DeleteInboxMessagesQuery(final DaoProvider daoProvider,
                                    final Callback callback,
                                    final List<Long> inboxIds) {
        super(daoProvider, callback);
        this.inboxIds = inboxIds;
    }

    @Override
    public Boolean getOnFailedResult() {
        return false;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {
        // True only means deleteById returned without throwing; it does not tell how many rows
        // existed.
        daoProvider.getInboxRoomDao().deleteById(inboxIds);
        return true;
    }
}
