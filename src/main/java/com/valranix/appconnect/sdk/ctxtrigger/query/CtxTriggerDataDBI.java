package com.valranix.appconnect.sdk.ctxtrigger.query;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.ctxtrigger.CtxTriggerMachineData;
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerMachine;
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerMachineRules;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.SetMap;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.List;

import androidx.core.util.Pair;

/**
 * Contains the database operations for context trigger state machines.
 */
public interface CtxTriggerDataDBI {

    /**
     * Will provide the captured events of completed machines if such exist and reset them.
     *
     * @param callback The callback containing the captured events mapped by machine id.
     */
    void getCompletedMachines(Callback<SetMap<String, Event>> callback);

    /**
     * Will provide current state for all machines. This will be used when validating an event and the event
     * conditions.
     *
     * @param callback The callback containing the machine's current state.
     */
    void getAllStateMachines(Callback<List<CtxTriggerMachineData>> callback);

    /**
     * Will insert a newly captured rule. This will be used when new events come.
     *
     * @param triggerMachineData  the machine the captured rule belongs to.
     * @param rulesToInsert       the rules to be inserted into SQL.
     * @param callback            the callback for notifying the insertion is complete or not.
     * @param currentTimeProvider current time provider for the capture time.
     * @param serializedEvent     the event that was captured.
     */
    void insertCapturedRule(CtxTriggerMachineData triggerMachineData,
                            CtxTriggerMachineRules rulesToInsert,
                            Callback<Boolean> callback,
                            CurrentTimeProvider currentTimeProvider,
                            String serializedEvent);

    /**
     * Will delete the existing machines and insert the given ones.
     *
     * @param machines updated machines to be inserted.
     * @param callback the callback notifying the result.
     */
    void deleteAndInsertNewMachines(List<CtxTriggerMachine> machines,
                                    Callback<Boolean> callback);

    /**
     * Will restart cancelled machines.
     *
     * @param callback callback notifying when query has finished.
     */
    void refreshCancelledStateMachines(Callback<Boolean> callback);

    /**
     * Delete state machine records older than the given number of days.
     *
     * @param callback        callback result of delete process.
     * @param maxDurationDays the number of days the duration will limit to.
     */
    void deleteRecordsOlderThanCapDate(Callback<Boolean> callback,
                                       int maxDurationDays);

    /**
     * Will insert the received response content.
     *
     * @param requesterId the response content to insert.
     */
    void insertResponse(String requesterId);

    /**
     * Will provide the saved response as a pair of its creation timestamp and its content.
     *
     * @param callback The callback for when results will return.
     */
    void getResponse(Callback<Pair<String, String>> callback);
}
