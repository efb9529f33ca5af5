/*
 * Declares the operations on stored context-trigger state machines, their captured rule events and
 * their responses. Two default methods combine them into ordered steps. deleteAndInsertNewMachines
 * brings the stored machines in line with a new list, and onNewRuleEventCaptured updates a machine
 * before it records the rule event.
 */
package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.util.Date;
import java.util.List;

public interface CtxTriggerStateMachineRoomDao {

    /**
     * Key extractor that maps a machine to its ctxTriggerId for CollectionUtil.map.
     */
    private static String getTriggerId(CtxTriggerStateMachineEntity stateMachine) {
        return stateMachine.ctxTriggerId;
    }

    void insertStateMachines(List<CtxTriggerStateMachineEntity> stateMachine);

    void updateMachineOnNewCapturedRuleInsert(String machineId, Date newTrackingStartDate, int maxStateOfNewCapturedRule);

    List<CtxTriggerStateMachineEntity> getMachineWithState(List<Integer> states);

    void insertNewCapturedRuleEvent(CtxTriggerStateRulesEntity ctxTriggerStateRulesEntity);

    List<CtxTriggerStateMachineWithRules> getAllCompletedStateMachinesWithRules();

    List<CtxTriggerResponseEntity> getAllCtxTriggerResponses();

    List<CtxTriggerStateMachineEntity> getAllStateMachines();

    void insertCtxTriggerResponse(CtxTriggerResponseEntity responseEntity);

    int clearCapturedRules(List<String> machineIds);

    int deleteMachineIfIdNotPresent(List<String> updatedMachineIds);

    int deleteMachineWithExpiredVersion(int version, String ctxTriggerId);

    int refreshMachinesData(List<String> machineIds);

    void deleteAllMachines();

    /**
     * A null or empty list clears every machine. Otherwise, stored machines are pruned against the
     * new list's trigger ids, deleteMachineWithExpiredVersion is called once per listed machine
     * with its version and trigger id, and then the whole list is inserted.
     */
    default void deleteAndInsertNewMachines(List<CtxTriggerStateMachineEntity> stateMachines) {
        if (stateMachines == null || stateMachines.isEmpty()) {
            deleteAllMachines();
            return;
        }

        deleteMachineIfIdNotPresent(CollectionUtil.map(stateMachines, CtxTriggerStateMachineRoomDao::getTriggerId));

        for (CtxTriggerStateMachineEntity stateMachine : stateMachines) {
            deleteMachineWithExpiredVersion(stateMachine.version, stateMachine.ctxTriggerId);
        }

        insertStateMachines(stateMachines);
    }

    /**
     * Updates the machine named by the rule's machineId first, passing the rule's targetState and
     * the new start date. The rule event itself is inserted after that.
     */
    default void onNewRuleEventCaptured(CtxTriggerStateRulesEntity ruleEvent, Date newTrackingStartDate) {
        updateMachineOnNewCapturedRuleInsert(ruleEvent.machineId, newTrackingStartDate, ruleEvent.targetState);
        insertNewCapturedRuleEvent(ruleEvent);
    }

    void deleteRecordsOlderThanCapDate(Date capDate);
}
