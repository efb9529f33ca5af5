/*
 * Declares the Inbox table operations that InboxRoomDao_Impl implements: inserts with and without
 * returned row ids, updates and deletes by entity or by id list, and reads by id, inbox id, age,
 * count or a query built by the caller.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface InboxRoomDao {
    void insertAll(List<InboxEntity> inboxEntityList);

    long insertOrReplace(InboxEntity entity);

    long[] insertOrReplace(List<InboxEntity> list);

    void deleteAll(InboxEntity... entity);

    void update(InboxEntity entity);

    void update(List<InboxEntity> list);

    void deleteById(List<Long> ids);

    List<InboxEntity> getAll();

    List<InboxEntity> getByIdDescendingReceivedDate(List<Long> ids);

    List<InboxEntity> getByInboxIdDescendingReceivedDate(List<String> inboxIds);

    Long getCount();

    List<Long> getIdListByInboxId(String inboxId);

    List<Long> getOldestItemIds(int limit);

    List<InboxEntity> getSelected(SupportSQLiteQuery query);
}
