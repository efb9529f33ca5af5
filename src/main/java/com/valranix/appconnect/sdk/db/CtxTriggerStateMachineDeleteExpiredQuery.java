/*
 * Deletes state machine rows last updated before the bound timestamp whose MACHINE_STATE lies
 * strictly between 0 and 999. Rows in state 0 or 999 are kept however old they are.
 */
package com.valranix.appconnect.sdk.db;

public final class CtxTriggerStateMachineDeleteExpiredQuery extends androidx.room.SharedSQLiteStatement {
  public CtxTriggerStateMachineDeleteExpiredQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM CtxTriggerStateMachine WHERE MACHINE_UPDATE_STATE_TIMESTAMP < ? AND MACHINE_STATE > 0 AND MACHINE_STATE < 999";
    return _query;
  }
}
