/*
 * Trims the inbox table to its storage limit, reading the limit and logger from the DAO provider
 * once at construction. When the row count has reached the limit it deletes the oldest rows and
 * returns their ids; below the limit, and on failure, it returns an empty list.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class InboxStorageLimitQuery extends QueryRunnable {
    public final int inboxStorageLimit;
    public final Logger logger;

    public InboxStorageLimitQuery(DaoProvider daoProvider, Callback callback) {
        super(daoProvider, callback);
        this.inboxStorageLimit = daoProvider.getInboxStorageLimit();
        this.logger = daoProvider.getLogger();
    }

    @Override
    public final Object getOnFailedResult() {
        return new ArrayList<>(0);
    }

    @Override
    public final Object query(DaoProvider daoProvider) {
        long count = daoProvider.getInboxRoomDao().getCount();
        int limit = this.inboxStorageLimit;
        List<Long> list;
        // Trimming starts at count equal to the limit and leaves one row below it: limit 100 with
        // 103 rows deletes 103 - 100 + 1 = 4 oldest ids, leaving 99.
        if (count >= limit) {
            this.logger.error("Storage limit exceeded for Inbox Database (current:" + this.inboxStorageLimit + "). Currently  " + count + " messages are stored. Old messages will be dropped.");
            list = daoProvider.getInboxRoomDao().getOldestItemIds((int) count - this.inboxStorageLimit + 1);
            daoProvider.getInboxRoomDao().deleteById(list);
        } else {
            list = new ArrayList<>();
        }
        return list;
    }
}
