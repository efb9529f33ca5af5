/*
 * Database query that stores an action-based message as JSON text keyed by its push id, serialized
 * with the shared AppConnectJsonConverter instance.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.actionbased.ActionBasedMessage;
import com.valranix.appconnect.sdk.db.ActionBasedMessageEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.Callback;

public final class InsertActionBasedMessageQuery extends QueryRunnable {

    public final ActionBasedMessage message;

    public InsertActionBasedMessageQuery(DaoProvider daoProvider, Callback callback, ActionBasedMessage actionBasedMessage) {
        super(daoProvider, callback);
        message = actionBasedMessage;
    }

    @Override
    public Object getOnFailedResult() {
        return false;
    }

    @Override
    public Object query(DaoProvider daoProvider) {
        // When toJson yields null, nothing is written and the query reports false, the same value
        // getOnFailedResult supplies.
        final String payload = AppConnectJsonConverter.getInstance().toJson(message);
        final ActionBasedMessageEntity actionBasedMessageEntity =
                null == payload ? null
                        : new ActionBasedMessageEntity(message.getPushId(), payload);

        if (actionBasedMessageEntity != null) {
            // A row with the same key is replaced, so storing a message twice keeps one copy.
            daoProvider.getActionBasedMessageRoomDao().insertOrReplace(actionBasedMessageEntity);
            return true;
        }

        return false;
    }
}
