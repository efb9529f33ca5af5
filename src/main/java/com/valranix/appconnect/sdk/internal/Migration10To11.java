/*
 * Room migration from schema version 10 to 11 that adds the ActionBasedDisplayInfo table; IF NOT
 * EXISTS keeps the step from failing when that table already exists.
 */
package com.valranix.appconnect.sdk.internal;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration10To11 extends Migration {

    public Migration10To11() {
        super(10, 11);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActionBasedDisplayInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `NOTIFICATION_ID` TEXT, `DISPLAY_DATE` INTEGER, `DEVICE_ID` TEXT, `CUSTOMER_ID` TEXT)");
    }
}
