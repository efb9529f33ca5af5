/*
 * Holds a reusable Room statement that deletes DisplayedInAppRecord rows whose DISPLAY_DATE is
 * strictly earlier than the bound value. That value must use the same numeric form as the stored
 * dates.
 */
package com.valranix.appconnect.sdk.db;

public final class DisplayedInAppRecordDeleteExpiredQuery extends androidx.room.SharedSQLiteStatement {
  public DisplayedInAppRecordDeleteExpiredQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM DisplayedInAppRecord WHERE DISPLAY_DATE < ?";
    return _query;
  }
}
