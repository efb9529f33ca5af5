package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.inbox.InboxDataDBI;
import com.valranix.appconnect.sdk.inbox.InboxEntityConverter;
import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.inbox.InboxQuery;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import java.util.Collections;
import java.util.List;

/**
 * Inbox access used when the database could not be opened: stores nothing and reports failure.
 */
public final class NoOpInboxDBI implements InboxDataDBI {

    @Override
    public void insertNewMessage(InboxMessage inboxMessage, Callback<List<Long>> storageLimitCallback, Callback<List<Long>> deletedMessagesCallback, Callback<InboxMessage> saveCallback) {
        if (storageLimitCallback != null) {
            storageLimitCallback.onComplete(Collections.emptyList());
        }
        if (deletedMessagesCallback != null) {
            deletedMessagesCallback.onComplete(Collections.emptyList());
        }
        if (saveCallback != null) {
            saveCallback.onComplete(null);
        }
    }

    @Override
    public void select(InboxQuery inboxQuery, String selection, CurrentTimeProvider timeProvider, Callback<List<InboxMessage>> callback) {
        if (callback != null) {
            callback.onComplete(Collections.emptyList());
        }
    }

    @Override
    public void update(long primaryKey, InboxEntityConverter updatedObjectProvider, Callback<InboxMessage> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    @Override
    public void update(String tag, InboxEntityConverter updatedObjectProvider, Callback<InboxMessage> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    @Override
    public void updateByPrimaryKeys(List<Long> keys, InboxEntityConverter updatedObjectProvider, Callback<List<InboxMessage>> callback) {
        if (callback != null) {
            callback.onComplete(Collections.emptyList());
        }
    }

    @Override
    public void deleteByPrimaryKey(List<Long> primaryKeyList, Callback<Boolean> callback) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
