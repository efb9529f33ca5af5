/*
 * Holds a reusable Room statement that removes every ActionBasedJobInfo row whose display time is
 * earlier than a bound millisecond cutoff.
 */
package com.valranix.appconnect.sdk.db;

public final class ActionBasedJobInfoDeleteByDisplayTimeQuery extends androidx.room.SharedSQLiteStatement {
  public ActionBasedJobInfoDeleteByDisplayTimeQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // The comparison is strict: with a cutoff of 1000, a row at 999 is deleted and a row at 1000
    // is kept.
    final String _query = "DELETE FROM ActionBasedJobInfo WHERE DISPLAY_TIME_IN_MILLIS < ?";
    return _query;
  }
}
