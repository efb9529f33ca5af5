package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Counts the action-based notifications shown to the device and customer within the last given
 * number of time units.
 */
public abstract class ActionBasedDisplayCountQuery extends QueryRunnable<Integer> {

    private final Integer period;
    private final CurrentTimeProvider timeProvider;
    private final String deviceId;
    private final String customerId;

    protected ActionBasedDisplayCountQuery(final DaoProvider daoProvider, final Callback<Integer> callback,
                                           final Integer period, final CurrentTimeProvider timeProvider,
                                           final String deviceId, final String customerId) {
        super(daoProvider, callback);
        this.period = period;
        this.timeProvider = timeProvider;
        this.deviceId = deviceId;
        this.customerId = customerId;
    }

    protected abstract TimeUnit unit();

    @Override
    public Integer query(final DaoProvider daoProvider) {
        final long now = timeProvider.getTimeInMillis();
        return daoProvider.getActionBasedDisplayInfoRoomDao().getDisplayedActionBasedEntityIdsByDate(
                new Date(now - unit().toMillis(period)), new Date(now + 1), deviceId, customerId).size();
    }

    @Override
    public Integer getOnFailedResult() {
        return null;
    }
}
