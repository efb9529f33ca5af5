package com.valranix.appconnect.sdk.inbox;

import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.List;

/**
 * Asynchronous access to the inbox table.
 */
public interface InboxDataDBI {

    /**
     * Stores the message after dropping the oldest messages beyond the storage limit and the
     * messages with the same inbox id; each callback gets its step's outcome.
     */
    void insertNewMessage(InboxMessage inboxMessage, Callback<List<Long>> storageLimitCallback,
                          Callback<List<Long>> deletedMessagesCallback, Callback<InboxMessage> saveCallback);

    void select(InboxQuery inboxQuery, String selection, CurrentTimeProvider timeProvider,
                Callback<List<InboxMessage>> callback);

    void update(long primaryKey, InboxEntityConverter updatedObjectProvider, Callback<InboxMessage> callback);

    void update(String tag, InboxEntityConverter updatedObjectProvider, Callback<InboxMessage> callback);

    void updateByPrimaryKeys(List<Long> keys, InboxEntityConverter updatedObjectProvider,
                             Callback<List<InboxMessage>> callback);

    void deleteByPrimaryKey(List<Long> primaryKeyList, Callback<Boolean> callback);
}
