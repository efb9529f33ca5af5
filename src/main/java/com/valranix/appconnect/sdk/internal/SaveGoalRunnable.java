/*
 * Query step that replaces a stored goal: it deletes through deleteByPushIdSchId, passing only
 * pushId, then inserts a new GoalEntity built from the pushId, schId, date and data given at
 * construction, and reports true.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.GoalEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.Date;

public final class SaveGoalRunnable extends QueryRunnable {

    public final String pushId;

    public final String schId;

    public final Date date;

    public final String data;

    public SaveGoalRunnable(
            DaoProvider daoProvider,
            Callback callback,
            String pushId,
            String schId,
            Date date,
            String data
    ) {
        super(daoProvider, callback);
        this.pushId = pushId;
        this.schId = schId;
        this.date = date;
        this.data = data;
    }

    @Override
    public Object query(DaoProvider daoProvider) {
        // The delete has to run first; in the reverse order a delete that matched this pushId
        // would also remove the row just inserted.
        daoProvider.getGoalRoomDao().deleteByPushIdSchId(pushId);
        daoProvider.getGoalRoomDao().insert(new GoalEntity(pushId, schId, date, data));
        return true;
    }

    @Override
    public Object getOnFailedResult() {
        // Boolean.FALSE is the result for a failed run, while a completed query always reports
        // true.
        return Boolean.FALSE;
    }
}
