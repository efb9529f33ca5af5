/*
 * Reads stored action-based job rows through the DAO provider and maps each row to an
 * ActionBasedJobInfo carrying its notification id, job id and display time. A null notification id
 * loads every row; otherwise only rows for that id are loaded. getOnFailedResult supplies a fresh
 * empty list.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.actionbased.ActionBasedJobInfo;
import com.valranix.appconnect.sdk.db.ActionBasedJobInfoEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads action based jobinfo from database
 */
public final class ActionBasedJobInfoQuery extends QueryRunnable<List<ActionBasedJobInfo>> {

    /**
     * Null selects all rows; a non-null value filters the rows by that notification id.
     */
    public final String notificationId;

    public ActionBasedJobInfoQuery(final DaoProvider daoProvider,
                                   final Callback callback,
                                   final String notificationId) {
        super(daoProvider, callback);
        this.notificationId = notificationId;
    }

    @Override
    public List<ActionBasedJobInfo> getOnFailedResult() {
        return new ArrayList<>(0);
    }

    @Override
    public List<ActionBasedJobInfo> query(final DaoProvider daoProvider) {
        final List<ActionBasedJobInfoEntity> roomJobs;

        if (notificationId == null) {
            roomJobs = daoProvider.getActionBasedJobInfoRoomDao().getAll();
        } else {
            roomJobs = daoProvider.getActionBasedJobInfoRoomDao().getAll(notificationId);
        }

        // A null DAO result becomes an immutable empty list, unlike the mutable list built when
        // rows come back.
        if (roomJobs == null) {
            return Collections.emptyList();
        } else {
            // Presized to the row count; each entity yields one info object, in the order the DAO
            // returned them.
            final List<ActionBasedJobInfo> result = new ArrayList<>(roomJobs.size());
            for (final ActionBasedJobInfoEntity roomJob : roomJobs) {
                // longValue unboxes displayTimeInMillis, so a row with a null display time throws
                // NullPointerException here.
                result.add(new ActionBasedJobInfo(
                    roomJob.notificationId,
                    roomJob.jobId,
                    roomJob.displayTimeInMillis.longValue()));
            }
            return result;
        }
    }
}
