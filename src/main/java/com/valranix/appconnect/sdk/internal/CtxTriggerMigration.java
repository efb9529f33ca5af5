/*
 * Moves the Room schema from version 12 to 13 by creating three tables: state machines, the rules
 * that move them between states, and stored responses.
 */
package com.valranix.appconnect.sdk.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CtxTriggerMigration extends Migration
{

    public CtxTriggerMigration()
    {
        super( 12, 13 );
    }

    @Override
    public final void migrate( SupportSQLiteDatabase database )
    {
        // IF NOT EXISTS on every statement lets this run against a database that already has these
        // tables without failing.
        database.execSQL( "CREATE TABLE IF NOT EXISTS `CtxTriggerStateMachine` (`_id` TEXT PRIMARY KEY NOT NULL, `MACHINE_VERSION` INTEGER NOT NULL, `MACHINE_STATE` INTEGER NOT NULL, `MACHINE_UPDATE_STATE_TIMESTAMP` INTEGER, `SESSION_SCOPED` INTEGER NOT NULL)" );
        database.execSQL( "CREATE UNIQUE INDEX IF NOT EXISTS `index_CtxTriggerStateMachine__id` ON `CtxTriggerStateMachine` (`_id`)" );
        // Each rule points at its machine through MACHINE_ID with ON DELETE CASCADE, so deleting a
        // machine row is declared to remove its rules too.
        database.execSQL( "CREATE TABLE IF NOT EXISTS `CtxTriggerStateRules` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MACHINE_ID` TEXT, `EVENT_NAME` TEXT, `TARGET_STATE` INTEGER NOT NULL, `CURRENT_STATE` TEXT, `CAPTURED_EVENT_PAYLOAD` TEXT, FOREIGN KEY(`MACHINE_ID`) REFERENCES `CtxTriggerStateMachine`(`_id`) ON DELETE CASCADE)" );
        database.execSQL( "CREATE TABLE IF NOT EXISTS `CtxTriggerResponse` (`_id` TEXT PRIMARY KEY NOT NULL, `MACHINE_UPDATE_STATE_TIMESTAMP` INTEGER, `CONTENT` TEXT)" );
    }
}
