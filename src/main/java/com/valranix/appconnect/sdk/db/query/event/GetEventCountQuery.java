package com.valranix.appconnect.sdk.db.query.event;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

/**
 * Counts the stored events.
 */
public final class GetEventCountQuery extends QueryRunnable<Long> {

    public GetEventCountQuery(final DaoProvider daoProvider, final Callback<Long> callback) {
        super(daoProvider, callback);
    }

    @Override
    public Long query(final DaoProvider daoProvider) {
        final Long count = daoProvider.getEventRoomDao().getCount();
        return count == null ? 0L : count;
    }

    @Override
    public Long getOnFailedResult() {
        return 0L;
    }
}
