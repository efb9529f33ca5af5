/*
 * Forwards goal storage requests to a database executor. Each public method packs its arguments,
 * the DAO provider and the caller's callback into one task object, submits it, and returns at once
 * without a value. Nothing is read or written on the calling thread, so any result can only come
 * back through the callback handed to the task.
 */
package com.valranix.appconnect.sdk.goal.db;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.DatabaseExecutorProvider;
import com.valranix.appconnect.sdk.internal.DeleteExpiredGoalsQuery;
import com.valranix.appconnect.sdk.internal.FetchActivePayloadsTask;
import com.valranix.appconnect.sdk.internal.FetchConversionEventNamesTask;
import com.valranix.appconnect.sdk.internal.SaveGoalRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.Date;
import java.util.List;

public class GoalDao implements GoalDataDBI {

    private final DaoProvider daoProvider;
    /**
     * The executor is requested from this provider on every call instead of being cached, so each
     * submission uses whatever executor the provider returns at that moment.
     */
    private final DatabaseExecutorProvider executorProvider;

    public GoalDao(final DaoProvider aDaoProvider,
                   final DatabaseExecutorProvider aExecutorProvider) {
        daoProvider = aDaoProvider;
        executorProvider = aExecutorProvider;
    }

    @Override
    public void fetchActivePayloadsForEvent(final String aEventName,
                                            final Date aCurrentDate,
                                            final Callback<List<String>> aCallback) {
        // The current date comes from the caller rather than being read here, so this class never
        // consults a clock of its own.
        executorProvider.getExecutor().submitTask(new FetchActivePayloadsTask(
                daoProvider,
                aCallback,
                aEventName,
                aCurrentDate
        ));
    }

    @Override
    public void fetchConversionEventNames(final Callback<List<String>> aCallback) {
        executorProvider.getExecutor().submitTask(new FetchConversionEventNamesTask(
                daoProvider,
                aCallback
        ));
    }

    @Override
    public void insertGoal(final String aEventName,
                           final String aScheduleId,
                           final Date aExpireDate,
                           final String aPayload,
                           final Callback<Boolean> aCallback) {
        // No argument is checked here; each one reaches the task exactly as given.
        executorProvider.getExecutor().submitTask(new SaveGoalRunnable(
                daoProvider,
                aCallback,
                aEventName,
                aScheduleId,
                aExpireDate,
                aPayload
        ));
    }

    @Override
    public void removeExpiredGoals(final Date aCurrentDate,
                                   final Callback<Boolean> aCallback) {
        executorProvider.getExecutor().submitTask(new DeleteExpiredGoalsQuery(
                daoProvider,
                aCallback,
                aCurrentDate
        ));
    }
}
