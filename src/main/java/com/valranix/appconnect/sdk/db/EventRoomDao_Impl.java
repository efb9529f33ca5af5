/*
 * Reads and writes rows of the Events table, each holding an id and a string payload, through a
 * Room database. Inserts and entity deletes go through adapter objects inside an explicit
 * transaction. Id-based deletes build an IN list sized to the input. Reads map each row into an
 * EventEntity list or count the rows, closing the cursor and releasing the pooled query in finally
 * blocks.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * EventEntity data access object implementation
 * */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventRoomDao_Impl implements EventRoomDao {
  private final RoomDatabase database;

  private final EventsInsertAdapter insertionAdapter;

  // Performs the deletes for deleteAll; how rows are matched to entities is decided inside the
  // adapter.
  private final EventDeletionAdapter deletionAdapter;

  public EventRoomDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EventsInsertAdapter(database);
    this.deletionAdapter = new EventDeletionAdapter(database);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final EventEntity event) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The insert is committed only if the adapter returns without throwing; otherwise
      // endTransaction rolls it back.
      insertionAdapter.insert(event);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<EventEntity> events) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure partway through leaves none of the
      // events stored.
      insertionAdapter.insert(events);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll(final EventEntity... events) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handleMultiple(events);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<EventEntity> getAll() {
    final String method = "SELECT * FROM Events";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(method, 0);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      // Columns are resolved by name because SELECT * returns them in table order; a missing
      // column throws.
      final int CursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      final int CursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(cursor, "PAYLOAD");
      final List<EventEntity> result = new ArrayList<EventEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        final Long id;
        if (cursor.isNull(CursorIndexOfId)) {
          id = null;
        } else {
          id = cursor.getLong(CursorIndexOfId);
        }
        final String payload;
        if (cursor.isNull(CursorIndexOfPayload)) {
          payload = null;
        } else {
          payload = cursor.getString(CursorIndexOfPayload);
        }
        // The id goes through the constructor, so a row with a NULL _id gives an entity whose id
        // is null.
        final EventEntity _item = new EventEntity(id,payload);
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public List<EventEntity> getAll(final int limit) {
    // With no ORDER BY, this returns up to limit rows in whatever order SQLite scans them. A limit
    // of 0 gives an empty list, and a negative value removes the limit.
    final String method = "SELECT * FROM Events LIMIT ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(method, 1);
    int argIndex = 1;
    statement.bindLong(argIndex, limit);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      final int CursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      final int CursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(cursor, "PAYLOAD");
      final List<EventEntity> result = new ArrayList<EventEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        final Long id;
        if (cursor.isNull(CursorIndexOfId)) {
          id = null;
        } else {
          id = cursor.getLong(CursorIndexOfId);
        }
        final String payload;
        if (cursor.isNull(CursorIndexOfPayload)) {
          payload = null;
        } else {
          payload = cursor.getString(CursorIndexOfPayload);
        }
        final EventEntity _item = new EventEntity(id,payload);
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public void deleteById(final Long[] ids) {
    database.assertNotSuspendingTransaction();
    final StringBuilder method = StringUtil.newStringBuilder();
    // SQLite matches table names without regard to case, so EVENTS is the Events table. ids must
    // be non-null because its length sizes the placeholder list; e.g. three ids give IN (?,?,?).
    method.append("DELETE FROM EVENTS WHERE _id IN (");
    final int size = ids.length;
    StringUtil.appendPlaceholders(method, size);
    method.append(")");
    final String sql = method.toString();
    final SupportSQLiteStatement insertedStatement = database.compileStatement(sql);
    int argIndex = 1;
    // A null element binds NULL, which _id IN (...) never matches, so that element deletes
    // nothing.
    for (Long item : ids) {
      if (item == null) {
        insertedStatement.bindNull(argIndex);
      } else {
        insertedStatement.bindLong(argIndex, item);
      }
      argIndex++;
    }
    database.beginTransaction();
    try {
      insertedStatement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Long getCount() {
    // COUNT returns one row even for an empty table, giving 0 there, so the null branches below
    // only guard the cursor.
    final String method = "SELECT COUNT(_id) FROM Events";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(method, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.database, statement, false, null);
    try {
      final Long result;
      if (cursor.moveToFirst()) {
        final Long temp;
        if (cursor.isNull(0)) {
          temp = null;
        } else {
          temp = cursor.getLong(0);
        }
        result = temp;
      } else {
        result = null;
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }
}
