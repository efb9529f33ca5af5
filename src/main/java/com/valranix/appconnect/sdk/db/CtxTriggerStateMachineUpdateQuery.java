/*
 * Sets the state timestamp and state of one CtxTriggerStateMachine row found by `_id`. The
 * parameters are bound in the order timestamp, state, id, and no row changes if that id is absent.
 */
package com.valranix.appconnect.sdk.db;

public final class CtxTriggerStateMachineUpdateQuery extends androidx.room.SharedSQLiteStatement {
  public CtxTriggerStateMachineUpdateQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE CtxTriggerStateMachine SET MACHINE_UPDATE_STATE_TIMESTAMP = ?, MACHINE_STATE = ? WHERE _id = ?";
    return _query;
  }
}
