/*
 * Implements InboxRoomDao without storage: every write is ignored and every read reports nothing
 * stored. Single inserts return -1L, which SaveInboxMessageRunnable treats as a failed insert and
 * answers with null; batch inserts return an empty id array, lists come back empty and the count
 * is zero.
 */
package com.valranix.appconnect.sdk.internal;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.valranix.appconnect.sdk.db.InboxEntity;
import com.valranix.appconnect.sdk.db.InboxRoomDao;

import java.util.Collections;
import java.util.List;

public final class EmptyInboxRoomDao implements InboxRoomDao {

    @Override
    public long insertOrReplace(InboxEntity inboxEntity) {
        // -1L is the value callers compare against to detect a row that was not inserted.
        return -1L;
    }

    @Override
    public long[] insertOrReplace(List list) {
        // The array is empty rather than holding one -1 per item, so its length does not match the
        // input list.
        return new long[0];
    }

    @Override
    public void update(InboxEntity inboxEntity) {
        // No OP
    }

    @Override
    public void update(List list) {
        // No OP
    }

    @Override
    public void insertAll(List list) {
        // No OP
    }

    @Override
    public void deleteAll(InboxEntity... inboxEntities) {
        // No OP
    }

    @Override
    public void deleteById(List list) {
        // No OP
    }

    @Override
    public List getSelected(SupportSQLiteQuery query) {
        // Collections.emptyList is immutable, so adding to any list returned by this class throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List getByInboxIdDescendingReceivedDate(List list) {
        return Collections.emptyList();
    }

    @Override
    public List getOldestItemIds(int limit) {
        return Collections.emptyList();
    }

    @Override
    public List getByIdDescendingReceivedDate(List list) {
        return Collections.emptyList();
    }

    @Override
    public List getIdListByInboxId(String inboxId) {
        return Collections.emptyList();
    }

    @Override
    public List getAll() {
        return Collections.emptyList();
    }

    @Override
    public Long getCount() {
        // A boxed zero rather than null, so the result can be unboxed without a null check.
        return 0L;
    }
}
