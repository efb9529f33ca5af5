/*
 * Holds a reusable Room statement that deletes all ActionBasedJobInfo rows whose JOB_ID equals the
 * one bound parameter, whether that matches one row or several.
 */
package com.valranix.appconnect.sdk.db;

public final class ActionBasedJobInfoDeleteByJobIdQuery extends androidx.room.SharedSQLiteStatement {
  public ActionBasedJobInfoDeleteByJobIdQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM ActionBasedJobInfo WHERE JOB_ID = ?";
    return _query;
  }
}
