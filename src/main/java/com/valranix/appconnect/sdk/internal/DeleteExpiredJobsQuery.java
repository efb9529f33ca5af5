/*
 * Removes action-based job records expired relative to a cutoff timestamp given at construction;
 * yields true after the delete and Boolean.FALSE as the failure result.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

public final class DeleteExpiredJobsQuery extends QueryRunnable {
    /**
     * Stored exactly as given and passed unchanged to deleteExpired, so it must use the unit that
     * DAO compares against.
     */
    public final long cutoffTimestamp;

    public DeleteExpiredJobsQuery(DaoProvider daoProvider, Callback callback, long timestamp) {
        super(daoProvider, callback);
        this.cutoffTimestamp = timestamp;
    }

    @Override
    public final Object getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public final Object query(DaoProvider daoProvider) {
        daoProvider.getActionBasedJobInfoRoomDao().deleteExpired(this.cutoffTimestamp);
        return true;
    }
}
