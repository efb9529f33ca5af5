/*
 * Query that reads the completed state machines with their captured rules, then clears those rules
 * and refreshes the same machines in the database. It returns the list read before clearing, so
 * CtxTriggerDao can still parse the captured event payloads. The read must come first; clearing
 * first would discard the payloads the caller needs.
 */
package com.valranix.appconnect.sdk.ctxtrigger.query;

import com.valranix.appconnect.sdk.db.CtxTriggerStateMachineWithRules;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.util.Collections;
import java.util.List;

public class GetCompletedMachinesEventPayloadQuery extends QueryRunnable<List<CtxTriggerStateMachineWithRules>> {

    public GetCompletedMachinesEventPayloadQuery(DaoProvider provider,
                                                 Callback<List<CtxTriggerStateMachineWithRules>> callback) {
        super(provider, callback);
    }

    @Override
    public List<CtxTriggerStateMachineWithRules> getOnFailedResult() {
        return Collections.emptyList();
    }

    @Override
    public List<CtxTriggerStateMachineWithRules> query(DaoProvider source) {
        List<CtxTriggerStateMachineWithRules> completedStateMachines =
                source.getCtxTriggerStateMachineRoomDao().getAllCompletedStateMachinesWithRules();

        // With nothing completed, the clear and refresh calls are skipped entirely and no DAO
        // write is made.
        if (completedStateMachines == null || completedStateMachines.isEmpty()) {
            return Collections.emptyList();
        }
        //Clear captured rules of the completed machines
        source.getCtxTriggerStateMachineRoomDao().clearCapturedRules(CollectionUtil.map(completedStateMachines, GetCompletedMachinesEventPayloadQuery::machineIdForClear));

        //Refresh the data of the completed machines
        source.getCtxTriggerStateMachineRoomDao().refreshMachinesData(CollectionUtil.map(completedStateMachines, GetCompletedMachinesEventPayloadQuery::machineIdForRefresh));

        // The in-memory list still holds the rules and payloads as they were read before the
        // clear.
        return completedStateMachines;
    }

    /**
     * Both helpers return the machine's ctxTriggerId, so the clear and the refresh target the same
     * set of machines.
     */
    private static String machineIdForClear(CtxTriggerStateMachineWithRules completedMachine) {
        return completedMachine.machine.ctxTriggerId;
    }

    private static String machineIdForRefresh(CtxTriggerStateMachineWithRules completedMachine) {
        return completedMachine.machine.ctxTriggerId;
    }
}
