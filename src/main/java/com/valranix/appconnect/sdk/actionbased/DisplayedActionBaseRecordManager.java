/*
 * Maintains the records of displayed action based pushes that capping relies on. recordDisplay
 * stores a display row and then prunes rows older than a day limit, and checkRecordCounts asks the
 * database for a count per capping rule. All database work goes through ActionBasedNotificationDBI
 * with callbacks, so results arrive asynchronously.
 */
package com.valranix.appconnect.sdk.actionbased;

import androidx.core.util.Pair;

import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Calendar;
import java.util.List;

public class DisplayedActionBaseRecordManager {

    private final ActionBasedNotificationDBI notificationDbi;

    private final CurrentTimeProvider timeProvider;

    private final Logger logger;

    public DisplayedActionBaseRecordManager(final ActionBasedNotificationDBI notificationDbi,
                                            final CurrentTimeProvider timeProvider,
                                            final Logger logger) {
        this.notificationDbi = notificationDbi;
        this.timeProvider = timeProvider;
        this.logger = logger;
    }

    /**
     * Each filter pairs a rule key with an integer, and the result holds pairs of the same shape
     * from the database. A null or empty filter list is answered with null immediately and never
     * reaches the database, so callers must accept a null result.
     */
    public final void checkRecordCounts(final List<Pair<String, Integer>> filters,
                                final String messageId,
                                final String campaignId,
                                final Callback<List<Pair<String, Integer>>> callback) {
        if (filters == null || filters.isEmpty()) {
            logger.error("Filter list is null or empty, cannot fetch records");
            callback.onComplete(null);
            return;
        }

        // The lambda captures filters so they can be logged once the database answers.
        notificationDbi.getRecordCountByAvailableCappingRules(
                filters, records -> onRecordsFetched(filters, callback, records), timeProvider, messageId, campaignId);
    }

    private void onRecordsFetched(final List<Pair<String, Integer>> filters,
                                  final Callback<List<Pair<String, Integer>>> callback,
                                  final List<Pair<String, Integer>> records) {
        logger.debug("Records are fetched with filter list: " + filters);
        callback.onComplete(records);
    }

    public final void recordDisplay(int cappingRuleMaxLimit,
                                    final IdContainer idContainer) {
        // A null callback is passed, so nothing observes whether the insert succeeded. The prune
        // below starts without waiting for it.
        notificationDbi.insertActionBasedDisplayInfo(idContainer, null, timeProvider);
        deleteRecordsOlderThan(cappingRuleMaxLimit);
    }

    public final void deleteRecordsOlderThan(final int cappingRuleMaxLimit) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeProvider.getTimeInMillis());
        // Steps back the given number of calendar days from the current time. A limit of 7 gives
        // "now minus 7 days, same time of day", and rows before that moment are deleted.
        calendar.add(Calendar.DATE, -cappingRuleMaxLimit);

        notificationDbi.deleteActionBasedDisplayByDate(
                DisplayedActionBaseRecordManager.this::onDeleteComplete,
                calendar.getTime());
    }

    private void onDeleteComplete(final Boolean deleted) {
        // Only the log level differs between the two outcomes; no retry follows a failed delete.
        if (!deleted) {
            logger.error(
                    "Failed to delete records older than cap reset date");
        } else {
            logger.verbose(
                    "Successfully deleted records older than cap reset date");
        }
    }
}
