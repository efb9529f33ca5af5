/*
 * Inserts a CtxTriggerStateRulesEntity into the CtxTriggerStateRules table. It binds the machine
 * id, event name, target state, a string form of the current-state int array, and the captured
 * payload.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CtxTriggerStateRulesInsertAdapter extends androidx.room.EntityInsertionAdapter<CtxTriggerStateRulesEntity> {
  public CtxTriggerStateRulesInsertAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns a rulesId of 0 into NULL, so an unset id is written as NULL instead of
    // the literal 0. Any nonzero id is inserted as given, and OR ABORT fails the insert on a
    // duplicate.
    return "INSERT OR ABORT INTO `CtxTriggerStateRules` (`_id`,`MACHINE_ID`,`EVENT_NAME`,`TARGET_STATE`,`CURRENT_STATE`,`CAPTURED_EVENT_PAYLOAD`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, CtxTriggerStateRulesEntity value) {
    statement.bindLong(1, value.rulesId);
    if (value.machineId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.machineId);
    }
    if (value.eventName == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.eventName);
    }
    statement.bindLong(4, value.targetState);
    final String _tmp;
    // The int array is stored as one string produced by IntArrayConverter. A null result binds SQL
    // NULL in column 5.
    _tmp = IntArrayConverter.fromIntArray(value.currentState);
    if (_tmp == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmp);
    }
    if (value.capturedEventPayload == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.capturedEventPayload);
    }
  }
}
