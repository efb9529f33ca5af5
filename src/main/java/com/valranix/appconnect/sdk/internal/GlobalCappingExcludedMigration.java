/*
 * Moves the Room schema from version 11 to 12 by adding an integer GLOBAL_CAPPING_EXCLUDED column
 * to DisplayedInAppRecord.
 */
package com.valranix.appconnect.sdk.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class GlobalCappingExcludedMigration extends Migration
{

    public GlobalCappingExcludedMigration()
    {
        super( 11, 12 );
    }

    @Override
    public final void migrate( SupportSQLiteDatabase database )
    {
        // DEFAULT 0 is what lets a NOT NULL column be added to a table that already has rows;
        // those rows read 0.
        database.execSQL( "ALTER TABLE `DisplayedInAppRecord` ADD COLUMN GLOBAL_CAPPING_EXCLUDED INTEGER NOT NULL DEFAULT 0" );
    }
}
