/*
 * Migrates the RoomLocalization table from version 1 to 2 by rebuilding it. A new table with
 * nullable value columns is created, rows are copied with the '*null*' text marker turned into
 * real NULLs, and the new table then replaces the old one.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE RoomLocalization_new (\n" +
                    "    key TEXT NOT NULL PRIMARY KEY, \n" +
                    "    turkishValue TEXT DEFAULT NULL, \n" +
                    "    englishValue TEXT DEFAULT NULL\n" +
                    ")"
        )
        db.execSQL(
            "INSERT INTO RoomLocalization_new (key, turkishValue, englishValue)\n" +
                    "SELECT key, \n" +
                    "       NULLIF(turkishValue, '*null*'), \n" +
                    "       NULLIF(englishValue, '*null*') \n" +
                    "FROM RoomLocalization"
        )
        // The old table must be dropped before the rename, because the target name is still taken
        // until then.
        db.execSQL("DROP TABLE RoomLocalization")
        db.execSQL("ALTER TABLE RoomLocalization_new RENAME TO RoomLocalization")
    }
}
