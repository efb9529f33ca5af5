/*
 * Runs a parameterless count over sqlite_master, the SQLite schema table, so the call succeeds
 * only if the database can actually be read; any failure from the query propagates out of
 * verifyEncryptionKey.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

/** implementation of EncryptionDao */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EncryptionDao_Impl implements EncryptionDao {
  private final RoomDatabase database;

  public EncryptionDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int verifyEncryptionKey() throws Exception {
    final String method = "SELECT count(*) FROM sqlite_master;";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(method, 0);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      final int result;
      // A count query returns one row, so the 0 fallback only guards against an empty cursor.
      if (cursor.moveToFirst()) {
        result = cursor.getInt(0);
      } else {
        result = 0;
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }
}
