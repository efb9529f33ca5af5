/*
 * Asynchronous front for in-app record storage: each public method wraps its arguments in a query
 * or insert runnable and submits it to the executor from executorProvider, returning at once while
 * results arrive through callbacks. The capping count method fans out one count query per rule. It
 * funnels every answer into one collector per call, which reorders them by rule position and
 * reports the full list once all have arrived. Callbacks can therefore run on executor threads,
 * and for unknown rule types on the caller's thread.
 */
package com.valranix.appconnect.sdk.iamessaging.query;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.DatabaseExecutorProvider;
import com.valranix.appconnect.sdk.db.InAppEntity;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageDataDBI;
import com.valranix.appconnect.sdk.internal.CountDaysQuery;
import com.valranix.appconnect.sdk.internal.CountHoursQuery;
import com.valranix.appconnect.sdk.internal.CountMinutesQuery;
import com.valranix.appconnect.sdk.internal.CountSessionsQuery;
import com.valranix.appconnect.sdk.internal.InsertInAppEventsRunnable;
import com.valranix.appconnect.sdk.internal.InsertInAppEventRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import androidx.core.util.Pair;

public class InAppDao implements InAppMessageDataDBI {

    /**
     * Handed to every runnable this class creates.
     */
    private final DaoProvider daoProvider;
    /**
     * Asked for the executor on each call rather than once at construction.
     */
    private final DatabaseExecutorProvider executorProvider;

