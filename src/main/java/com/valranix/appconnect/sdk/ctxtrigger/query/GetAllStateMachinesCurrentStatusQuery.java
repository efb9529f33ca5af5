/*
 * Query that reads every stored state machine entity through the Room DAO. CtxTriggerDao maps the
 * list to CtxTriggerMachineData before handing it to its caller.
 */
package com.valranix.appconnect.sdk.ctxtrigger.query;

import com.valranix.appconnect.sdk.db.CtxTriggerStateMachineEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.Collections;
import java.util.List;

public class GetAllStateMachinesCurrentStatusQuery extends QueryRunnable<List<CtxTriggerStateMachineEntity>> {

    public GetAllStateMachinesCurrentStatusQuery(DaoProvider provider,
                                                 Callback<List<CtxTriggerStateMachineEntity>> callback) {
        super(provider, callback);
    }

    /**
     * An empty list keeps the mapping in CtxTriggerDao.notifyStatusContainers working on an empty
     * input instead of null.
     */
    @Override
    public List<CtxTriggerStateMachineEntity> getOnFailedResult() {
        return Collections.emptyList();
    }

    @Override
    public List<CtxTriggerStateMachineEntity> query(DaoProvider source) {
        // The DAO list is returned as is, with no null check, unlike the other read queries here.
        return source.getCtxTriggerStateMachineRoomDao().getAllStateMachines();
    }
}
