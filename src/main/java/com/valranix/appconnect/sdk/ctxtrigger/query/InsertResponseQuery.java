/*
 * Query that stores a raw context-trigger response body with a creation timestamp from the
 * injected time provider. GetResponseQuery later returns it as the timestamp and content pair.
 */
package com.valranix.appconnect.sdk.ctxtrigger.query;

import com.valranix.appconnect.sdk.db.CtxTriggerResponseEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Date;

public class InsertResponseQuery extends QueryRunnable<Boolean> {

    private final String content;
    private final CurrentTimeProvider timeProvider;

    public InsertResponseQuery(DaoProvider provider,
                               Callback<Boolean> callback,
                               String content,
                               CurrentTimeProvider timeProvider) {
        super(provider, callback);
        this.content = content;
        this.timeProvider = timeProvider;
    }

    @Override
    public Boolean getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean query(DaoProvider source) {

        // A null body is rejected with FALSE before any write, so no row is stored without
        // content.
        if (content == null) {
            return Boolean.FALSE;
        }

        // The timestamp is taken when the query runs; it is the value later turned into text by
        // CtxTriggerDao.notifyResponse.
        source.getCtxTriggerStateMachineRoomDao().insertCtxTriggerResponse(
                new CtxTriggerResponseEntity(
                        new Date(timeProvider.getTimeInMillis()), content));
        return Boolean.TRUE;
    }
}
