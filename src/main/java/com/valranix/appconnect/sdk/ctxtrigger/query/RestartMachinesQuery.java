/*
 * Looks up the state machines whose state is -1 through the state-machine DAO and collects their
 * ctxTriggerId values. It then asks the same DAO to refresh those machines' data and to clear
 * their captured rules, in that order. The DAO provider and callback go straight to QueryRunnable.
 * query returns true on every path that finishes, and getOnFailedResult supplies false.
 */
package com.valranix.appconnect.sdk.ctxtrigger.query;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.util.Collections;
import java.util.List;


/**
 * Refreshes the data of the machines found for state code -1 and clears their captured rules.
 */
public class RestartMachinesQuery extends QueryRunnable<Boolean> {

    public RestartMachinesQuery(final DaoProvider daoProvider,
                                final Callback<Boolean> callback) {
        super(daoProvider, callback);
    }

    @Override
    public Boolean getOnFailedResult() {
        // False is the failure value, so a caller can tell it apart from query, which answers true
        // even when no machine matched.
        return false;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {

        final List<String> machinesWithError =
                CollectionUtil.map(
                        daoProvider
                                .getCtxTriggerStateMachineRoomDao()
                                .getMachineWithState(Collections.singletonList(-1)),
                        entity -> entity.ctxTriggerId);

        // A null or empty mapped list means nothing needs resetting, so this counts as success and
        // skips both DAO writes.
        if (machinesWithError == null || machinesWithError.size() == 0) {
            return true;
        }

        // Both calls receive the same id list.
        daoProvider.getCtxTriggerStateMachineRoomDao().refreshMachinesData(machinesWithError);
        daoProvider.getCtxTriggerStateMachineRoomDao().clearCapturedRules(machinesWithError);

        return true;
    }
}
