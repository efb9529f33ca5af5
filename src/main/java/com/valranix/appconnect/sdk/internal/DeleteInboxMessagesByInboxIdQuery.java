/*
 * Looks up the ids of inbox messages under one inbox id, deletes those rows by id and returns the
 * same ids so callers know what was removed. getOnFailedResult gives an empty list.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes messages with given inbox id and returns their ids.
 */
public final class DeleteInboxMessagesByInboxIdQuery extends QueryRunnable<List<Long>> {

    public final String inboxId;

    public DeleteInboxMessagesByInboxIdQuery(final DaoProvider daoProvider,
                                             final Callback callback,
                                             final String inboxId) {
        super(daoProvider, callback);
        this.inboxId = inboxId;
    }

    @Override
    public List<Long> getOnFailedResult() {
        return new ArrayList<>(0);
    }

    @Override
    public List<Long> query(final DaoProvider daoProvider) {
        // The ids are read before deleting because the list is needed both for the delete call and
        // as the result.
        final List<Long> idList =
            daoProvider.getInboxRoomDao().getIdListByInboxId(inboxId);

        daoProvider.getInboxRoomDao().deleteById(idList);

        return idList;
    }
}
