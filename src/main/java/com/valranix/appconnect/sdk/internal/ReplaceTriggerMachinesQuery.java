/*
 * Replaces the stored trigger state machines with the given list in one DAO call and reports true
 * once that call returns. getOnFailedResult gives false.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

public final class ReplaceTriggerMachinesQuery extends QueryRunnable<Boolean> {

    /**
     * A raw List handed unchanged to deleteAndInsertNewMachines.
     */
    public final List machines;

    public ReplaceTriggerMachinesQuery(final DaoProvider daoProvider,
                                       final Callback callback,
                                       final List machines) {
        super(daoProvider, callback);
        this.machines = machines;
    }

    @Override
    public Boolean getOnFailedResult() {
        return false;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {
        daoProvider.getCtxTriggerStateMachineRoomDao().deleteAndInsertNewMachines(machines);
        return true;
    }
}
