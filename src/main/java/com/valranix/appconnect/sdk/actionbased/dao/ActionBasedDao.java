/*
 * Serves the action-based notification store by wrapping each request in a query object and
 * submitting it to one of three executors: one for messages, one for jobs and one for display
 * info. Results arrive only through callbacks. The capping count lookup sends out one query per
 * rule. A synchronized collector then gathers the answers and reports them once, in input order,
 * when every rule has produced a result.
 */
package com.valranix.appconnect.sdk.actionbased.dao;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.actionbased.ActionBasedJobInfo;
import com.valranix.appconnect.sdk.actionbased.ActionBasedMessage;
import com.valranix.appconnect.sdk.actionbased.ActionBasedNotificationDBI;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.DatabaseExecutorProvider;
import com.valranix.appconnect.sdk.internal.DaysDisplayCountQuery;
import com.valranix.appconnect.sdk.internal.HoursDisplayCountQuery;
import com.valranix.appconnect.sdk.internal.MinutesDisplayCountQuery;
import com.valranix.appconnect.sdk.internal.InsertActionBasedDisplayInfoQuery;
import com.valranix.appconnect.sdk.internal.InsertActionBasedJobInfoQuery;
import com.valranix.appconnect.sdk.internal.InsertActionBasedMessageQuery;
import com.valranix.appconnect.sdk.internal.ActionBasedJobInfoQuery;
import com.valranix.appconnect.sdk.internal.ActionBasedMessageQuery;
import com.valranix.appconnect.sdk.internal.DeleteJobInfoByJobIdQuery;
import com.valranix.appconnect.sdk.internal.ColorFilterWrapper;
import com.valranix.appconnect.sdk.internal.DeleteExpiredJobsQuery;
import com.valranix.appconnect.sdk.internal.DeleteAllMessagesQuery;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import androidx.core.util.Pair;

public class ActionBasedDao implements ActionBasedNotificationDBI {

    private final DaoProvider daoProvider;

    /**
     * Each executor is fetched from its provider again on every call, not cached here.
     */
    private final DatabaseExecutorProvider messageDbExecutorProvider;

    private final DatabaseExecutorProvider jobDbExecutorProvider;

    private final DatabaseExecutorProvider displayInfoDbExecutorProvider;

    public ActionBasedDao(
            DaoProvider daoProvider,
            DatabaseExecutorProvider messageDbExecutorProvider,
            DatabaseExecutorProvider jobDbExecutorProvider,
            DatabaseExecutorProvider displayInfoDbExecutorProvider) {
        this.daoProvider = daoProvider;
        this.messageDbExecutorProvider = messageDbExecutorProvider;
        this.jobDbExecutorProvider = jobDbExecutorProvider;
        this.displayInfoDbExecutorProvider = displayInfoDbExecutorProvider;
    }

    @Override
    public void insertMessage(@NonNull ActionBasedMessage actionBasedMessage, @NonNull Callback<Boolean> callback) {
        // Returns at once; the insert result arrives later through the callback.
        messageDbExecutorProvider.getExecutor().submitTask(new InsertActionBasedMessageQuery(daoProvider, callback, actionBasedMessage));
    }

    @Override
    public void deleteMessages(@NonNull Callback<Boolean> callback) {
        messageDbExecutorProvider.getExecutor().submitTask(new DeleteAllMessagesQuery(daoProvider, callback));
    }

    @Override
    public void getMessage(@NonNull String pushId, @NonNull Callback<List<ActionBasedMessage>> callback) {
        messageDbExecutorProvider.getExecutor().submitTask(new ActionBasedMessageQuery(daoProvider, callback, pushId));
    }

    @Override
    public void insertJob(@NonNull ActionBasedJobInfo info, @NonNull Callback<Boolean> callback) {
        jobDbExecutorProvider.getExecutor().submitTask(new InsertActionBasedJobInfoQuery(daoProvider, info, callback));
    }

    @Override
    public void getJobs(@NonNull String pushId, @NonNull Callback<List<ActionBasedJobInfo>> callback) {
        jobDbExecutorProvider.getExecutor().submitTask(new ActionBasedJobInfoQuery(daoProvider, callback, pushId));
    }

    @Override
    public void getJobs(@NonNull Callback<List<ActionBasedJobInfo>> callback) {
        // Submits the same query as the id-based overload, but with null in place of a push id.
        jobDbExecutorProvider.getExecutor().submitTask(new ActionBasedJobInfoQuery(daoProvider, callback, null));
    }

    @Override
    public void deleteJobInfoByPushMessageId(@NonNull List<String> pushMessageIds, @NonNull Callback<Boolean> callback) {
        jobDbExecutorProvider.getExecutor().submitTask(new ColorFilterWrapper(daoProvider, callback, pushMessageIds));
    }

    @Override
    public void deleteJobInfoByJobId(@NonNull String jobId, @NonNull Callback<Boolean> callback) {
        jobDbExecutorProvider.getExecutor().submitTask(new DeleteJobInfoByJobIdQuery(daoProvider, callback, jobId));
    }

    @Override
    public void deleteJobInfoRecords(long expiryDurationInMillis, @NonNull Callback<Boolean> callback) {
        // The expiry duration is passed unchanged to the delete query.
        jobDbExecutorProvider.getExecutor().submitTask(new DeleteExpiredJobsQuery(daoProvider, callback, expiryDurationInMillis));
    }

