package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.concurrent.TimeUnit;

public final class MinutesDisplayCountQuery extends ActionBasedDisplayCountQuery {

    public MinutesDisplayCountQuery(final DaoProvider daoProvider, final Callback<Integer> callback, final Integer minutes,
                                 final CurrentTimeProvider timeProvider, final String deviceId, final String customerId) {
        super(daoProvider, callback, minutes, timeProvider, deviceId, customerId);
    }

    @Override
    protected TimeUnit unit() {
        return TimeUnit.MINUTES;
    }
}
