/*
 * Removes goals expired relative to a cutoff Date captured at construction, yielding true after
 * the delete and Boolean.FALSE as the failure result.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.Date;

public final class DeleteExpiredGoalsQuery extends QueryRunnable {
    /**
     * Fixed when the query is built, so a query run later still uses this same cutoff.
     */
    public final Date cutoffDate;

    public DeleteExpiredGoalsQuery(DaoProvider daoProvider, Callback callback, Date date) {
        super(daoProvider, callback);
        this.cutoffDate = date;
    }

    @Override
    public final Object getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public final Object query(DaoProvider daoProvider) {
        daoProvider.getGoalRoomDao().deleteExpiredGoals(this.cutoffDate);
        return true;
    }
}
