/*
 * Database front end for the context-trigger state machines and the saved server response. Each
 * public method wraps its work in a QueryRunnable subclass and submits it to the executor from the
 * DatabaseExecutorProvider. Conversion to entities happens before submission, on the caller's
 * thread. Results come back through a lambda that turns the query's entity result into the type
 * the caller's callback expects, using CtxTriggerMapperUtil or the JSON converter. The DaoProvider
 * is handed to every query, which reaches the Room DAO through it.
 */
package com.valranix.appconnect.sdk.ctxtrigger.query;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.ctxtrigger.CtxTriggerMachineData;
import com.valranix.appconnect.sdk.ctxtrigger.mapper.CtxTriggerMapperUtil;
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerMachine;
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerMachineRules;
import com.valranix.appconnect.sdk.db.CtxTriggerResponseEntity;
import com.valranix.appconnect.sdk.db.CtxTriggerStateMachineEntity;
import com.valranix.appconnect.sdk.db.CtxTriggerStateMachineWithRules;
import com.valranix.appconnect.sdk.db.CtxTriggerStateRulesEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.DatabaseExecutorProvider;
import com.valranix.appconnect.sdk.internal.ReplaceTriggerMachinesQuery;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.SetMap;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.Calendar;
import java.util.List;

import androidx.core.util.Pair;

/**
 * Implementation class for {@link CtxTriggerDataDBI}. Submits the queries to the database executor
 * and notifies the given callbacks with the results.
 */
public class CtxTriggerDao implements CtxTriggerDataDBI {

    /**
     * Passed to every submitted query, which reads the Room DAO from it.
     */
    private final DaoProvider daoProvider;
    private final DatabaseExecutorProvider executorProvider;

    public CtxTriggerDao(DaoProvider daoProvider, DatabaseExecutorProvider databaseExecutorProvider) {
        this.daoProvider = daoProvider;
        this.executorProvider = databaseExecutorProvider;
    }

    /**
     * Maps each stored machine entity to CtxTriggerMachineData, copying id, state, state
     * timestamp, session flag and version; a null callback makes the mapped result unused, so
     * nothing is built.
     */
    private static void notifyStatusContainers(Callback<List<CtxTriggerMachineData>> callback, List<CtxTriggerStateMachineEntity> entities) {
        if (callback != null) {
            callback.onComplete(CollectionUtil.map(entities, CtxTriggerMapperUtil::toStatusContainer));
        }
    }

    /**
     * Rebuilds the captured events of completed machines from the JSON payload stored on each of
     * their rules.
     */
    private static void notifyCompletedEvents(Callback<SetMap<String, Event>> callback, List<CtxTriggerStateMachineWithRules> completedMachines) {
        if (callback != null) {

            SetMap<String, Event> completedEvents = new SetMap<>();

            // A machine contributes one parse per rule, so a machine with three captured rules
            // yields up to three events under its ctxTriggerId.
            for (CtxTriggerStateMachineWithRules machine : completedMachines) {
                for (CtxTriggerStateRulesEntity rule : machine.rules) {
                    Event completedEvent = AppConnectJsonConverter
                            .getInstance().fromJson(rule.capturedEventPayload, Event.class);
                    // A payload that the converter turns into null is dropped rather than stored
                    // as a null event.
                    if (completedEvent == null) {
                        continue;
                    }
                    completedEvents.put(machine.machine.ctxTriggerId, completedEvent);
                }
            }

            callback.onComplete(completedEvents);

        }
    }

    /**
     * Hands the caller the saved response as (creation timestamp as text, raw content).
     */
    private static void notifyResponse(Callback<Pair<String, String>> callback, CtxTriggerResponseEntity rawSavedResponse) {
        if (callback != null) {

            // With no saved row the callback still fires, with null instead of a pair, so callers
            // must check for null.
            if (rawSavedResponse == null) {
                callback.onComplete(null);
                return;
            }

            callback.onComplete(Pair.create(
                    rawSavedResponse.createdTimestamp.toString(),
                    rawSavedResponse.content));

        }
    }

    @Override
    public void getAllStateMachines(Callback<List<CtxTriggerMachineData>> callback) {
        executorProvider.getExecutor().submitTask(new GetAllStateMachinesCurrentStatusQuery(daoProvider,
                entities -> CtxTriggerDao.notifyStatusContainers(callback, entities)));
    }

    /**
     * The query behind this clears the captured rules of the machines it returns and refreshes
     * their data, so a second call does not report the same completions.
     */
    @Override
    public void getCompletedMachines(Callback<SetMap<String, Event>> callback) {
        executorProvider.getExecutor().submitTask(new GetCompletedMachinesEventPayloadQuery(daoProvider,
                completedMachines -> CtxTriggerDao.notifyCompletedEvents(callback, completedMachines)));
    }

    @Override
    public void getResponse(Callback<Pair<String, String>> callback) {
        executorProvider.getExecutor().submitTask(new GetResponseQuery(daoProvider,
                rawSavedResponse -> CtxTriggerDao.notifyResponse(callback, rawSavedResponse)));
    }

    /**
     * The rule entity is built here, before submission; if CtxTriggerMapperUtil.toStateRulesEntity
     * returns null, the query reports FALSE and writes nothing.
     */
    @Override
    public void insertCapturedRule(CtxTriggerMachineData toUpdate, CtxTriggerMachineRules rulesToInsert, Callback<Boolean> onSuccess, CurrentTimeProvider currentTimeProvider, String rawEvent) {
        executorProvider.getExecutor().submitTask(new InsertNewCapturedRuleQuery(daoProvider, onSuccess,
                CtxTriggerMapperUtil.toStateRulesEntity(toUpdate, rulesToInsert, rawEvent), currentTimeProvider));
    }

    /**
     * Each server machine becomes an entity with state 0 and an epoch (new Date(0L)) state
     * timestamp, so replaced machines start from their initial state.
     */
    @Override
    public void deleteAndInsertNewMachines(List<CtxTriggerMachine> machines, Callback<Boolean> onSuccess) {
        executorProvider.getExecutor().submitTask(new ReplaceTriggerMachinesQuery(daoProvider, onSuccess, CollectionUtil.map(machines, CtxTriggerMapperUtil::toMachineEntity)));
    }

    @Override
    public void refreshCancelledStateMachines(Callback<Boolean> onFinish) {
        executorProvider.getExecutor().submitTask(new RestartMachinesQuery(daoProvider, onFinish));
    }

    /**
     * The cutoff is computed from the system clock rather than an injected time provider. For
     * example, maxDurationDays 30 at 10:00 on 31 March gives 10:00 on 1 March; 0 gives the current
     * instant, and a negative value moves the cutoff into the future.
     */
    @Override
    public void deleteRecordsOlderThanCapDate(Callback<Boolean> callback, int maxDurationDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(SystemCurrentTimeProvider.newInstance().getTimeInMillis());
        // Subtract # of days from the specific date
        calendar.add(Calendar.DAY_OF_MONTH, -maxDurationDays);
        executorProvider.getExecutor().submitTask(new DeleteCtxMachinesByDate(daoProvider, callback, calendar.getTime()));
    }

    /**
     * Submitted with a null callback, so the outcome is never reported; the creation timestamp
     * comes from the system clock.
     */
    @Override
    public void insertResponse(String responseContent) {
        executorProvider.getExecutor().submitTask(new InsertResponseQuery(daoProvider, null, responseContent,
                SystemCurrentTimeProvider.newInstance()));
    }

}
