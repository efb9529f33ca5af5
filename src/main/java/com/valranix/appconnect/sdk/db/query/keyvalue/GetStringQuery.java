/*
 * Reads the String stored under one key through the key-value DAO from DaoProvider, wrapped as a
 * QueryRunnable with a callback.
 */
package com.valranix.appconnect.sdk.db.query.keyvalue;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.TextUtils;

public final class GetStringQuery extends QueryRunnable<String> {

    private final String key;

    /**
     * Null here matches the empty-key result of query, so the two outcomes share one value.
     */
    @Override
    public String getOnFailedResult() {
        return null;
    }

    @Override
    public String query(final DaoProvider daoProvider) {

        // An empty key never reaches the DAO.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return daoProvider.getKeyValueRoomDao().getStringValue(key);
    }

    public GetStringQuery(final DaoProvider daoProvider,
                          final Callback<String> callback,
                          final String key) {
        super(daoProvider, callback);
        this.key = key;
    }
}
