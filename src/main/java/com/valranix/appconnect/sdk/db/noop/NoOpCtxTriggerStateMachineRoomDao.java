/*
 * Implements the state-machine room DAO without storage. Queries return empty lists and the void
 * writes, updates and deletes do nothing. The int-returning refreshMachinesData,
 * deleteMachineIfIdNotPresent and deleteMachineWithExpiredVersion report -1, while
 * clearCapturedRules reports 0. Nothing is kept between calls, so an insert followed by
 * getAllStateMachines still gives an empty list.
 */
package com.valranix.appconnect.sdk.db.noop;

import com.valranix.appconnect.sdk.db.CtxTriggerResponseEntity;
import com.valranix.appconnect.sdk.db.CtxTriggerStateMachineEntity;
import com.valranix.appconnect.sdk.db.CtxTriggerStateMachineRoomDao;
import com.valranix.appconnect.sdk.db.CtxTriggerStateMachineWithRules;
import com.valranix.appconnect.sdk.db.CtxTriggerStateRulesEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NoOpCtxTriggerStateMachineRoomDao implements
        CtxTriggerStateMachineRoomDao {

    @Override
    public List<CtxTriggerStateMachineWithRules> getAllCompletedStateMachinesWithRules() {
        // Collections.emptyList is immutable, so a caller that adds to the result gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public void insertNewCapturedRuleEvent(
            CtxTriggerStateRulesEntity ctxTriggerStateRulesEntity) {

    }

    @Override
    public List<CtxTriggerStateMachineEntity> getAllStateMachines() {
        return Collections.emptyList();
    }

    @Override
    public void deleteRecordsOlderThanCapDate(Date date) {

    }

    @Override
    public void deleteAndInsertNewMachines(List<CtxTriggerStateMachineEntity> ctxTriggerStateMachines) {

    }

    @Override
    public void insertStateMachines(List<CtxTriggerStateMachineEntity> ctxTriggerStateMachines) {

    }

    @Override
    public List<CtxTriggerStateMachineEntity> getMachineWithState(List<Integer> states) {
        return Collections.emptyList();
    }

    /**
     * No machine row is changed, so the next state id and the last eligible event date are both
     * dropped.
     */
    @Override
    public void updateMachineOnNewCapturedRuleInsert(String machineId, Date lastEligibleEventDate, int nextStateId) {

    }

    @Override
    public void insertCtxTriggerResponse(
            CtxTriggerResponseEntity ctxTriggerResponseEntity) {

    }

    @Override
    public List<CtxTriggerResponseEntity> getAllCtxTriggerResponses() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAllMachines() {

    }

    @Override
    public int refreshMachinesData(List<String> currentMachineIds) {
        // Returns -1 rather than 0, so a caller reading the result as a row count sees a negative
        // value instead of zero rows.
        return -1;
    }

    @Override
    public int deleteMachineIfIdNotPresent(List<String> currentMachineIds) {
        return -1;
    }

    @Override
    public int clearCapturedRules(List<String> machineIds) {
        // Returns 0, unlike the other int methods here, so a caller sees zero rows cleared rather
        // than a negative value.
        return 0;
    }

    @Override
    public int deleteMachineWithExpiredVersion(int sdkVersion, String endDate) {
        // The SDK version and end date are ignored, and -1 is returned as with the other delete
        // methods.
        return -1;
    }

    /**
     * The captured rule event and its date are dropped, so no machine state moves forward.
     */
    @Override
    public void onNewRuleEventCaptured(CtxTriggerStateRulesEntity ctxTriggerStateRulesEntity, Date lastCapturedEventDate) {

    }
}
