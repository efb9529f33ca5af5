package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

/**
 * Deletes the scheduled display of the given job.
 */
public final class DeleteJobInfoByJobIdQuery extends QueryRunnable<Boolean> {

    public final String jobId;

    public DeleteJobInfoByJobIdQuery(final DaoProvider daoProvider, final Callback<Boolean> callback, final String jobId) {
        super(daoProvider, callback);
        this.jobId = jobId;
    }

    @Override
    public Boolean getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {
        daoProvider.getActionBasedJobInfoRoomDao().deleteByJobId(jobId);
        return Boolean.TRUE;
    }
}
