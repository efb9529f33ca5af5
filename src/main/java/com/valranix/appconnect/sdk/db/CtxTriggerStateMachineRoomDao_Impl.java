/*
 * Implements CtxTriggerStateMachineRoomDao over a Room database, storing state machines, their
 * captured rule rows and trigger responses in the CtxTriggerStateMachine, CtxTriggerStateRules and
 * CtxTriggerResponse tables. Writes with fixed SQL reuse shared statement holders kept in fields,
 * acquiring and releasing them on each call. List-based methods build an IN (?,?,...) clause sized
 * to the argument list and compile it fresh each time. Every write runs in its own transaction,
 * which commits only if setTransactionSuccessful is reached, and the two default-method wrappers
 * open an outer transaction around the interface's logic. Reading completed machines pairs rules
 * in memory: machine ids are gathered into a map, loadRulesForMachines fills each id's list, and
 * the cursor is walked again to join them.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CtxTriggerStateMachineRoomDao_Impl implements CtxTriggerStateMachineRoomDao {
  /**
   * Every statement is compiled against this database, and every transaction here is opened on it.
   */
  private final RoomDatabase database;

  private final CtxTriggerStateMachineInsertAdapter machineInsertionAdapter;

  private final CtxTriggerStateRulesInsertAdapter ruleInsertionAdapter;

  private final CtxTriggerResponseInsertAdapter responseInsertionAdapter;

  /**
   * The update holder and the three delete holders are shared statements: acquire hands out the
   * cached compiled statement, and release must follow in a finally block so later calls can reuse
   * it.
   */
  private final CtxTriggerStateMachineUpdateQuery machineUpdateAdapter;

  private final CtxTriggerStateMachineDeleteAllQuery deleteAllMachinesQuery;

  private final CtxTriggerStateMachineDeleteByVersionQuery deleteExpiredVersionQuery;

  private final CtxTriggerStateMachineDeleteExpiredQuery deleteOlderThanQuery;

  /**
   * Builds each adapter and statement holder once against the same database, so calls reuse them
   * instead of recreating them.
   */
  public CtxTriggerStateMachineRoomDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.machineInsertionAdapter = new CtxTriggerStateMachineInsertAdapter(database);
    this.ruleInsertionAdapter = new CtxTriggerStateRulesInsertAdapter(database);
    this.responseInsertionAdapter = new CtxTriggerResponseInsertAdapter(database);
    this.machineUpdateAdapter = new CtxTriggerStateMachineUpdateQuery(database);
    this.deleteAllMachinesQuery = new CtxTriggerStateMachineDeleteAllQuery(database);
    this.deleteExpiredVersionQuery = new CtxTriggerStateMachineDeleteByVersionQuery(database);
    this.deleteOlderThanQuery = new CtxTriggerStateMachineDeleteExpiredQuery(database);
  }

  @Override
  public void insertStateMachines(@NonNull final List<CtxTriggerStateMachineEntity> machineList) {
    // This is Room's check that a blocking call is not made from inside a suspending (coroutine)
    // transaction; it throws if one is active.
    this.database.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction, so it commits or rolls back as a unit. If
    // insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    this.database.beginTransaction();
    try {
      this.machineInsertionAdapter.insert(machineList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertCtxTriggerResponse(@NonNull final CtxTriggerResponseEntity triggerResponse) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.responseInsertionAdapter.insert(triggerResponse);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertNewCapturedRuleEvent(@NonNull final CtxTriggerStateRulesEntity rulesEntity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.ruleInsertionAdapter.insert(rulesEntity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateMachineOnNewCapturedRuleInsert(
      @NonNull final String id, @NonNull final Date date, final int state) {
    this.database.assertNotSuspendingTransaction();
    // The three bindings below are positional and must follow the placeholder order of
    // CtxTriggerStateMachineUpdateQuery's SQL: timestamp, then state, then id.
    final SupportSQLiteStatement _stmt = this.machineUpdateAdapter.acquire();
    int _argIndex = 1;
    // Converts the Date to epoch milliseconds. A null Date would bind SQL NULL instead.
    final Long _tmp = DatabaseTypeConverters.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 3;
    // id is declared non-null, but a null would still bind as NULL here rather than reach
    // bindString, which rejects null.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      this.database.beginTransaction();
      try {
        // The affected-row count is discarded, so an id with no stored machine updates nothing and
        // gives no signal.
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      // The release runs even when the update throws, handing the statement back to its holder for
      // reuse.
      this.machineUpdateAdapter.release(_stmt);
    }
  }

  @Override
  public int deleteMachineIfIdNotPresent(@NonNull final List<String> editsIds) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Keeps only the listed machines. For example, with a, b and c stored and the list [a, c], the
    // SQL becomes NOT IN (?,?), which deletes b and returns 1.
    _stringBuilder.append("DELETE FROM CtxTriggerStateMachine WHERE _id NOT IN (");
    // A null list still gets one placeholder bound to NULL, and NOT IN (NULL) is never true in
    // SQL, so nothing is deleted. An empty list appends no placeholders and gives NOT IN (), which
    // SQLite treats as true for every row.
    final int _inputSize = editsIds == null ? 1 : editsIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so a new statement is compiled on every call instead
    // of being taken from a shared holder.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    if (editsIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : editsIds) {
        // A null element binds NULL, and any NULL inside a NOT IN list makes the condition never
        // true, so that call deletes no row.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    this.database.beginTransaction();
    try {
      // Returns the number of machine rows removed.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int clearCapturedRules(@NonNull final List<String> machineIds) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Removes the rule rows that belong to the listed machines. A null list or element binds NULL,
    // which IN never matches, and an empty list gives IN (), which matches no row.
    _stringBuilder.append("DELETE FROM CtxTriggerStateRules WHERE MACHINE_ID IN (");
    final int _inputSize = machineIds == null ? 1 : machineIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    if (machineIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : machineIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    this.database.beginTransaction();
    try {
      // Returns how many rule rows were deleted. A machine id that has no rules adds nothing to
      // the count.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int refreshMachinesData(@NonNull final List<String> ids) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Sets state and timestamp to 0 for the listed machines and leaves version and SESSION_SCOPED
    // unchanged. The stored 0 reads back through fromTimestamp as new Date(0), not null. For
    // example, [a, b] builds IN (?,?) and returns 2 if both exist, or fewer when an id is not
    // stored.
    _stringBuilder.append("UPDATE CtxTriggerStateMachine SET MACHINE_STATE=0, MACHINE_UPDATE_STATE_TIMESTAMP=0 WHERE _id IN (");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAllMachines() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement takes no arguments, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = this.deleteAllMachinesQuery.acquire();
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteAllMachinesQuery.release(_stmt);
    }
  }

  @Override
  public int deleteMachineWithExpiredVersion(final int machineVersion,
      @NonNull final String machineId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteExpiredVersionQuery.acquire();
    // Binds the version at 1 and the id at 2, in the order the holder's SQL expects. The result is
    // the number of machine rows deleted, 0 when none matched.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, machineVersion);
    _argIndex = 2;
    if (machineId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, machineId);
    }
    try {
      this.database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteExpiredVersionQuery.release(_stmt);
    }
  }

  @Override
  public void deleteRecordsOlderThanCapDate(@NonNull final Date capDate) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteOlderThanQuery.acquire();
    int _argIndex = 1;
    // The cap date is bound as epoch milliseconds for the holder's comparison; for example, new
    // Date(1000) binds 1000. The deleted-row count is ignored.
    final Long _tmp = DatabaseTypeConverters.dateToTimestamp(capDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteOlderThanQuery.release(_stmt);
    }
  }

  @Override
  public List<CtxTriggerStateMachineWithRules> getAllCompletedStateMachinesWithRules() {
    // Selects only machines whose MACHINE_STATE equals 999. Their rules come from a second query.
    final String _sql = "SELECT * FROM CtxTriggerStateMachine WHERE MACHINE_STATE = 999";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The machine query and the rules query run inside one transaction, so both read the same
    // committed data.
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfMachineVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MACHINE_VERSION");
        final int _cursorIndexOfMachineState = CursorUtil.getColumnIndexOrThrow(_cursor, "MACHINE_STATE");
        final int _cursorIndexOfMachineUpdateStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "MACHINE_UPDATE_STATE_TIMESTAMP");
        final int _cursorIndexOfSessionScoped = CursorUtil.getColumnIndexOrThrow(_cursor, "SESSION_SCOPED");
        // Maps each distinct machine id to its rule list. The first cursor pass only creates the
        // keys, so loadRulesForMachines can fetch the rules for every machine with one IN query.
        final ArrayMap<String, ArrayList<CtxTriggerStateRulesEntity>> _collectionRules = new ArrayMap<String, ArrayList<CtxTriggerStateRulesEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfId);
          }
          // Duplicate ids share one key and therefore one list, and null ids get no entry.
          if (_tmpKey != null && !_collectionRules.containsKey(_tmpKey)) {
            _collectionRules.put(_tmpKey, new ArrayList<CtxTriggerStateRulesEntity>());
          }
        }
        // Moves the cursor back before the first row so the second pass starts again at row 0.
        _cursor.moveToPosition(-1);
        // For example, with completed machines a and b and rule rows only for a, the map ends as
        // {a: [rules of a], b: []}, and the result holds two items in cursor order.
        loadRulesForMachines(_collectionRules);
        final List<CtxTriggerStateMachineWithRules> _result = new ArrayList<CtxTriggerStateMachineWithRules>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CtxTriggerStateMachineWithRules _item;
          final CtxTriggerStateMachineEntity _tmpMachine;
          // The machine is null only when every mapped column is NULL.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMachineVersion) && _cursor.isNull(_cursorIndexOfMachineState) && _cursor.isNull(_cursorIndexOfMachineUpdateStateTimestamp) && _cursor.isNull(_cursorIndexOfSessionScoped)) {
            _tmpMachine = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpMachineVersion;
            _tmpMachineVersion = _cursor.getInt(_cursorIndexOfMachineVersion);
            final int _tmpMachineState;
            _tmpMachineState = _cursor.getInt(_cursorIndexOfMachineState);
            final Date _tmpMachineUpdateStateTimestamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfMachineUpdateStateTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfMachineUpdateStateTimestamp);
            }
            _tmpMachineUpdateStateTimestamp = DatabaseTypeConverters.fromTimestamp(_tmp);
            final boolean _tmpSessionScoped;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSessionScoped);
            // SESSION_SCOPED is stored as an integer, and any nonzero value reads as true.
            _tmpSessionScoped = _tmp_1 != 0;
            _tmpMachine = new CtxTriggerStateMachineEntity(_tmpId,_tmpMachineVersion,_tmpMachineState,_tmpMachineUpdateStateTimestamp,_tmpSessionScoped);
          }
          final ArrayList<CtxTriggerStateRulesEntity> _tmpRulesCollection;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          }
          // The map never holds a null key, so a row with a null id gets a fresh empty list.
          if (_tmpKey_1 != null) {
            // This is the same list object that loadRulesForMachines filled, so a machine without
            // rule rows keeps its empty list.
            _tmpRulesCollection = _collectionRules.get(_tmpKey_1);
          } else {
            _tmpRulesCollection = new ArrayList<CtxTriggerStateRulesEntity>();
          }
          _item = new CtxTriggerStateMachineWithRules();
          _item.machine = _tmpMachine;
          _item.rules = _tmpRulesCollection;
          _result.add(_item);
        }
        // The transaction is marked successful only after both queries and all the mapping have
        // finished.
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled query are released on every exit path, before the outer
        // finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<CtxTriggerResponseEntity> getAllCtxTriggerResponses() {
    final String _sql = "SELECT * FROM CtxTriggerResponse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // A single read with no explicit transaction; each row maps to one response entity.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMachineUpdateStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "MACHINE_UPDATE_STATE_TIMESTAMP");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT");
      final List<CtxTriggerResponseEntity> _result = new ArrayList<CtxTriggerResponseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CtxTriggerResponseEntity _item;
        final Date _tmpMachineUpdateStateTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfMachineUpdateStateTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfMachineUpdateStateTimestamp);
        }
        _tmpMachineUpdateStateTimestamp = DatabaseTypeConverters.fromTimestamp(_tmp);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        // The constructor takes only the timestamp and the content, so the id is assigned
        // afterwards from the _id column.
        _item = new CtxTriggerResponseEntity(_tmpMachineUpdateStateTimestamp,_tmpContent);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CtxTriggerStateMachineEntity> getAllStateMachines() {
    // Returns every machine whatever its state, without rules, and with no ORDER BY clause.
    final String _sql = "SELECT * FROM CtxTriggerStateMachine";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMachineVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MACHINE_VERSION");
      final int _cursorIndexOfMachineState = CursorUtil.getColumnIndexOrThrow(_cursor, "MACHINE_STATE");
      final int _cursorIndexOfMachineUpdateStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "MACHINE_UPDATE_STATE_TIMESTAMP");
      final int _cursorIndexOfSessionScoped = CursorUtil.getColumnIndexOrThrow(_cursor, "SESSION_SCOPED");
      final List<CtxTriggerStateMachineEntity> _result = new ArrayList<CtxTriggerStateMachineEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CtxTriggerStateMachineEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpMachineVersion;
        _tmpMachineVersion = _cursor.getInt(_cursorIndexOfMachineVersion);
        final int _tmpMachineState;
        _tmpMachineState = _cursor.getInt(_cursorIndexOfMachineState);
        final Date _tmpMachineUpdateStateTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfMachineUpdateStateTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfMachineUpdateStateTimestamp);
        }
        _tmpMachineUpdateStateTimestamp = DatabaseTypeConverters.fromTimestamp(_tmp);
        final boolean _tmpSessionScoped;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSessionScoped);
        // Any nonzero SESSION_SCOPED value reads as true.
        _tmpSessionScoped = _tmp_1 != 0;
        _item = new CtxTriggerStateMachineEntity(_tmpId,_tmpMachineVersion,_tmpMachineState,_tmpMachineUpdateStateTimestamp,_tmpSessionScoped);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CtxTriggerStateMachineEntity> getMachineWithState(
      @NonNull final List<Integer> expectedStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CtxTriggerStateMachine WHERE MACHINE_STATE IN (");
    // A null list binds a single NULL, and IN (NULL) matches no row. For example, [1, 2] builds IN
    // (?,?) with 1 and 2 bound.
    final int _inputSize = expectedStates == null ? 1 : expectedStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count given to acquire equals the number of placeholders bound below, which is
    // _inputSize in both cases.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (expectedStates == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : expectedStates) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMachineVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MACHINE_VERSION");
      final int _cursorIndexOfMachineState = CursorUtil.getColumnIndexOrThrow(_cursor, "MACHINE_STATE");
      final int _cursorIndexOfMachineUpdateStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "MACHINE_UPDATE_STATE_TIMESTAMP");
      final int _cursorIndexOfSessionScoped = CursorUtil.getColumnIndexOrThrow(_cursor, "SESSION_SCOPED");
      final List<CtxTriggerStateMachineEntity> _result = new ArrayList<CtxTriggerStateMachineEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CtxTriggerStateMachineEntity _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpMachineVersion;
        _tmpMachineVersion = _cursor.getInt(_cursorIndexOfMachineVersion);
        final int _tmpMachineState;
        _tmpMachineState = _cursor.getInt(_cursorIndexOfMachineState);
        final Date _tmpMachineUpdateStateTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfMachineUpdateStateTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfMachineUpdateStateTimestamp);
        }
        _tmpMachineUpdateStateTimestamp = DatabaseTypeConverters.fromTimestamp(_tmp);
        final boolean _tmpSessionScoped;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSessionScoped);
        _tmpSessionScoped = _tmp_1 != 0;
        _item_1 = new CtxTriggerStateMachineEntity(_tmpId,_tmpMachineVersion,_tmpMachineState,_tmpMachineUpdateStateTimestamp,_tmpSessionScoped);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void onNewRuleEventCaptured(@NonNull final CtxTriggerStateRulesEntity ctxTriggerStateRule,
      @Nullable final Date updateTimestamp) {
    // Opens an outer transaction around the interface's default method, so whatever it writes
    // commits or rolls back as one unit. Nested beginTransaction calls inside it join this
    // transaction.
    this.database.beginTransaction();
    try {
      // Calls the interface's default body directly. Calling the method on this would re-enter
      // this override instead.
      CtxTriggerStateMachineRoomDao.super.onNewRuleEventCaptured(ctxTriggerStateRule, updateTimestamp);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Reports no converter classes that must be supplied to the database at runtime. The converters
   * used here are called through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAndInsertNewMachines(
      @NonNull final List<CtxTriggerStateMachineEntity> machines) {
    // Wraps the interface's default method in one outer transaction, as onNewRuleEventCaptured
    // does, so its steps commit or roll back together.
    this.database.beginTransaction();
    try {
      CtxTriggerStateMachineRoomDao.super.deleteAndInsertNewMachines(machines);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Appends to the lists the caller already holds each CtxTriggerStateRules row whose MACHINE_ID
   * equals the list's key; it returns nothing itself.
   */
  private void loadRulesForMachines(
      @NonNull final ArrayMap<String, ArrayList<CtxTriggerStateRulesEntity>> map) {
    final Set<String> keySet = map.keySet();
    // An empty map needs no query.
    if (keySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches to stay within SQLite's bound-variable limit
    if (map.size() > 999) {
      // recursiveFetchArrayMap splits the map into smaller maps and calls loadRulesBatch on each
      // one. Each batch re-enters this method, and the rows are appended to the same list objects.
      RelationUtil.recursiveFetchArrayMap(map, true, new Function1<ArrayMap<String, ArrayList<CtxTriggerStateRulesEntity>>, Unit>() {
        @Override
        public Unit invoke(
            final ArrayMap<String, ArrayList<CtxTriggerStateRulesEntity>> _tmpInnerMap) {
          return loadRulesBatch(_tmpInnerMap);
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed by name, so their positions 0 to 5 are fixed, and the constant
    // indexes below depend on that.
    _stringBuilder.append("SELECT `_id`,`MACHINE_ID`,`EVENT_NAME`,`TARGET_STATE`,`CURRENT_STATE`,`CAPTURED_EVENT_PAYLOAD` FROM `CtxTriggerStateRules` WHERE `MACHINE_ID` IN (");
    final int _inputSize = keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    // The argument count equals the key count. For example, keys a and b produce IN (?,?) with a
    // bound at 1 and b at 2.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // If the result has no MACHINE_ID column the rows cannot be grouped, so every list stays as
      // it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "MACHINE_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMachineId = 1;
      final int _cursorIndexOfEventName = 2;
      final int _cursorIndexOfTargetState = 3;
      final int _cursorIndexOfCurrentState = 4;
      final int _cursorIndexOfCapturedEventPayload = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A row whose MACHINE_ID is not a key in the map is skipped.
          final ArrayList<CtxTriggerStateRulesEntity> _values = map.get(_tmpKey);
          if (_values != null) {
            final CtxTriggerStateRulesEntity _item_1;
            final String _tmpMachineId;
            if (_cursor.isNull(_cursorIndexOfMachineId)) {
              _tmpMachineId = null;
            } else {
              _tmpMachineId = _cursor.getString(_cursorIndexOfMachineId);
            }
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            final int _tmpTargetState;
            _tmpTargetState = _cursor.getInt(_cursorIndexOfTargetState);
            final int[] _tmpCurrentState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCurrentState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCurrentState);
            }
            // CURRENT_STATE is stored as text and converted to an int array by IntArrayConverter.
            _tmpCurrentState = IntArrayConverter.toIntArray(_tmp);
            final String _tmpCapturedEventPayload;
            if (_cursor.isNull(_cursorIndexOfCapturedEventPayload)) {
              _tmpCapturedEventPayload = null;
            } else {
              _tmpCapturedEventPayload = _cursor.getString(_cursorIndexOfCapturedEventPayload);
            }
            _item_1 = new CtxTriggerStateRulesEntity(_tmpMachineId,_tmpEventName,_tmpTargetState,_tmpCurrentState,_tmpCapturedEventPayload);
            // The rule id is not a constructor argument, so it is set from column 0 after
            // construction.
            _item_1.rulesId = _cursor.getInt(_cursorIndexOfId);
            _values.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Adapts loadRulesForMachines to the Function1 callback that recursiveFetchArrayMap expects,
   * returning Unit.INSTANCE as Kotlin requires.
   */
  private Unit loadRulesBatch(
      @NonNull final ArrayMap<String, ArrayList<CtxTriggerStateRulesEntity>> map) {
    loadRulesForMachines(map);
    return Unit.INSTANCE;
  }
}
