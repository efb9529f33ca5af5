/*
 * Clears every action-based message row through the DAO, yielding true once deleteAll returns and
 * Boolean.FALSE as the failure result.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

public final class DeleteAllMessagesQuery extends QueryRunnable {
    public DeleteAllMessagesQuery(DaoProvider daoProvider, Callback callback) {
        super(daoProvider, callback);
    }

    @Override
    public final Object getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public final Object query(DaoProvider daoProvider) {
        daoProvider.getActionBasedMessageRoomDao().deleteAll();
        return true;
    }
}
