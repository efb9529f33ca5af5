package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.concurrent.TimeUnit;

public final class DaysDisplayCountQuery extends ActionBasedDisplayCountQuery {

    public DaysDisplayCountQuery(final DaoProvider daoProvider, final Callback<Integer> callback, final Integer days,
                                 final CurrentTimeProvider timeProvider, final String deviceId, final String customerId) {
        super(daoProvider, callback, days, timeProvider, deviceId, customerId);
    }

    @Override
    protected TimeUnit unit() {
        return TimeUnit.DAYS;
    }
}
