/*
 * Reads the Integer stored under one key through the key-value DAO from DaoProvider, wrapped as a
 * QueryRunnable with a callback.
 */
package com.valranix.appconnect.sdk.db.query.keyvalue;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;

public final class GetIntegerQuery extends QueryRunnable<Integer> {

    private final String key;

    /**
     * Null here matches the empty-key result of query, so the two outcomes share one value.
     */
    @Override
    public Integer getOnFailedResult() {
        return null;
    }

    @Override
    public Integer query(final DaoProvider daoProvider) {

        // An empty key never reaches the DAO and yields null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return daoProvider.getKeyValueRoomDao().getIntegerValue(key);
    }

    public GetIntegerQuery(final DaoProvider daoProvider,
                           final Callback<Integer> callback,
                           final String key) {
        super(daoProvider, callback);
        this.key = key;
    }
}
