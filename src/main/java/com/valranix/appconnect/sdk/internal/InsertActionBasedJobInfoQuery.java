/*
 * Database query that saves an action-based job's UUID, notification id and scheduled display time
 * as one entity, reports true once the insert call returns, and supplies false as the failure
 * result to its QueryRunnable base.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.actionbased.ActionBasedJobInfo;
import com.valranix.appconnect.sdk.db.ActionBasedJobInfoEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

public final class InsertActionBasedJobInfoQuery extends QueryRunnable {

    public final ActionBasedJobInfo jobInfo;

    public InsertActionBasedJobInfoQuery(DaoProvider daoProvider, ActionBasedJobInfo jobInfo, Callback callback) {
        super(daoProvider, callback);
        this.jobInfo = jobInfo;
    }

    @Override
    public Object getOnFailedResult() {
        return false;
    }

    @Override
    public Object query(DaoProvider daoProvider) {
        // insertOrReplace overwrites a row with the same key instead of adding a duplicate.
        daoProvider.getActionBasedJobInfoRoomDao().insertOrReplace(
                new ActionBasedJobInfoEntity(jobInfo.getJobUUID(),jobInfo.getNotificationId(), jobInfo.getScheduledDisplayTimeInMillis()));
        return true;
    }
}
