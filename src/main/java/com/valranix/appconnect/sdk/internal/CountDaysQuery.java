package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.concurrent.TimeUnit;

public final class CountDaysQuery extends CountDisplaysInPeriodQuery {

    public CountDaysQuery(final DaoProvider daoProvider, final Callback<Integer> callback, final Integer days,
                          final CurrentTimeProvider timeProvider, final IdContainer idContainer,
                          final boolean isGlobalCapping) {
        super(daoProvider, callback, days, timeProvider, idContainer, isGlobalCapping);
    }

    @Override
    protected TimeUnit unit() {
        return TimeUnit.DAYS;
    }
}
