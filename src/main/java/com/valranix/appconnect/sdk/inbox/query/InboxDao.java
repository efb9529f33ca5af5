/*
 * Implements InboxDataDBI by wrapping each inbox operation in a query or runnable object and
 * submitting it to the executor from DatabaseExecutorProvider. No method here touches the database
 * or waits for a result, and results reach the caller only through the supplied callbacks. The
 * single-key and single-tag updates reuse the list-based UpdateInboxMessagesQuery. They pass an
 * empty list for the filter they do not use and wrap the caller's callback so it receives one
 * message.
 */
package com.valranix.appconnect.sdk.inbox.query;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.DatabaseExecutorProvider;
import com.valranix.appconnect.sdk.inbox.InboxDataDBI;
import com.valranix.appconnect.sdk.inbox.InboxEntityConverter;
import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.inbox.InboxQuery;
import com.valranix.appconnect.sdk.internal.DeleteInboxMessagesByInboxIdQuery;
import com.valranix.appconnect.sdk.internal.DeleteInboxMessagesQuery;
import com.valranix.appconnect.sdk.internal.InboxStorageLimitQuery;
import com.valranix.appconnect.sdk.internal.SaveInboxMessageRunnable;
import com.valranix.appconnect.sdk.internal.SelectInboxMessagesQuery;
import com.valranix.appconnect.sdk.internal.UpdateInboxMessagesQuery;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InboxDao implements InboxDataDBI {

    private final DatabaseExecutorProvider executorProvider;
    private final DaoProvider daoProvider;

    public InboxDao(DaoProvider daoProvider, DatabaseExecutorProvider executorProvider) {
        this.daoProvider = daoProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public void insertNewMessage(InboxMessage inboxMessage,
                                 Callback<List<Long>> storageLimitCallback,
                                 Callback<List<Long>> deletedMessagesCallback,
                                 Callback<InboxMessage> saveCallback) {
        // Submits three tasks in this order: the storage limit check, deletion by the new
        // message's inbox id, then the save. Whether they also run one after another depends on
        // the executor that getExecutor returns.
        executorProvider.getExecutor().submitTask(new InboxStorageLimitQuery(daoProvider, storageLimitCallback));
        // getInboxId is read on the calling thread, so a null inboxMessage throws here, after the
        // storage-limit task is already queued but before the delete and save tasks are submitted.
        executorProvider.getExecutor().submitTask(new DeleteInboxMessagesByInboxIdQuery(daoProvider, deletedMessagesCallback, inboxMessage.getInboxId()));
        executorProvider.getExecutor().submitTask(new SaveInboxMessageRunnable(daoProvider, saveCallback, inboxMessage));
    }

    @Override
    public void select(InboxQuery inboxQuery, String selection,
                       CurrentTimeProvider timeProvider, Callback<List<InboxMessage>> callback) {
        executorProvider.getExecutor().submitTask(
                new SelectInboxMessagesQuery(daoProvider, inboxQuery, selection, timeProvider, callback)
        );
    }

    @Override
    public void update(long primaryKey,
                       InboxEntityConverter updatedObjectProvider,
                       Callback<InboxMessage> callback) {
        // One-element key list and empty tag list; FirstMessageLongCallback narrows the result to
        // its first message, or null for an empty result.
        executorProvider.getExecutor().submitTask(
                new UpdateInboxMessagesQuery(daoProvider,
                        Collections.singletonList(primaryKey), new ArrayList<String>(),
                        updatedObjectProvider, new FirstMessageLongCallback(callback))
        );
    }

    @Override
    public void update(String tag,
                       InboxEntityConverter updatedObjectProvider,
                       Callback<InboxMessage> callback) {
        // Empty key list and one-element tag list; if several messages come back, only the first
        // reaches the caller.
        executorProvider.getExecutor().submitTask(
                new UpdateInboxMessagesQuery(daoProvider,
                        new ArrayList<Long>(), Collections.singletonList(tag),
                        updatedObjectProvider, new FirstMessageCallback(callback))
        );
    }

    @Override
    public void updateByPrimaryKeys(List<Long> keys,
                                    InboxEntityConverter updatedObjectProvider,
                                    Callback<List<InboxMessage>> callback) {
        // Keys pass straight through, and the caller's callback receives the whole result list
        // unchanged.
        executorProvider.getExecutor().submitTask(
                new UpdateInboxMessagesQuery(daoProvider, keys, new ArrayList<String>(), updatedObjectProvider, callback)
        );
    }

    @Override
    public void deleteByPrimaryKey(List<Long> primaryKeyList, Callback<Boolean> callback) {
        executorProvider.getExecutor().submitTask(
                new DeleteInboxMessagesQuery(daoProvider, callback, primaryKeyList)
        );
    }
}