    public InAppDao(final DaoProvider daoProvider,
                    final DatabaseExecutorProvider executorProvider) {

        this.daoProvider = daoProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Returns before the delete runs; completion is reported only through callback.
     */
    @Override
    public void deleteByDate(Date cutoffDate,
                             Callback<Boolean> callback,
                             CurrentTimeProvider timeProvider) {

        final DeleteInAppsByDate deleteRunnable =
                new DeleteInAppsByDate(daoProvider, callback, cutoffDate);

        executorProvider.getExecutor().submitTask(deleteRunnable);
    }

    /**
     * The callback receives the array from GetDisplayedInAppByIdQuery, or null on failure.
     */
    @Override
    public void getDisplayedInAppById(String inAppId, int count, Callback<InAppEntity[]> callback) {

        final GetDisplayedInAppByIdQuery getDisplayedInAppByIdQuery =
                new GetDisplayedInAppByIdQuery(daoProvider, callback, inAppId, count);

        executorProvider.getExecutor().submitTask(getDisplayedInAppByIdQuery);
    }

    /**
     * Each rule is a (type, value) pair; the reported list holds one (type, count) pair per rule,
     * in the rules' order, with the count replacing the rule's value.
     */
    @Override
    public void getRecordCountByAvailableCappingRules(
            List<Pair<String, Integer>> availableCappingRules,
            Callback<List<Pair<String, Integer>>> result,
            CurrentTimeProvider timeProvider,
            LinkedList<String> eventConfigurationTypes,
            IdContainer idContainer,
            boolean isGlobalCapping) {

        // Built before the empty check and the loop so that every per-rule answer, including the
        // immediate ones for unknown types, lands in the same collector.
        final Callback sharedCallback = createCollector(availableCappingRules, result);

        // With an empty rule list nothing is submitted and result is called with an empty list.
        if (availableCappingRules.isEmpty() && result != null) {
            result.onComplete(new LinkedList<Pair<String, Integer>>());
        }
        for (int i = 0; i < availableCappingRules.size(); i++) {

            // Copied into a final local so the lambdas can capture it; it tags each answer with
            // its rule position because queries finish in any order.
            final int index = i;
            final Pair<String, Integer> eachTriggerPair =
                    availableCappingRules.get(i);

            // Rules are matched with Objects.equals on a, so a null a matches no branch. Any value
            // other than MINUTES, HOURS, DAYS or SESSION submits no query and reports a null count.
            if (Objects.equals(eachTriggerPair.first, "MINUTES")) {

                // The rule's value goes to the query as its argument; the lambda relabels the
                // returned count with the index and rule type.
                executorProvider.getExecutor().submitTask(new CountMinutesQuery(
                        daoProvider,
                        (Callback<Integer>) (minutes) -> notifyMinutesCount(sharedCallback, index, eachTriggerPair, minutes),
                        eachTriggerPair.second,
                        timeProvider,
                        idContainer,
                        isGlobalCapping));

            } else if (Objects.equals(eachTriggerPair.first, "HOURS")) {

                executorProvider.getExecutor().submitTask(new CountHoursQuery(
                        daoProvider,
                        (Callback<Integer>) (hours) -> notifyHoursCount(sharedCallback, index, eachTriggerPair, hours),
                        eachTriggerPair.second,
                        timeProvider,
                        idContainer,
                        isGlobalCapping));

            } else if (Objects.equals(eachTriggerPair.first, "DAYS")) {

                executorProvider.getExecutor().submitTask(new CountDaysQuery(
                        daoProvider,
                        (Callback<Integer>) (days) -> notifyDaysCount(sharedCallback, index, eachTriggerPair, days),
                        eachTriggerPair.second,
                        timeProvider,
                        idContainer,
                        isGlobalCapping));

            } else if (Objects.equals(eachTriggerPair.first, "SESSION")) {

                // Session counting takes eventConfigurationTypes in place of the time provider.
                executorProvider.getExecutor().submitTask(new CountSessionsQuery(
                        daoProvider,
                        (Callback<Integer>) (sessions) -> notifySessionCount(sharedCallback, index, eachTriggerPair, sessions),
                        eachTriggerPair.second,
                        eventConfigurationTypes,
                        idContainer,
                        isGlobalCapping));
            } else {

                // Answered at once on the calling thread with the same (index, (type, null))
                // shape, so the collector still counts this rule toward the total.
                sharedCallback.onComplete(Pair.create(
                        index,
                        Pair.create(eachTriggerPair.first, (Integer) null)));
            }
        }
    }

    /**
     * All inApps go to one InsertInAppEventsRunnable as a batch instead of one task per item.
     */
    @Override
    public void insertAllInApps(List<IdContainer> inApps,
                                Callback<Boolean> resultHandler,
                                CurrentTimeProvider timeProvider) {

        executorProvider.getExecutor().submitTask( new InsertInAppEventsRunnable(
                daoProvider,
                resultHandler,
                inApps,
                timeProvider));
    }

    @Override
    public void insertNewInApp(IdContainer idContainer,
                               Callback<Boolean> callback,
                               CurrentTimeProvider provider,
                               boolean isGlobal) {

        executorProvider.getExecutor().submitTask(new InsertInAppEventRunnable(
                daoProvider,
                callback,
                provider,
                idContainer,
                isGlobal));
    }

    /**
     * Shape every count notifier produces: Pair(index, Pair(type, count)), which
     * collectAndSortResults sorts by the outer Integer; the four notifiers differ only in the name
     * of the count parameter.
     */
    private static void notifyMinutesCount(Callback callback,
                                           int index,
                                           Pair triggerPair,
                                           Integer minutes) {

        callback.onComplete(Pair.create(
                index,
                Pair.create((String) triggerPair.first, minutes)));

    }

    private static void notifyHoursCount(Callback callback,
                                         int index,
                                         Pair triggerPair,
                                         Integer hours) {

        callback.onComplete(Pair.create(
                index,
                Pair.create((String) triggerPair.first, hours)));
    }

    private static void notifyDaysCount(Callback callback,
                                        int index,
                                        Pair triggerPair,
                                        Integer days) {

        callback.onComplete(Pair.create(
                index,
                Pair.create((String) triggerPair.first, days)));
    }

    private static void notifySessionCount(Callback callback,
                                           int index,
                                           Pair triggerPair,
                                           Integer sessions) {

        callback.onComplete(Pair.create(
                index,
                Pair.create((String) triggerPair.first, sessions)));
    }

    /**
     * Each call makes fresh result lists captured by the returned lambda, so two concurrent
     * capping requests never share state.
     */
    private static Callback
    createCollector(List<Pair<String, Integer>> availableCappingRules,
                    Callback<List<Pair<String, Integer>>> result) {

        final List<Pair> unsortedQueryResults = new LinkedList<>();
        final List<Pair<String, Integer>> orderedResults = new LinkedList<>();

        return (data) -> collectAndSortResults(
                unsortedQueryResults,
                result,
                availableCappingRules,
                orderedResults,
                (Pair) data);
    }

    // Reports the counts in rule order once every capping rule has delivered its result.
    @SuppressWarnings("unchecked")
    private static void
    collectAndSortResults(List<Pair> unsortedQueryResults,
                          Callback<List<Pair<String, Integer>>> result,
                          List<Pair<String, Integer>> expectedCappingRules,
                          List<Pair<String, Integer>> orderedResults,
                          Pair singleResultWithIndex) {

        // Locks the per-call list because answers arrive concurrently from executor threads and,
        // for unknown types, from the caller's thread.
        synchronized (unsortedQueryResults) {

            unsortedQueryResults.add(singleResultWithIndex);

            // Example: rules [(MINUTES, 5), (DAYS, 2)]; if the DAYS answer (index 1, count 3)
            // arrives first, the list holds 1 of 2 and waits; MINUTES (index 0, count 4) then
            // makes 2 of 2, and the callback gets [(MINUTES, 4), (DAYS, 3)]. With result null,
            // answers are collected but never reported.
            if (result != null
                    && unsortedQueryResults.size() >= expectedCappingRules.size()) {

                // Sorting by the index restores the order of availableCappingRules, whatever order
                // the queries completed in.
                Collections.sort(unsortedQueryResults, (n1, n2) -> compareByKey(n1, n2));
                for (Pair<Integer, Pair<String, Integer>> mapResultsOrdered : unsortedQueryResults) {
                    orderedResults.add(mapResultsOrdered.second);
                }

                result.onComplete(orderedResults);
            }
        }
    }

    private static int compareByKey(Pair<Integer, ?> n1,
                                    Pair<Integer, ?> n2) {

        // Integer comparison gives ascending indexes; indexes are never null since they come from
        // boxed int loop positions.
        return n1.first.compareTo(n2.first);
    }
}
