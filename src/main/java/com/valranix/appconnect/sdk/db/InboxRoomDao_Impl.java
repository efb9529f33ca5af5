/*
 * Reads and writes Inbox rows through a RoomDatabase. Writes go through four adapter objects built
 * once in the constructor. Each write runs in its own transaction, which commits only after the
 * adapter returns, so an exception rolls back the whole call, including every item of a batch.
 * Queries over id lists build their SQL on each call with one placeholder per element, and a null
 * list becomes a single NULL parameter. Each read maps cursor rows to InboxEntity objects, turns
 * stored long timestamps into Dates, and closes cursors and releases pooled queries in finally
 * blocks.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class InboxRoomDao_Impl implements InboxRoomDao {
  /**
   * Database used for all transactions, statement compilation and queries in this class.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertAll, which returns no ids.
   */
  private final InboxEntityInsertAbortAdapter __insertionAdapterOfInboxEntity;

  /**
   * Used by both insertOrReplace overloads, which return the row ids of the rows they write.
   */
  private final InboxEntityInsertOrReplaceAdapter __insertionAdapterOfInboxEntity_1;

  /**
   * Used by deleteAll; each entity's row is deleted by its _id through the query in
   * InboxDeleteAdapter.
   */
  private final InboxDeleteAdapter __deletionAdapterOfInboxEntity;

  /**
   * Used by both update overloads; each entity's row is found by its _id.
   */
  private final InboxUpdateAdapter __updateAdapterOfInboxEntity;

  public InboxRoomDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInboxEntity = new InboxEntityInsertAbortAdapter(__db);
    this.__insertionAdapterOfInboxEntity_1 = new InboxEntityInsertOrReplaceAdapter(__db);
    this.__deletionAdapterOfInboxEntity = new InboxDeleteAdapter(__db);
    this.__updateAdapterOfInboxEntity = new InboxUpdateAdapter(__db);
  }

  @Override
  public void insertAll(final List<InboxEntity> inboxEntityList) {
    // Throws when called from inside a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element rolls back all of
      // them.
      __insertionAdapterOfInboxEntity.insert(inboxEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final InboxEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is read inside the transaction, and the finally still ends the transaction before
      // the caller receives it.
      final long _result = __insertionAdapterOfInboxEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertOrReplace(final List<InboxEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per list element, in list order, with all the rows written in a single
      // transaction.
      final long[] _result = __insertionAdapterOfInboxEntity_1.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final InboxEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs arrive as an array, and all the listed entities are deleted together or not at
      // all.
      __deletionAdapterOfInboxEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InboxEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites the row whose _id equals entity.id; an entity with a null id changes nothing.
      __updateAdapterOfInboxEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<InboxEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the list are updated in one transaction.
      __updateAdapterOfInboxEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the length of the IN list depends on the input size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Inbox WHERE _id IN (");
    // A null list still gets one placeholder so the SQL stays valid. That placeholder is bound to
    // NULL below, and because _id IN (NULL) is never true, nothing is deleted.
    final int _inputSize = ids == null ? 1 : ids.size();
    // For ids [4, 9] this yields DELETE FROM Inbox WHERE _id IN (?,?), with 4 bound at position 1
    // and 9 at position 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call instead of being taken from a shared statement,
    // because the SQL text varies.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Long _item : ids) {
        // A null element binds NULL and matches no row, while the other elements still delete
        // their rows.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        // The position advances once per element, null or not, so each value lines up with its own
        // placeholder.
        _argIndex++;
      }
    }
    // Binding happens before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but that count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<InboxEntity> getAll() {
    // There is no ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM Inbox";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once per query; getColumnIndexOrThrow fails if a column is absent
      // rather than reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfInboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "INBOX_ID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
      final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "RECEIVED_DATE");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRATION_DATE");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CUSTOMER_ID");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYLOAD");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      // The list is pre-sized to the cursor's row count.
      final List<InboxEntity> _result = new ArrayList<InboxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InboxEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpInboxId;
        if (_cursor.isNull(_cursorIndexOfInboxId)) {
          _tmpInboxId = null;
        } else {
          _tmpInboxId = _cursor.getString(_cursorIndexOfInboxId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Date _tmpReceivedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
        }
        // The received timestamp, or null when the column is NULL, is turned into a Date by the
        // converter.
        _tmpReceivedDate = DatabaseTypeConverters.fromTimestamp(_tmp);
        final Date _tmpExpirationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = DatabaseTypeConverters.fromTimestamp(_tmp_1);
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Unlike the goal entity, the id goes to the constructor along with the seven other
        // columns, in the same order as the update adapter's SET list.
        _item = new InboxEntity(_tmpId,_tmpInboxId,_tmpType,_tmpReceivedDate,_tmpExpirationDate,_tmpCustomerId,_tmpPayload,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InboxEntity> getByIdDescendingReceivedDate(final List<Long> ids) {
    // Builds the placeholders the same way as deleteById, but on a pooled query sized to the
    // argument count.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Inbox WHERE _id IN (");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Newest received first; under DESC, SQLite sorts rows with a NULL date last.
    _stringBuilder.append(") ORDER BY RECEIVED_DATE DESC");
    final String _sql = _stringBuilder.toString();
    // There is one bound argument per placeholder, so a null list still counts as 1; for three ids
    // the query is acquired with 3 arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // For a null list, the single placeholder gets NULL and the query returns no rows.
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : ids) {
        // Null elements bind NULL and match nothing; a repeated id only repeats a value, and each
        // matching row still appears once.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The query runs after binding, and the statement is released together with the cursor in the
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfInboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "INBOX_ID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
      final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "RECEIVED_DATE");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRATION_DATE");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CUSTOMER_ID");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYLOAD");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final List<InboxEntity> _result = new ArrayList<InboxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InboxEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpInboxId;
        if (_cursor.isNull(_cursorIndexOfInboxId)) {
          _tmpInboxId = null;
        } else {
          _tmpInboxId = _cursor.getString(_cursorIndexOfInboxId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Date _tmpReceivedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
        }
        _tmpReceivedDate = DatabaseTypeConverters.fromTimestamp(_tmp);
        final Date _tmpExpirationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = DatabaseTypeConverters.fromTimestamp(_tmp_1);
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Rows are mapped the same way as in getAll.
        _item_1 = new InboxEntity(_tmpId,_tmpInboxId,_tmpType,_tmpReceivedDate,_tmpExpirationDate,_tmpCustomerId,_tmpPayload,_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InboxEntity> getByInboxIdDescendingReceivedDate(final List<String> inboxIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on the INBOX_ID text column instead of _id, and returns every row whose INBOX_ID is
    // in the list.
    _stringBuilder.append("SELECT * FROM Inbox WHERE INBOX_ID IN (");
    // As above, a null list becomes one NULL placeholder that matches nothing.
    final int _inputSize = inboxIds == null ? 1 : inboxIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY RECEIVED_DATE DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (inboxIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : inboxIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          // String values are bound as text, one element at a time in list order.
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfInboxId = CursorUtil.getColumnIndexOrThrow(_cursor, "INBOX_ID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
      final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "RECEIVED_DATE");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRATION_DATE");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CUSTOMER_ID");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYLOAD");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final List<InboxEntity> _result = new ArrayList<InboxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InboxEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpInboxId;
        if (_cursor.isNull(_cursorIndexOfInboxId)) {
          _tmpInboxId = null;
        } else {
          _tmpInboxId = _cursor.getString(_cursorIndexOfInboxId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Date _tmpReceivedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
        }
        _tmpReceivedDate = DatabaseTypeConverters.fromTimestamp(_tmp);
        final Date _tmpExpirationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = DatabaseTypeConverters.fromTimestamp(_tmp_1);
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item_1 = new InboxEntity(_tmpId,_tmpInboxId,_tmpType,_tmpReceivedDate,_tmpExpirationDate,_tmpCustomerId,_tmpPayload,_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getCount() {
    // COUNT yields exactly one row, with 0 for an empty table; rows whose _id is NULL are not
    // counted.
    final String _sql = "SELECT COUNT(_id) FROM Inbox";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // moveToFirst moves to that single row, and column 0 holds the count.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getIdListByInboxId(final String inboxId) {
    // Returns the ids of every row with this inbox id, newest received first; a null inboxId
    // matches nothing, because = NULL is never true.
    final String _sql = "SELECT _id FROM Inbox WHERE INBOX_ID = ? ORDER BY RECEIVED_DATE DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (inboxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inboxId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column 0 is the only selected column, so no lookup by name is needed.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL _id is kept as a null entry rather than skipped, so the list length equals the
        // row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getOldestItemIds(final int limit) {
    // Rows come oldest first by RECEIVED_DATE. SQLite treats a negative LIMIT as no limit, and 0
    // returns no rows.
    final String _sql = "SELECT _id FROM Inbox ORDER BY RECEIVED_DATE ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is bound as a long at the single parameter position.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InboxEntity> getSelected(final SupportSQLiteQuery query) {
    // The caller supplies both the SQL and its bindings; this method neither builds nor releases
    // the query and only closes the cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<InboxEntity> _result = new ArrayList<InboxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InboxEntity _item;
        // Each row goes through the converter below instead of the throwing lookups, so a select
        // list that names only a few columns still works.
        _item = __entityCursorConverter_biiRoomAppcomInboxEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Columns missing from a raw query's result are left null.
  private static InboxEntity __entityCursorConverter_biiRoomAppcomInboxEntity(final Cursor cursor) {
    // getColumnIndex returns -1 for an absent column, and each field checks for -1 before touching
    // the cursor, so isNull is never called with an invalid index.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "_id");
    final int _cursorIndexOfInboxId = CursorUtil.getColumnIndex(cursor, "INBOX_ID");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "TYPE");
    final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndex(cursor, "RECEIVED_DATE");
    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndex(cursor, "EXPIRATION_DATE");
    final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndex(cursor, "CUSTOMER_ID");
    final int _cursorIndexOfPayload = CursorUtil.getColumnIndex(cursor, "PAYLOAD");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "STATUS");
    final Long _tmpId;
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpInboxId;
    if (_cursorIndexOfInboxId == -1 || cursor.isNull(_cursorIndexOfInboxId)) {
      _tmpInboxId = null;
    } else {
      _tmpInboxId = cursor.getString(_cursorIndexOfInboxId);
    }
    final String _tmpType;
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getString(_cursorIndexOfType);
    }
    final Date _tmpReceivedDate;
    // For dates, an absent column gives null directly, while a column that is present but NULL
    // still passes null through fromTimestamp.
    if (_cursorIndexOfReceivedDate == -1) {
      _tmpReceivedDate = null;
    } else {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfReceivedDate)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfReceivedDate);
      }
      _tmpReceivedDate = DatabaseTypeConverters.fromTimestamp(_tmp);
    }
    final Date _tmpExpirationDate;
    if (_cursorIndexOfExpirationDate == -1) {
      _tmpExpirationDate = null;
    } else {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfExpirationDate)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfExpirationDate);
      }
      _tmpExpirationDate = DatabaseTypeConverters.fromTimestamp(_tmp_1);
    }
    final String _tmpCustomerId;
    if (_cursorIndexOfCustomerId == -1 || cursor.isNull(_cursorIndexOfCustomerId)) {
      _tmpCustomerId = null;
    } else {
      _tmpCustomerId = cursor.getString(_cursorIndexOfCustomerId);
    }
    final String _tmpPayload;
    if (_cursorIndexOfPayload == -1 || cursor.isNull(_cursorIndexOfPayload)) {
      _tmpPayload = null;
    } else {
      _tmpPayload = cursor.getString(_cursorIndexOfPayload);
    }
    final String _tmpStatus;
    if (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) {
      _tmpStatus = null;
    } else {
      _tmpStatus = cursor.getString(_cursorIndexOfStatus);
    }
    // The entity is built with the same argument order as in getAll.
    return new InboxEntity(_tmpId,_tmpInboxId,_tmpType,_tmpReceivedDate,_tmpExpirationDate,_tmpCustomerId,_tmpPayload,_tmpStatus);
  }

  /**
   * Reports no converter classes; the date conversions here are static calls on
   * DatabaseTypeConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
