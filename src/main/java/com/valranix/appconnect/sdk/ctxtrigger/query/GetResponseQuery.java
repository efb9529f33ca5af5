/*
 * Query that returns the first saved context-trigger response row the DAO lists, or null when
 * there is none. CtxTriggerDao turns it into a (timestamp, content) pair.
 */
package com.valranix.appconnect.sdk.ctxtrigger.query;

import com.valranix.appconnect.sdk.db.CtxTriggerResponseEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

public class GetResponseQuery extends QueryRunnable<CtxTriggerResponseEntity> {

    public GetResponseQuery(DaoProvider provider,
                            Callback<CtxTriggerResponseEntity> callback) {
        super(provider, callback);
    }

    @Override
    public CtxTriggerResponseEntity getOnFailedResult() {
        // Null on failure matches the no-row case, so callers cannot tell the two apart.
        return null;
    }

    @Override
    public CtxTriggerResponseEntity query(DaoProvider source) {
        List<CtxTriggerResponseEntity> allTriggerResponses = source.getCtxTriggerStateMachineRoomDao().getAllCtxTriggerResponses();
        if (allTriggerResponses == null || allTriggerResponses.isEmpty()) {
            return null;
        }

        // Only the first row in the DAO's list is used; any further rows are ignored.
        return allTriggerResponses.get(0);
    }
}
