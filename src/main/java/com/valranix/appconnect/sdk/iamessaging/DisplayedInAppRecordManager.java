/*
 * Caches how often and when in-app messages were shown, so frequency caps can be checked without a
 * database query each time. recordCounts holds one display count per time filter, displayedRecords
 * holds a count and a last display time per message id, and pendingRecords holds displays
 * announced by markDisplayed that recordDisplay later writes to the database and adds to both
 * caches. syncRecords and fetchFrequencyCapping fill the caches through database callbacks. A
 * changed device or customer id, or a sync older than a minute, empties all three.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.db.InAppEntity;
import com.valranix.appconnect.sdk.network.models.InAppMessageSchedule;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.util.Pair;

public class DisplayedInAppRecordManager {

    private final InAppMessageDataDBI dataDb;
    private final CurrentTimeProvider timeProvider;
    private final ConnectTaggedLog logger;
    /**
     * getRecordCounts returns this live list, so callers see later increments and clears.
     */
    private final ArrayList<Pair<String, Integer>> recordCounts = new ArrayList<>();
    /**
     * Each value is a display count and a last display time in millis; either half may be null
     * when only one limit was fetched. The map is written from the fetch thread and from database
     * callbacks.
     */
    private final ConcurrentHashMap<String, Pair<Integer, Long>> displayedRecords =
            new ConcurrentHashMap<>();
    /**
     * Keyed by item id, each entry holds the id container and the global flag until the display is
     * recorded or the entry is removed.
     */
    private final HashMap<String, Pair<IdContainer, Boolean>> pendingRecords =
            new HashMap<>();
    private String lastSessionId = "";
    /**
     * Set only by a global count fetch; at 0, any clock reading more than a minute above zero
     * counts as stale.
     */
    private long lastSyncTime = 0;

    private String customerId = null;
    private String deviceId = null;

    public DisplayedInAppRecordManager(final InAppMessageDataDBI aDataDb,
                                       final CurrentTimeProvider aTimeProvider,
                                       final ConnectTaggedLog aLogger) {
        this.dataDb = aDataDb;
        this.timeProvider = aTimeProvider;
        this.logger = aLogger;
    }

    public final Pair<Integer, Long> getDisplayedRecord(final String aId) {
        return displayedRecords.get(aId);
    }

    public final ArrayList<Pair<String, Integer>> getRecordCounts() {
        return recordCounts;
    }

    public final void syncRecords(final List<Pair<String, Integer>> aFilterList,
                                  final String aDeviceId,
                                  final String aCustomerId,
                                  final LinkedList<String>
                                          aAvailableCappingRules,
                                  final Callback<Boolean> aCallback) {
        // The difference is in milliseconds and is compared with one minute converted to
        // milliseconds.
        final long lastSyncElapsedMinutes = timeProvider.getTimeInMillis() - lastSyncTime;
        if (lastSyncElapsedMinutes > TimeUnit.MINUTES.toMillis(1)) {
            logger.debug("It's been more then 1 minute since last sync, "
                    + "clearing record count list.");
            clearRecords();
        }
        // Each check may clear on its own; the first call with a customer id, for example, clears
        // the caches because the stored id starts as null.
        if (!Objects.equals(customerId, aCustomerId)) {
            logger.debug("Customer ID is changed, clearing record count list.");
            clearRecords();
            this.customerId = aCustomerId;
        }
        if (!Objects.equals(deviceId, aDeviceId)) {
            logger.debug("Device ID is changed, clearing record count list.");
            clearRecords();
            this.deviceId = aDeviceId;
        }

        // A non-empty cache is reported as success without touching the database; only a cleared
        // or never-filled list triggers a query.
        if (!recordCounts.isEmpty()) {
            aCallback.onComplete(true);
        } else if (aFilterList == null || aFilterList.isEmpty()) {
            logger.error("Filter list is null or empty, cannot fetch records");
            aCallback.onComplete(false);
        } else {
            // The container has no item id, so onRecordsFetched stamps lastSyncTime, and the
            // results are written into recordCounts itself.
            queryRecordCounts(aFilterList, recordCounts,
                    new IdContainer(null, aDeviceId, aCustomerId, null),
                    aAvailableCappingRules, aCallback, true);
        }
    }

    public final void recordDisplay(final IdContainer aIdContainer) {
        // Only a display announced by markDisplayed with a session id is recorded; otherwise
        // nothing changes.
        final Pair<IdContainer, Boolean> recordPair = pendingRecords.get(aIdContainer.getItemId());
        if (recordPair == null) {
            logger.error("No pending display record for item, cannot store display");
            return;
        }
        // Every filter window gains this display, so each cached count rises by one.
        for (int i = 0; i < recordCounts.size(); i++) {
            synchronized (recordCounts) {
                recordCounts.set(i,
                        Pair.create(recordCounts.get(i).first, recordCounts.get(i).second + 1));
            }
        }
        final Pair<Integer, Long> record = displayedRecords.get(aIdContainer.getItemId());
        // The per-message entry is updated only if one was fetched; a null count stays null while
        // the time becomes now.
        if (record != null) {
            displayedRecords.put(aIdContainer.getItemId(),
                    Pair.create(record.first == null ? null : record.first + 1,
                            timeProvider.getTimeInMillis()));
        }
        dataDb.insertNewInApp(recordPair.first, null, timeProvider, recordPair.second);
        // The entry is removed after the insert, so a second call for the same item logs an error
        // and records nothing.
        pendingRecords.remove(aIdContainer.getItemId());
    }

    private void queryRecordCounts(
            final List<Pair<String, Integer>> aFilterList,
            final ArrayList<Pair<String, Integer>> aResult,
            final IdContainer aIdContainer,
            final LinkedList<String> aAvailableCappingRules,
            final Callback<Boolean> aCallback,
            final boolean aAll) {
        // The counts arrive through the callback, which hands them to onRecordsFetched together
        // with the target list.
        dataDb.getRecordCountByAvailableCappingRules(aFilterList, aRecords -> {
            onRecordsFetched(aFilterList, aCallback, aResult, aIdContainer, aRecords);
        }, timeProvider, aAvailableCappingRules, aIdContainer, aAll);
    }

    private void onRecordsFetched(
            final List<Pair<String, Integer>> aFilterList,
            final Callback<Boolean> aCallback, final ArrayList<Pair<String, Integer>> aResult,
            final IdContainer aIdContainer,
            final List<Pair<String, Integer>> aRecords) {
        logger.debug("Records are fetched with filter list: "
                + aFilterList + ", Result: " + aRecords);
        // A null list means the query failed, while an empty list still counts as success.
        if (aRecords == null) {
            aCallback.onComplete(false);
        } else {
            // Filling only an empty target keeps a second answer from appending duplicates; the
            // callback still reports success when the list was already filled.
            if (aResult != null && aResult.isEmpty()) {
                // Only queries without an item id, which are the global syncs, refresh
                // lastSyncTime.
                if (aIdContainer.getItemId() == null) {
                    lastSyncTime = timeProvider.getTimeInMillis();
                }
                aResult.addAll(aRecords);
            }
            aCallback.onComplete(true);
        }
    }

    public final void fetchFrequencyCapping(final String aInAppMessageId,
                                            final InAppMessageSchedule aSchedule,
                                            final String aDeviceId,
                                            final String aCustomerId,
                                            final LinkedList<String> aCappingRules,
                                            final Callback<Boolean> aCallback) {
        if (aSchedule == null) {
            logger.error("InApp Message Schedule is null, "
                    + "cannot fetch records for frequency capping");
            aCallback.onComplete(false);
            return;
        }
        if (aSchedule.getMaxSendCount() == null && aSchedule.getMinWaitDuration() == null) {
            logger.error("Both maxSendCount and minWaitDuration are null, "
                    + "cannot fetch records for frequency capping");
            aCallback.onComplete(false);
            return;
        }

        final Pair<Integer, Long> existingRecord = displayedRecords.get(aInAppMessageId);
        // A cached entry counts as enough data even if it holds only a time, so no new fetch
        // happens.
        if (existingRecord != null) {
            logger.debug("Existing record for InApp with id: "
                    + aInAppMessageId + " is: " + existingRecord);
            aCallback.onComplete(true);
            return;
        }

        final AtomicBoolean result = new AtomicBoolean(true);

        // A new thread per call does the blocking waits, so the callback runs on that thread and
        // not on the caller's.
        final Thread fetchThread = new Thread(() -> {
            fetchFrequencyCappingInBackground(aInAppMessageId,
                    aSchedule,
                    aDeviceId,
                    aCustomerId,
                    aCappingRules,
                    aCallback,
                    result);
        });

        fetchThread.start();
    }

    private void fetchFrequencyCappingInBackground(
            final String aInAppMessageId,
            final InAppMessageSchedule aSchedule,
            final String aDeviceId,
            final String aCustomerId,
            final LinkedList<String> aCappingRules,
            final Callback<Boolean> aCallback,
            final AtomicBoolean aResult) {
        try {
            // Order matters: the send count step copies into its new entry the time stored by the
            // minimum wait step.
            waitForMinWaitDuration(aInAppMessageId, aSchedule);
            waitForMaxSendCount(aInAppMessageId, aSchedule, aDeviceId, aCustomerId, aCappingRules);
            // A failed count fetch removes the entry, and that removal is what turns the result
            // false here.
            if (aSchedule.getMaxSendCount() != null
                    && displayedRecords.get(aInAppMessageId) == null) {
                aResult.set(false);
            }
            aCallback.onComplete(aResult.get());

        } catch (final InterruptedException aE) {
            // Restores the interrupt flag that await cleared, then reports failure.
            Thread.currentThread().interrupt();
            logger.error("Interrupted while waiting for frequency capping data: ", aE);
            aCallback.onComplete(false);
        } catch (final Exception aE) {
            logger.error("Error fetching frequency capping data: ", aE);
            aResult.set(false);
            aCallback.onComplete(false);
        }
    }

    private void waitForMinWaitDuration(
            final String aInAppMessageId,
            final InAppMessageSchedule aSchedule) throws InterruptedException {
        if (aSchedule.getMinWaitDuration() == null) {
            return;
        }

        final CountDownLatch latch = new CountDownLatch(1);
        logger.debug("InApp message records will be fetched for "
                + "InApp with id: " + aInAppMessageId + " "
                + "with minWaitDuration: " + aSchedule.getMinWaitDuration());
        fetchLastDisplayDate(aInAppMessageId, latch);
        // Blocks the fetch thread, with no timeout, until onLastDisplayDateFetched counts the
        // latch down.
        latch.await();
    }

    private void fetchLastDisplayDate(
            final String aInAppMessageId,
            final CountDownLatch aLatch) {
        // Asks for one stored display of this message; the display date of the first returned
        // entity is used as the last display time.
        dataDb.getDisplayedInAppById(aInAppMessageId, 1, aInAppEntities -> {
            onLastDisplayDateFetched(aInAppMessageId, aLatch, aInAppEntities);
        });
    }

    private void onLastDisplayDateFetched(
            final String aInAppMessageId,
            final CountDownLatch aLatch,
            final InAppEntity[] aInAppEntities) {
        if (aInAppEntities != null && aInAppEntities.length > 0) {
            displayedRecords.put(aInAppMessageId,
                    Pair.create(null, aInAppEntities[0].displayDate.getTime()));
        } else {
            // A message that was never shown gets time 0, so now minus 0 normally exceeds any
            // minimum wait.
            displayedRecords.put(aInAppMessageId, Pair.create(null, 0L));
        }
        aLatch.countDown();
    }

    private void waitForMaxSendCount(
            final String aInAppMessageId,
            final InAppMessageSchedule aSchedule,
            final String aDeviceId,
            final String aCustomerId,
            final LinkedList<String> aCappingRules) throws InterruptedException {
        if (aSchedule.getMaxSendCount() == null) {
            return;
        }

        final ArrayList<Pair<String, Integer>> filterList = new ArrayList<>();

        logger.debug("InApp message records will be fetched for "
                + "InApp with id: " + aInAppMessageId + " "
                + "with maxSendCount: " + aSchedule.getMaxSendCount());
        // The filter is the schedule's time unit and time period pair, so the count covers only
        // that window.
        filterList.add(Pair.create(aSchedule.getTimeUnit(), aSchedule.getTimePeriod()));

        final CountDownLatch latch = new CountDownLatch(1);
        if (!filterList.isEmpty()) {
            fetchSendCounts(aInAppMessageId, aDeviceId, aCustomerId, aCappingRules,
                    filterList, latch);
        } else {
            latch.countDown();
        }

        latch.await();
    }

    private void fetchSendCounts(
            final String aInAppMessageId,
            final String aDeviceId,
            final String aCustomerId,
            final LinkedList<String> aCappingRules,
            final ArrayList<Pair<String, Integer>> aFilterList,
            final CountDownLatch aLatch) {
        final ArrayList<Pair<String, Integer>> result = new ArrayList<>();
        // A fresh list and an item id in the container keep this query out of recordCounts and
        // leave lastSyncTime untouched.
        queryRecordCounts(aFilterList, result,
                new IdContainer(null, aDeviceId, aCustomerId, aInAppMessageId),
                aCappingRules, aResult -> {
                    onSendCountFetched(aInAppMessageId, result, aLatch, aResult);
                }, false);
    }

    private void onSendCountFetched(
            final String aInAppMessageId,
            final List<Pair<String, Integer>> aRecords,
            final CountDownLatch aLatch,
            final Boolean aResult) {
        if (!Boolean.TRUE.equals(aResult)) {
            logger.error("Failed to fetch send count for InApp with id: " + aInAppMessageId);
            // Dropping the entry also discards any time stored by the minimum wait step, so the
            // caller finds no record and reports false.
            displayedRecords.remove(aInAppMessageId);
            aLatch.countDown();
            return;
        }
        final Pair<Integer, Long> existingDisplayRecord =
                displayedRecords.get(aInAppMessageId);
        if (aRecords.isEmpty()) {
            // No rows counts as zero displays; otherwise the first record's count is taken, and
            // the previously stored time is kept.
            displayedRecords.put(aInAppMessageId, Pair.create(0,
                    existingDisplayRecord != null ? existingDisplayRecord.second : null));
        } else {
            displayedRecords.put(aInAppMessageId, Pair.create(aRecords.get(0).second,
                    existingDisplayRecord != null ? existingDisplayRecord.second : null));
        }

        aLatch.countDown();
    }

    public final void clearRecords() {
        // Clears all three caches at once, including displays that were announced but not yet
        // recorded.
        recordCounts.clear();
        displayedRecords.clear();
        pendingRecords.clear();
    }

    public final void removePendingRecord(final IdContainer aIdContainer) {
        pendingRecords.remove(aIdContainer.getItemId());
    }

    public final void markDisplayed(final IdContainer aIdContainer, final int aSaveDays,
                                    final boolean aIsGlobal) {
        // Without a session id the display is not queued, but expired rows are still cleaned.
        if (aIdContainer.getSessionId() == null) {
            logger.error("Session ID is null, cannot add display record");
        } else {
            pendingRecords.put(aIdContainer.getItemId(), Pair.create(aIdContainer, aIsGlobal));
        }
        clearExpiredRecords(aSaveDays, aIdContainer);
    }

    public final void clearExpiredRecords(final int aSaveDays,
                                          final IdContainer aIdContainer) {
        final Calendar oldestAllowedDate = Calendar.getInstance();
        oldestAllowedDate.setTimeInMillis(timeProvider.getTimeInMillis());
        // With saveDays 30, for example, the cutoff falls 30 days before now, and stored displays
        // older than that are deleted.
        oldestAllowedDate.add(Calendar.DATE, -aSaveDays);

        final String sessionId = aIdContainer.getSessionId();
        // Deletion runs once per session id; a null session id never updates lastSessionId, so in
        // that case the deletion runs every time.
        if (sessionId != null) {
            if (sessionId.equals(lastSessionId)) {
                logger.verbose("Session ID is same with the last cleared session ID, "
                        + "skipping data clear");
                return;
            }
            lastSessionId = sessionId;
        }

        dataDb.deleteByDate(oldestAllowedDate.getTime(), aSuccess -> {
            onExpiredRecordsDeleted(aSuccess);
        }, timeProvider);
    }

    /**
     * The outcome is only logged, and the caches are untouched either way.
     */
    private void onExpiredRecordsDeleted(final Boolean aSuccess) {
        if (!aSuccess) {
            logger.error("Failed to delete records older than cap reset date");
        } else {
            logger.verbose("Successfully deleted records older than cap reset date");
        }
    }

}
