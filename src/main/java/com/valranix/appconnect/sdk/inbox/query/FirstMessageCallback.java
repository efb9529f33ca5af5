/*
 * Adapts a list callback to a single-message one: when the list completes, it forwards the first
 * message, or null when CollectionUtil.isEmpty reports the list empty.
 */
package com.valranix.appconnect.sdk.inbox.query;

import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.util.List;

public final class FirstMessageCallback implements Callback<List<InboxMessage>> {

    public final Callback<InboxMessage> callback;

    public FirstMessageCallback(Callback<InboxMessage> callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(List<InboxMessage> result) {
        callback.onComplete(CollectionUtil.isEmpty(result) ? null : result.get(0));
    }
}
