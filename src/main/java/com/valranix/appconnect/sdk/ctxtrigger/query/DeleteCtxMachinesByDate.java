/*
 * Query that deletes state machine records dated before a given cutoff date, reporting TRUE once
 * the DAO delete returns. The cutoff is computed by the caller, as in
 * CtxTriggerDao.deleteRecordsOlderThanCapDate.
 */
package com.valranix.appconnect.sdk.ctxtrigger.query;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.Date;

public class DeleteCtxMachinesByDate extends QueryRunnable<Boolean> {

    private final Date date;

    public DeleteCtxMachinesByDate(DaoProvider provider,
                                   Callback<Boolean> callback,
                                   Date date) {
        super(provider, callback);
        this.date = date;
    }

    @Override
    public Boolean getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean query(DaoProvider provider) {

        // TRUE only says the delete call returned; the number of rows removed is not checked.
        provider.getCtxTriggerStateMachineRoomDao().deleteRecordsOlderThanCapDate(date);
        return Boolean.TRUE;
    }
}
