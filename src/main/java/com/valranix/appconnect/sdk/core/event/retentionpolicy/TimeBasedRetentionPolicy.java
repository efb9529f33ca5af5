package com.valranix.appconnect.sdk.core.event.retentionpolicy;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the events collected within the retention period, given in hours. An event without a
 * collection time is kept.
 */
public final class TimeBasedRetentionPolicy<M> implements RetentionPolicy<M> {

    private final int retentionHours;
    private final CurrentTimeProvider timeProvider;

    public TimeBasedRetentionPolicy(final int retentionHours, final CurrentTimeProvider timeProvider) {
        this.retentionHours = retentionHours;
        this.timeProvider = timeProvider;
    }

    @Override
    public List<M> getRetention(final List<M> records) {
        final long oldestAllowed = timeProvider.getTimeInMillis() - TimeUnit.HOURS.toMillis(retentionHours);
        final List<M> retained = new ArrayList<>(records.size());
        for (final M record : records) {
            final Date time = record instanceof Event ? ((Event) record).getEventTime() : null;
            if (time == null || time.getTime() >= oldestAllowed) {
                retained.add(record);
            }
        }
        return retained;
    }
}
