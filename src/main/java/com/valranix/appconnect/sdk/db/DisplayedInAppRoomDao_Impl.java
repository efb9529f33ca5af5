/*
 * Stores and queries displayed in-app records in the DisplayedInAppRecord table on top of a Room
 * database. Writes go through an insertion adapter inside an explicit transaction. Expired rows
 * are removed through a delete statement held in a field, which is acquired, bound and released on
 * each call. Each read method builds its SQL, binds arguments by 1-based position, runs it through
 * DBUtil.query and copies the cursor into a list or array. The cursor is closed and the pooled
 * query released in a finally block.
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
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DisplayedInAppRoomDao_Impl implements DisplayedInAppRoomDao {
  private final RoomDatabase database;

  // Used by both insertAll and insertOrReplace, and each call wraps it in its own transaction.
  private final DisplayedInAppRecordInsertAdapter insertionAdapter;

  public DisplayedInAppRoomDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new DisplayedInAppRecordInsertAdapter(database);
    this.deleteStatement = new DisplayedInAppRecordDeleteExpiredQuery(database);
  }

  // Declared after the constructor but still assigned there, which Java allows for a final field;
  // deleteRecordsOlderThanCapDate reuses it on every call.
  private final DisplayedInAppRecordDeleteExpiredQuery deleteStatement;

  // Reports no type converters for Room to supply, since dates are converted by direct static
  // calls to DatabaseTypeConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<InAppEntity> pushEntities) {
    // Room guard that throws if this blocking call is made from inside a suspending (coroutine)
    // transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(pushEntities);
      // Marking success before endTransaction commits the whole batch. If any insert throws, this
      // step is skipped and endTransaction rolls back, so the list is stored all or nothing.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final InAppEntity pushEntity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Holds the row id the adapter reports for the inserted row; it is returned only after
      // endTransaction has run in the finally block.
      long _result = insertionAdapter.insertAndReturnId(pushEntity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> getInAppEntityIdsByDate(final Date date, final String deviceId,
      final String customerId) {
    // customerId is bound twice. When it is null, the first branch keeps only rows whose
    // CUSTOMER_ID is NULL, because CUSTOMER_ID = NULL is never true in SQL. When it is set, the
    // first branch is false and only an exact match passes; e.g. "c1" selects CUSTOMER_ID 'c1' and
    // skips NULL rows.
    final String _sql = "SELECT _id FROM DisplayedInAppRecord WHERE DISPLAY_DATE >= ? AND DEVICE_ID = ? AND ((? IS NULL AND CUSTOMER_ID IS NULL) OR CUSTOMER_ID = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The date is compared as a long timestamp. If the converter yields null, NULL is bound and
    // DISPLAY_DATE >= NULL matches no row, so the result is empty.
    final Long _tmp = DatabaseTypeConverters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 4;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The list is presized from the row count, and each _id is copied as a Long that stays null
      // if the column is NULL.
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
  public List<Long> getInAppEntityIdsByDate(final Date date, final Date endDate, final String deviceId,
      final String customerId, final boolean excludeGlobalCappings,
      final String inAppId) {
    // Selects the half-open range [date, endDate) for one device and customer. The capping flag is
    // bound twice as 0 or 1: with false, ? = 0 holds, so this clause passes every row; with true,
    // only rows whose GLOBAL_CAPPING_EXCLUDED is 0 pass. A null inAppId switches the last clause
    // off.
    final String _sql = "SELECT _id FROM DisplayedInAppRecord WHERE DISPLAY_DATE >= ? AND DISPLAY_DATE < ? AND DEVICE_ID = ? AND ((? IS NULL AND CUSTOMER_ID IS NULL) OR CUSTOMER_ID = ?) AND (? = 0 OR (GLOBAL_CAPPING_EXCLUDED = 0 AND ? = 1)) AND (? IS NULL OR INAPP_ID = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    final Long _tmp = DatabaseTypeConverters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = DatabaseTypeConverters.dateToTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 4;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 5;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 6;
    // Booleans are bound as 0 or 1 longs because SQLite has no boolean type.
    final int _tmp_2 = excludeGlobalCappings ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 7;
    final int _tmp_3 = excludeGlobalCappings ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 8;
    if (inAppId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inAppId);
    }
    _argIndex = 9;
    if (inAppId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inAppId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
  public List<Long> getInAppEntityBySessionId(final List<String> sessionIds, final String deviceId,
      final String customerId, final boolean excludeGlobalCappings,
      final String inAppId) {
    // The length of the IN list depends on the input, so the SQL is assembled on each call instead
    // of being a fixed string.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(
        "SELECT _id FROM DisplayedInAppRecord WHERE SESSION_ID IN (");
    // A null list still reserves one placeholder and binds NULL to it; SESSION_ID IN (NULL) is
    // never true, so the query returns no rows.
    final int _inputSize = (sessionIds == null) ? 1 : sessionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND DEVICE_ID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND CUSTOMER_ID IS NULL) OR CUSTOMER_ID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 OR (GLOBAL_CAPPING_EXCLUDED = 0 AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR INAPP_ID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The seven fixed parameters follow the session ids. E.g. three ids give 10 arguments: ids at
    // 1 to 3, device at 4, customer at 5 and 6, capping flag at 7 and 8, and in-app id at 9 and
    // 10.
    final int _argCount = _inputSize + 7;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (sessionIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : sessionIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Indices after the list are computed from _inputSize instead of the loop counter, so they
    // stay right when the list is null and the loop never runs.
    _argIndex = 1 + _inputSize;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 1 + _inputSize + 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 1 + _inputSize + 2;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 1 + _inputSize + 3;
    final int _tmp = excludeGlobalCappings ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 1 + _inputSize + 4;
    final int _tmp_1 = excludeGlobalCappings ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 1 + _inputSize + 5;
    if (inAppId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inAppId);
    }
    _argIndex = 1 + _inputSize + 6;
    if (inAppId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inAppId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InAppEntity[] getInAppEntityById(final String id, final int maxAmountOfRecords) {
    // Returns at most maxAmountOfRecords rows for one in-app id, newest DISPLAY_DATE first. A
    // LIMIT of 0 gives an empty array, and SQLite treats a negative LIMIT as no limit.
    final String _sql = "SELECT * FROM DisplayedInAppRecord WHERE INAPP_ID = ? ORDER BY DISPLAY_DATE DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxAmountOfRecords);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, because SELECT * follows the
      // table's column order; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfInAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "INAPP_ID");
      final int _cursorIndexOfDISPLAYDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_DATE");
      final int _cursorIndexOfDEVICEID = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_ID");
      final int _cursorIndexOfCUSTOMERID = CursorUtil.getColumnIndexOrThrow(_cursor, "CUSTOMER_ID");
      final int _cursorIndexOfSESSIONID = CursorUtil.getColumnIndexOrThrow(_cursor, "SESSION_ID");
      final int _cursorIndexOfGLOBALCAPPINGEXCLUDED = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_CAPPING_EXCLUDED");
      // The array is sized from the cursor's row count and filled in row order through _index.
      final InAppEntity[] _result = new InAppEntity[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final String _tmpInAppId;
        if (_cursor.isNull(_cursorIndexOfInAppId)) {
          _tmpInAppId = null;
        } else {
          _tmpInAppId = _cursor.getString(_cursorIndexOfInAppId);
        }
        final Date _tmpDisplayDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDISPLAYDATE)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDISPLAYDATE);
        }
        _tmpDisplayDate = DatabaseTypeConverters.fromTimestamp(_tmp);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDEVICEID)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDEVICEID);
        }
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCUSTOMERID)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCUSTOMERID);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSESSIONID)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSESSIONID);
        }
        final boolean _tmpGlobalCappingExcluded;
        final int _tmp_1;
        // GLOBAL_CAPPING_EXCLUDED is read as an int with no null check, and any non-zero value
        // maps to true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfGLOBALCAPPINGEXCLUDED);
        _tmpGlobalCappingExcluded = _tmp_1 != 0;
        // The constructor takes the session id before the device and customer ids, unlike the
        // column order. It does not take the row id, so id is assigned on the object afterwards.
        final InAppEntity _item = new InAppEntity(_tmpInAppId,_tmpDisplayDate,_tmpSessionId,_tmpDeviceId,_tmpCustomerId,_tmpGlobalCappingExcluded);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteRecordsOlderThanCapDate(final Date capDate) {
    database.assertNotSuspendingTransaction();
    // The cap date is the statement's only argument, and NULL is bound if the converter yields
    // null.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    final Long _tmp = DatabaseTypeConverters.dateToTimestamp(capDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    // The outer finally hands the statement back even when the delete or the transaction throws,
    // so the shared statement is not left held.
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }
}
