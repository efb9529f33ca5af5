/*
 * Forwards the first message of a completed list to a single-message callback, or null when
 * CollectionUtil.isEmpty reports it empty; InboxDao uses it for updates by primary key.
 */
package com.valranix.appconnect.sdk.inbox.query;

import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.util.List;

public final class FirstMessageLongCallback implements Callback<List<InboxMessage>> {

    public final Callback<InboxMessage> callback;

    public FirstMessageLongCallback(Callback<InboxMessage> callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(List<InboxMessage> result) {
        callback.onComplete(CollectionUtil.isEmpty(result) ? null : result.get(0));
    }
}
