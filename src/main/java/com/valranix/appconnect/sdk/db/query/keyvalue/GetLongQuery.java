/*
 * Reads the Long stored under one key through the key-value DAO from DaoProvider, wrapped as a
 * QueryRunnable with a callback.
 */
package com.valranix.appconnect.sdk.db.query.keyvalue;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;

public class GetLongQuery extends QueryRunnable<Long> {

    private final String key;

    /**
     * Null here matches the empty-key result of query, so both outcomes share one value.
     */
    @Override
    public Long getOnFailedResult() {
        return null;
    }

    @Override
    public Long query(final DaoProvider daoProvider) {

        // An empty key never reaches the DAO.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return daoProvider.getKeyValueRoomDao().getLongValue(key);
    }

    public GetLongQuery(final DaoProvider daoProvider,
                        final Callback<Long> callback,
                        final String key) {
        super(daoProvider, callback);
        this.key = key;
    }
}