    /**
     * Each (unit, value) pair gets one count query on the display-info executor, chosen by unit.
     * capItem.second is passed to the query together with the time provider, event name and
     * message id. The callback receives (unit, count) pairs in the same order as availableCaps. If
     * availableCaps is empty, nothing is submitted and the callback is never invoked.
     */
    @Override
    public void getRecordCountByAvailableCappingRules(
            @NonNull List<Pair<String, Integer>> availableCaps,
            @NonNull Callback<List<Pair<String, Integer>>> callback,
            @NonNull CurrentTimeProvider timeProvider,
            @NonNull String eventName,
            @NonNull String messageId
    ) {
        // A fresh collector is built for each call, so concurrent lookups do not share results.
        Callback<Pair<Integer, Pair<String, Integer>>> displayInfoCallback = createCollectingCallback(availableCaps, callback);
        int index = 0;

        for (Pair<String, Integer> capItem : availableCaps) {
            if (Objects.equals(capItem.first, "MINUTES")) {
                // The index is copied into an effectively final local so that the lambda captures
                // this rule's position rather than the changing loop variable.
                int capIndex = index;
                displayInfoDbExecutorProvider.getExecutor().submitTask(new MinutesDisplayCountQuery(daoProvider, count -> onMinutesCount(displayInfoCallback, capIndex, capItem, count), capItem.second, timeProvider, eventName, messageId));
            } else if (Objects.equals(capItem.first, "HOURS")) {
                int capIndex = index;
                displayInfoDbExecutorProvider.getExecutor().submitTask(new HoursDisplayCountQuery(daoProvider, count -> onHoursCount(displayInfoCallback, capIndex, capItem, count), capItem.second, timeProvider, eventName, messageId));
            } else if (Objects.equals(capItem.first, "DAYS")) {
                int capIndex = index;
                displayInfoDbExecutorProvider.getExecutor().submitTask(new DaysDisplayCountQuery(daoProvider, count -> onDaysCount(displayInfoCallback, capIndex, capItem, count), capItem.second, timeProvider, eventName, messageId));
            } else {
                // Any other unit submits no query and reports a null count, so the collector still completes.
                displayInfoCallback.onComplete(Pair.create(index, Pair.create(capItem.first, (Integer) null)));
            }
            index++;
        }
    }

    @Override
    public void deleteActionBasedDisplayByDate(@NonNull Callback<Boolean> callback, @NonNull Date date) {
        // The cutoff date is handed to DeleteActionBaseDisplayByDate, which removes the records
        // older than it.
        displayInfoDbExecutorProvider.getExecutor().submitTask(new DeleteActionBaseDisplayByDate(daoProvider, callback, date));
    }

    @Override
    public void insertActionBasedDisplayInfo(
            @NonNull IdContainer actionBasedDisplayInfo,
            @NonNull Callback<Boolean> callback,
            @NonNull CurrentTimeProvider timeProvider) {
        displayInfoDbExecutorProvider.getExecutor().submitTask(new InsertActionBasedDisplayInfoQuery(daoProvider, callback, timeProvider, actionBasedDisplayInfo));
    }

    /**
     * The result keeps the rule's unit name but replaces its value with the database count, which
     * may be null. Raw types let the same shape serve every unit.
     */
    private static void onMinutesCount(
            Callback callback,
            int index,
            Pair originalPair,
            Integer dbCount) {
        callback.onComplete(Pair.create(index, Pair.create((String) originalPair.first, dbCount)));
    }

    private static void onHoursCount(
            Callback callback,
            int index,
            Pair originalPair,
            Integer dbCount) {
        callback.onComplete(Pair.create(index, Pair.create((String) originalPair.first, dbCount)));
    }

    private static void onDaysCount(
            Callback callback,
            int index,
            Pair originalPair,
            Integer dbCount) {
        callback.onComplete(Pair.create(index, Pair.create((String) originalPair.first, dbCount)));
    }

    /**
     * The two lists are created once here and captured by the returned lambda. They hold the
     * unsorted arrivals and the final ordered results.
     */
    private static Callback<Pair<Integer, Pair<String, Integer>>> createCollectingCallback(
            List<Pair<String, Integer>> initialCapValues,
            Callback<List<Pair<String, Integer>>> finalCallback) {
        List<Pair<String, Integer>> resultCollector = new LinkedList<>();
        List<Pair<Integer, Pair<String, Integer>>> intermediateCollector = new LinkedList<>();

        return pair -> collectResult(intermediateCollector, finalCallback, initialCapValues, resultCollector, pair);
    }

    private static void collectResult(
            List<Pair<Integer, Pair<String, Integer>>> intermediateCollector,
            Callback<List<Pair<String, Integer>>> finalCallback,
            List<Pair<String, Integer>> initialCapValues,
            List<Pair<String, Integer>> indexedResults,
            Pair<Integer, Pair<String, Integer>> newResult
    ) {
        // Locking the shared list matters because results can arrive on executor threads. For an
        // unknown unit, they arrive on the thread that called the lookup.
        synchronized (intermediateCollector) {
            intermediateCollector.add(newResult);
            // Reports once every capping rule has its count, in the original rule order.
            if (finalCallback != null && intermediateCollector.size() >= initialCapValues.size()) {
                // For example, with rules [DAYS, MINUTES], the MINUTES count may arrive first as
                // index 1. Sorting restores [DAYS count, MINUTES count].
                Collections.sort(intermediateCollector, (pair1, pair2) -> compareByIndex(pair1, pair2));
                for (Pair<Integer, Pair<String, Integer>> indexedPair : intermediateCollector) {
                    indexedResults.add(indexedPair.second);
                }
                finalCallback.onComplete(indexedResults);
            }
        }
    }

    /**
     * Orders ascending by the rule index held in first.
     */
    private static int compareByIndex(
            Pair<Integer, Pair<String, Integer>> first,
            Pair<Integer, Pair<String, Integer>> second) {
        return first.first.compareTo(second.first);
    }
}
