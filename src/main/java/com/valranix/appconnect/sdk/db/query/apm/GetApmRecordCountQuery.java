package com.valranix.appconnect.sdk.db.query.apm;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

/**
 * Counts the stored APM records.
 */
public final class GetApmRecordCountQuery extends QueryRunnable<Long> {

    public GetApmRecordCountQuery(final DaoProvider daoProvider, final Callback<Long> callback) {
        super(daoProvider, callback);
    }

    @Override
    public Long query(final DaoProvider daoProvider) {
        final Long count = daoProvider.getApmRecordRoomDao().getCount();
        return count == null ? 0L : count;
    }

    @Override
    public Long getOnFailedResult() {
        return 0L;
    }
}
