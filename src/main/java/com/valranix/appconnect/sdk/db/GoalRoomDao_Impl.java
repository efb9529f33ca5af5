/*
 * Stores, removes and reads goal rows in the Goal table through a RoomDatabase. Inserts and entity
 * deletes go through adapter objects built once in the constructor. The two filtered deletes reuse
 * shared prepared statements that are acquired, bound, run and released on each call. Every write
 * runs inside its own transaction, which commits only when setTransactionSuccessful is reached, so
 * an exception rolls that call back. The two reads map each cursor row to a GoalEntity, turning
 * the stored long timestamp back into a Date and assigning the row id after construction.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class GoalRoomDao_Impl implements GoalRoomDao {
  /**
   * Database used by every adapter and statement below; each operation begins and ends its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert and insertAll; the same adapter takes either a single entity or a list.
   */
  private final GoalInsertAdapter __insertionAdapterOfGoalEntity;

  /**
   * Used by delete and deleteAll to remove the rows matching the given entities.
   */
  private final GoalDeleteAdapter __deletionAdapterOfGoalEntity;

  /**
   * Prepared statement reused across deleteByPushIdSchId calls; every acquire must be matched by a
   * release so the next call can take it again.
   */
  private final GoalDeleteQuery __preparedStmtOfDeleteByPushIdSchId;

  /**
   * Prepared statement reused across deleteExpiredGoals calls, with one parameter bound to the
   * converted date.
   */
  private final GoalExpirationDeleteStatement __preparedStmtOfDeleteExpiredGoals;

  /**
   * Builds every adapter and statement against the same database instance, so all of them work
   * inside that database's transactions.
   */
  public GoalRoomDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoalEntity = new GoalInsertAdapter(__db);
    this.__deletionAdapterOfGoalEntity = new GoalDeleteAdapter(__db);
    this.__preparedStmtOfDeleteByPushIdSchId = new GoalDeleteQuery(__db);
    this.__preparedStmtOfDeleteExpiredGoals = new GoalExpirationDeleteStatement(__db);
  }

  @Override
  public void insert(final GoalEntity goal) {
    // Fails fast if the calling thread is inside a suspending transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoalEntity.insert(goal);
      // Marks the transaction for commit; if insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<GoalEntity> goalEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list items are inserted in one transaction, so a failure on any item undoes the whole
      // batch.
      __insertionAdapterOfGoalEntity.insert(goalEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GoalEntity goal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row matching this entity; the commit follows only if no exception escapes the
      // handle call.
      __deletionAdapterOfGoalEntity.handle(goal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<GoalEntity> goals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is deleted in one transaction: either all the deletions commit or
      // none do.
      __deletionAdapterOfGoalEntity.handleMultiple(goals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPushIdSchId(final String pushIdSchId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement, which stays held until the release in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPushIdSchId.acquire();
    int _argIndex = 1;
    // A null key binds SQL NULL at the single parameter position 1; otherwise the string is bound
    // as text.
    if (pushIdSchId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pushIdSchId);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports how many rows were removed, but this method returns nothing
        // and drops that count.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Once execution has started, the release runs even if the delete or the transaction throws,
      // so the shared statement is handed back.
      __preparedStmtOfDeleteByPushIdSchId.release(_stmt);
    }
  }

  @Override
  public void deleteExpiredGoals(final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredGoals.acquire();
    int _argIndex = 1;
    // The Date is turned into a Long before binding; when the converter yields null, SQL NULL is
    // bound instead of a number.
    final Long _tmp = DatabaseTypeConverters.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in a finally, as in deleteByPushIdSchId.
      __preparedStmtOfDeleteExpiredGoals.release(_stmt);
    }
  }

  @Override
  public List<GoalEntity> getAll() {
    // Reads every goal row with no filter and no ORDER BY, so the row order is whatever SQLite
    // returns.
    final String _sql = "SELECT * FROM Goal";
    // Pooled query object with zero arguments; it is released in the finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; a missing column throws here instead of
      // reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPushIDSchID = CursorUtil.getColumnIndexOrThrow(_cursor, "PUSH_ID_SCH_ID");
      final int _cursorIndexOfConversionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONVERSION_EVENT");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRATION_DATE");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYLOAD");
      // The list capacity is set to the cursor's row count, so the list does not grow while it is
      // filled.
      final List<GoalEntity> _result = new ArrayList<GoalEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GoalEntity _item;
        final String _tmpPushIDSchID;
        if (_cursor.isNull(_cursorIndexOfPushIDSchID)) {
          _tmpPushIDSchID = null;
        } else {
          _tmpPushIDSchID = _cursor.getString(_cursorIndexOfPushIDSchID);
        }
        final String _tmpConversionEvent;
        if (_cursor.isNull(_cursorIndexOfConversionEvent)) {
          _tmpConversionEvent = null;
        } else {
          _tmpConversionEvent = _cursor.getString(_cursorIndexOfConversionEvent);
        }
        final Date _tmpExpirationDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        // The stored long, or null when the column is NULL, goes through the converter to become
        // the Date.
        _tmpExpirationDate = DatabaseTypeConverters.fromTimestamp(_tmp);
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        // The constructor takes only the four data columns; the row id is not among them and is
        // set on the field afterwards.
        _item = new GoalEntity(_tmpPushIDSchID,_tmpConversionEvent,_tmpExpirationDate,_tmpPayload);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GoalEntity> getPayloadForEventNamesQuery(final String conversionEvent,
      final Date expirationTime) {
    // A goal is returned only when its event name equals the first argument and its expiration is
    // strictly later than the second. Rows that expire exactly at that time, or have a NULL
    // expiration, are left out. A null event name binds NULL, and = NULL is never true, so then no
    // rows match.
    final String _sql = "SELECT * FROM Goal WHERE CONVERSION_EVENT = ? AND expiration_date > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversionEvent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversionEvent);
    }
    // The second parameter position holds the cut-off time as its long timestamp.
    _argIndex = 2;
    final Long _tmp = DatabaseTypeConverters.dateToTimestamp(expirationTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPushIDSchID = CursorUtil.getColumnIndexOrThrow(_cursor, "PUSH_ID_SCH_ID");
      final int _cursorIndexOfConversionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONVERSION_EVENT");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRATION_DATE");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYLOAD");
      final List<GoalEntity> _result = new ArrayList<GoalEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GoalEntity _item;
        final String _tmpPushIDSchID;
        if (_cursor.isNull(_cursorIndexOfPushIDSchID)) {
          _tmpPushIDSchID = null;
        } else {
          _tmpPushIDSchID = _cursor.getString(_cursorIndexOfPushIDSchID);
        }
        final String _tmpConversionEvent;
        if (_cursor.isNull(_cursorIndexOfConversionEvent)) {
          _tmpConversionEvent = null;
        } else {
          _tmpConversionEvent = _cursor.getString(_cursorIndexOfConversionEvent);
        }
        final Date _tmpExpirationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = DatabaseTypeConverters.fromTimestamp(_tmp_1);
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        _item = new GoalEntity(_tmpPushIDSchID,_tmpConversionEvent,_tmpExpirationDate,_tmpPayload);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // As in getAll, the id is assigned after construction because the constructor does not
        // take it.
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes; the date conversions in this class are static calls on
   * DatabaseTypeConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
