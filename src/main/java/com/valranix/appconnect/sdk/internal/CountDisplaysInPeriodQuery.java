package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Counts the in-app displays of the last given number of time units, for the device and customer
 * of the id container. A container without an item id counts the displays of all messages (the
 * global count); with one, those of that message.
 */
public abstract class CountDisplaysInPeriodQuery extends QueryRunnable<Integer> {

    private final Integer period;
    private final CurrentTimeProvider timeProvider;
    private final IdContainer idContainer;
    private final boolean isGlobalCapping;

    protected CountDisplaysInPeriodQuery(final DaoProvider daoProvider, final Callback<Integer> callback,
                                         final Integer period, final CurrentTimeProvider timeProvider,
                                         final IdContainer idContainer, final boolean isGlobalCapping) {
        super(daoProvider, callback);
        this.period = period;
        this.timeProvider = timeProvider;
        this.idContainer = idContainer;
        this.isGlobalCapping = isGlobalCapping;
    }

    protected abstract TimeUnit unit();

    @Override
    public Integer query(final DaoProvider daoProvider) {
        final long now = timeProvider.getTimeInMillis();
        final Date start = new Date(now - unit().toMillis(period));
        return daoProvider.getInAppDao().getInAppEntityIdsByDate(start, new Date(now + 1),
                idContainer.getDeviceId(), idContainer.getCustomerId(), isGlobalCapping,
                idContainer.getItemId()).size();
    }

    @Override
    public Integer getOnFailedResult() {
        return null;
    }
}
