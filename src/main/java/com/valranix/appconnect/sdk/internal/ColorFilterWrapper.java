package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/**
 * Deletes the scheduled displays of the given action-based messages (the name is the one the
 * action-based DAO imports it under).
 */
public final class ColorFilterWrapper extends QueryRunnable<Boolean> {

    public final List<String> pushMessageIds;

    public ColorFilterWrapper(final DaoProvider daoProvider, final Callback<Boolean> callback,
                              final List<String> pushMessageIds) {
        super(daoProvider, callback);
        this.pushMessageIds = pushMessageIds;
    }

    @Override
    public Boolean getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {
        daoProvider.getActionBasedJobInfoRoomDao().deleteByPushMessageId(pushMessageIds);
        return Boolean.TRUE;
    }
}
