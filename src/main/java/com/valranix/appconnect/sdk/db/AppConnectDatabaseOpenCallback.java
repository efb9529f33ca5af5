/*
 * Defines and checks the SQLite schema of a thirteen-table Room database, acting as the delegate
 * that Room's open helper calls while opening the file. A fresh file gets createAllTables and then
 * onCreate. A destructive fallback runs dropAllTables before the tables are recreated. Every open
 * runs onOpen, which binds the connection, enables foreign keys and starts invalidation tracking.
 * onValidateSchema compares each table's expected shape, in a fixed order, with what the file
 * reports, and stops at the first difference. The DDL in createAllTables and the expectations in
 * onValidateSchema describe the same tables, so a change to either must be mirrored in the other.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps no state besides the database reference. All schema knowledge lives in the SQL strings and
 * the TableInfo expectations below.
 */
public final class AppConnectDatabaseOpenCallback extends RoomOpenHelper.Delegate {
    /**
     * Owning database object. The callback lists read in dropAllTables, onCreate and onOpen come
     * from it, and onOpen hands it the opened connection.
     */
    public final AppConnectDatabase_Impl database;

    /**
     * Must receive the same database instance that uses this delegate, since onOpen stores the
     * connection into it and the callbacks are read from it.
     */
    public AppConnectDatabaseOpenCallback(AppConnectDatabase_Impl database) {
        // Schema version the open helper compares with the file's stored version to choose between
        // creating, upgrading or downgrading; raising it without a matching migration sends
        // existing files down the upgrade path.
        super(13);
        this.database = database;
    }

    /**
     * Runs on a file with no schema yet, and again after dropAllTables during a destructive
     * fallback. Each statement uses IF NOT EXISTS, so existing tables and their rows are left
     * untouched; an existing table whose columns differ is not altered either.
     */
    @Override
    public final void createAllTables(final SupportSQLiteDatabase db) {
        // Tables declared as `_id INTEGER PRIMARY KEY AUTOINCREMENT` without NOT NULL report their
        // _id as nullable, which is why onValidateSchema expects a not-null flag of false for
        // those columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActionBasedJobInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `JOB_ID` TEXT, `NOTIFICATION_ID` TEXT, `DISPLAY_TIME_IN_MILLIS` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActionBasedMessage` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `MESSAGE_ID` TEXT, `MESSAGE_PAYLOAD` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActionBasedDisplayInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `NOTIFICATION_ID` TEXT, `DISPLAY_DATE` INTEGER, `DEVICE_ID` TEXT, `CUSTOMER_ID` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `APMRecord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PAYLOAD` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Events` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PAYLOAD` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Crash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PAYLOAD` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Goal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PUSH_ID_SCH_ID` TEXT, `CONVERSION_EVENT` TEXT, `EXPIRATION_DATE` INTEGER, `PAYLOAD` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Inbox` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `INBOX_ID` TEXT, `TYPE` TEXT, `RECEIVED_DATE` INTEGER, `EXPIRATION_DATE` INTEGER, `CUSTOMER_ID` TEXT, `PAYLOAD` TEXT, `STATUS` TEXT)");
        // KeyValue is keyed by a text column instead of a row id, with one nullable column per
        // value type. boolean_value is stored as INTEGER because SQLite has no boolean column
        // type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValue` (`key` TEXT NOT NULL, `string_value` TEXT, `integer_value` INTEGER, `long_value` INTEGER, `float_value` REAL, `boolean_value` INTEGER, PRIMARY KEY(`key`))");
        // GLOBAL_CAPPING_EXCLUDED is NOT NULL with no default, so every insert into this table
        // must supply it; validation expects the flag as true.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DisplayedInAppRecord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `INAPP_ID` TEXT, `DISPLAY_DATE` INTEGER, `DEVICE_ID` TEXT, `CUSTOMER_ID` TEXT, `SESSION_ID` TEXT, `GLOBAL_CAPPING_EXCLUDED` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CtxTriggerStateMachine` (`_id` TEXT NOT NULL, `MACHINE_VERSION` INTEGER NOT NULL, `MACHINE_STATE` INTEGER NOT NULL, `MACHINE_UPDATE_STATE_TIMESTAMP` INTEGER, `SESSION_SCOPED` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // This unique index sits beside the primary key. onValidateSchema expects it under this
        // exact name, so renaming it here alone makes validation fail.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CtxTriggerStateMachine__id` ON `CtxTriggerStateMachine` (`_id`)");
        // MACHINE_ID links each rule to a state machine. ON DELETE CASCADE removes a machine's
        // rules when its row is deleted, but only while foreign keys are enabled, which onOpen
        // does per connection. A null MACHINE_ID is not checked against the parent table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CtxTriggerStateRules` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MACHINE_ID` TEXT, `EVENT_NAME` TEXT, `TARGET_STATE` INTEGER NOT NULL, `CURRENT_STATE` TEXT, `CAPTURED_EVENT_PAYLOAD` TEXT, FOREIGN KEY(`MACHINE_ID`) REFERENCES `CtxTriggerStateMachine`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CtxTriggerResponse` (`_id` TEXT NOT NULL, `MACHINE_UPDATE_STATE_TIMESTAMP` INTEGER, `CONTENT` TEXT, PRIMARY KEY(`_id`))");
        // Not one of the entity tables, so dropAllTables leaves it in place and onValidateSchema
        // does not check it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row even when this method reruns after a
        // destructive fallback. Room compares the stored hash with the one its open helper was
        // built with and fails the open on a mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1973e0a9f3544f6202cdfd5f95229f26')");
    }

    /**
     * Used for a destructive fallback, it discards every stored row in the thirteen entity tables.
     * createAllTables then rewrites the hash row in room_master_table.
     */
    @Override
    public final void dropAllTables(final SupportSQLiteDatabase db) {
        // Each drop uses IF EXISTS, so a file that lacks some of these tables does not stop the
        // remaining drops.
        db.execSQL("DROP TABLE IF EXISTS `ActionBasedJobInfo`");
        db.execSQL("DROP TABLE IF EXISTS `ActionBasedMessage`");
        db.execSQL("DROP TABLE IF EXISTS `ActionBasedDisplayInfo`");
        db.execSQL("DROP TABLE IF EXISTS `APMRecord`");
        db.execSQL("DROP TABLE IF EXISTS `Events`");
        db.execSQL("DROP TABLE IF EXISTS `Crash`");
        db.execSQL("DROP TABLE IF EXISTS `Goal`");
        db.execSQL("DROP TABLE IF EXISTS `Inbox`");
        db.execSQL("DROP TABLE IF EXISTS `KeyValue`");
        db.execSQL("DROP TABLE IF EXISTS `DisplayedInAppRecord`");
        db.execSQL("DROP TABLE IF EXISTS `CtxTriggerStateMachine`");
        db.execSQL("DROP TABLE IF EXISTS `CtxTriggerStateRules`");
        db.execSQL("DROP TABLE IF EXISTS `CtxTriggerResponse`");
        // Callbacks are notified only after all drops, so an onDestructiveMigration hook sees the
        // tables already gone. A null list skips notification.
        final List<? extends RoomDatabase.Callback> callbacks = AppConnectDatabase_Impl.getCallbacks(this.database);
        if (callbacks != null) {
            for (final RoomDatabase.Callback mCallback : callbacks) {
                mCallback.onDestructiveMigration(db);
            }
        }
    }

    /**
     * Only notifies callbacks. The tables already exist from createAllTables, so a hook can insert
     * seed rows.
     */
    @Override
    public final void onCreate(final SupportSQLiteDatabase db) {
        // A null list means no hooks run.
        final List<? extends RoomDatabase.Callback> callbacks = AppConnectDatabase_Impl.getCallbackList(this.database);
        if (callbacks != null) {
            for (final RoomDatabase.Callback mCallback : callbacks) {
                mCallback.onCreate(db);
            }
        }
    }

    /**
     * Runs on every open, after any creation or migration has finished.
     */
    @Override
    public final void onOpen(final SupportSQLiteDatabase db) {
        // Stored before any statement runs, so the database object already holds this connection
        // when the tracker and the callbacks below use it.
        AppConnectDatabase_Impl.setDatabase(this.database, db);
        db.execSQL("PRAGMA foreign_keys = ON");
        AppConnectDatabase_Impl.initInvalidationTracker(this.database, db);
        // User hooks run last, on a connection that is already fully configured.
        final List<? extends RoomDatabase.Callback> callbacks = AppConnectDatabase_Impl.getRegisteredCallbacks(this.database);
        if (callbacks != null) {
            for (final RoomDatabase.Callback mCallback : callbacks) {
                mCallback.onOpen(db);
            }
        }
    }

    /**
     * Runs before Room's migration steps.
     */
    @Override
    public final void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes the content-sync triggers Room keeps for FTS tables, so that migrations can
        // change tables freely. The schema built in createAllTables defines no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Nothing is rebuilt after migration, because createAllTables defines no triggers or views
     * that a migration would need to restore.
     */
    @Override
    public final void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    /**
     * Reads each table's live shape with TableInfo.read and compares it with a hand-built
     * expectation, in the order written below. The first mismatch returns a failing result, and
     * the remaining tables are never read. Room raises an error carrying that message, so a schema
     * mismatch shows up at open time instead of as a later query error.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, declared type, not-null flag and primary-key position. Position 1
        // marks the sole key column, and 0 means the column is outside the key. The flag is false
        // here because the DDL omits NOT NULL on _id.
        hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap.put("JOB_ID", new TableInfo.Column("JOB_ID", "TEXT", false, 0, null, 1));
        hashMap.put("NOTIFICATION_ID", new TableInfo.Column("NOTIFICATION_ID", "TEXT", false, 0, null, 1));
        hashMap.put("DISPLAY_TIME_IN_MILLIS", new TableInfo.Column("DISPLAY_TIME_IN_MILLIS", "INTEGER", false, 0, null, 1));
        // Empty sets assert that the table has no foreign keys and no indices. An index added to
        // the DDL without being listed here would fail the comparison.
        final HashSet<TableInfo.ForeignKey> set = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set2 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo = new TableInfo("ActionBasedJobInfo", hashMap, set, set2);
        // If the table does not exist, the info read back has no columns and the comparison below
        // fails.
        final TableInfo foundInfo = TableInfo.read(db, "ActionBasedJobInfo");
        // Equality covers columns, foreign keys and indices together, so a difference in any one
        // of them fails the table.
        if (!tableInfo.equals(foundInfo)) {
            // The message pairs the table with its entity class and prints both shapes side by
            // side, for diagnosing a migration that left the table wrong.
            return new RoomOpenHelper.ValidationResult(false, "ActionBasedJobInfo(com.valranix.appconnect.sdk.db.ActionBasedJobInfoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + foundInfo);
        }
        final HashMap<String, TableInfo.Column> hashMap2 = new HashMap<String, TableInfo.Column>(3);
        hashMap2.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap2.put("MESSAGE_ID", new TableInfo.Column("MESSAGE_ID", "TEXT", false, 0, null, 1));
        hashMap2.put("MESSAGE_PAYLOAD", new TableInfo.Column("MESSAGE_PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set4 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo2 = new TableInfo("ActionBasedMessage", hashMap2, set3, set4);
        final TableInfo foundInfo2 = TableInfo.read(db, "ActionBasedMessage");
        if (!tableInfo2.equals(foundInfo2)) {
            return new RoomOpenHelper.ValidationResult(false, "ActionBasedMessage(com.valranix.appconnect.sdk.db.ActionBasedMessageEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + foundInfo2);
        }
        final HashMap<String, TableInfo.Column> hashMap3 = new HashMap<String, TableInfo.Column>(5);
        hashMap3.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap3.put("NOTIFICATION_ID", new TableInfo.Column("NOTIFICATION_ID", "TEXT", false, 0, null, 1));
        hashMap3.put("DISPLAY_DATE", new TableInfo.Column("DISPLAY_DATE", "INTEGER", false, 0, null, 1));
        hashMap3.put("DEVICE_ID", new TableInfo.Column("DEVICE_ID", "TEXT", false, 0, null, 1));
        hashMap3.put("CUSTOMER_ID", new TableInfo.Column("CUSTOMER_ID", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set5 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set6 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo3 = new TableInfo("ActionBasedDisplayInfo", hashMap3, set5, set6);
        final TableInfo foundInfo3 = TableInfo.read(db, "ActionBasedDisplayInfo");
        if (!tableInfo3.equals(foundInfo3)) {
            return new RoomOpenHelper.ValidationResult(false, "ActionBasedDisplayInfo(com.valranix.appconnect.sdk.db.ActionBasedDisplayInfoEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + foundInfo3);
        }
        final HashMap<String, TableInfo.Column> hashMap4 = new HashMap<String, TableInfo.Column>(2);
        hashMap4.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap4.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set7 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set8 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo4 = new TableInfo("APMRecord", hashMap4, set7, set8);
        final TableInfo foundInfo4 = TableInfo.read(db, "APMRecord");
        if (!tableInfo4.equals(foundInfo4)) {
            return new RoomOpenHelper.ValidationResult(false, "APMRecord(com.valranix.appconnect.sdk.db.APMRecordEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + foundInfo4);
        }
        final HashMap<String, TableInfo.Column> hashMap5 = new HashMap<String, TableInfo.Column>(2);
        hashMap5.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap5.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set9 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set10 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo5 = new TableInfo("Events", hashMap5, set9, set10);
        final TableInfo foundInfo5 = TableInfo.read(db, "Events");
        if (!tableInfo5.equals(foundInfo5)) {
            return new RoomOpenHelper.ValidationResult(false, "Events(com.valranix.appconnect.sdk.db.EventEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + foundInfo5);
        }
        final HashMap<String, TableInfo.Column> hashMap6 = new HashMap<String, TableInfo.Column>(2);
        hashMap6.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap6.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set11 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set12 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo6 = new TableInfo("Crash", hashMap6, set11, set12);
        final TableInfo foundInfo6 = TableInfo.read(db, "Crash");
        if (!tableInfo6.equals(foundInfo6)) {
            return new RoomOpenHelper.ValidationResult(false, "Crash(com.valranix.appconnect.sdk.db.CrashEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + foundInfo6);
        }
        final HashMap<String, TableInfo.Column> hashMap7 = new HashMap<String, TableInfo.Column>(5);
        hashMap7.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap7.put("PUSH_ID_SCH_ID", new TableInfo.Column("PUSH_ID_SCH_ID", "TEXT", false, 0, null, 1));
        hashMap7.put("CONVERSION_EVENT", new TableInfo.Column("CONVERSION_EVENT", "TEXT", false, 0, null, 1));
        hashMap7.put("EXPIRATION_DATE", new TableInfo.Column("EXPIRATION_DATE", "INTEGER", false, 0, null, 1));
        hashMap7.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set13 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set14 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo7 = new TableInfo("Goal", hashMap7, set13, set14);
        final TableInfo foundInfo7 = TableInfo.read(db, "Goal");
        if (!tableInfo7.equals(foundInfo7)) {
            return new RoomOpenHelper.ValidationResult(false, "Goal(com.valranix.appconnect.sdk.db.GoalEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + foundInfo7);
        }
        final HashMap<String, TableInfo.Column> hashMap8 = new HashMap<String, TableInfo.Column>(8);
        hashMap8.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap8.put("INBOX_ID", new TableInfo.Column("INBOX_ID", "TEXT", false, 0, null, 1));
        hashMap8.put("TYPE", new TableInfo.Column("TYPE", "TEXT", false, 0, null, 1));
        hashMap8.put("RECEIVED_DATE", new TableInfo.Column("RECEIVED_DATE", "INTEGER", false, 0, null, 1));
        hashMap8.put("EXPIRATION_DATE", new TableInfo.Column("EXPIRATION_DATE", "INTEGER", false, 0, null, 1));
        hashMap8.put("CUSTOMER_ID", new TableInfo.Column("CUSTOMER_ID", "TEXT", false, 0, null, 1));
        hashMap8.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
        hashMap8.put("STATUS", new TableInfo.Column("STATUS", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set15 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set16 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo8 = new TableInfo("Inbox", hashMap8, set15, set16);
        final TableInfo foundInfo8 = TableInfo.read(db, "Inbox");
        if (!tableInfo8.equals(foundInfo8)) {
            return new RoomOpenHelper.ValidationResult(false, "Inbox(com.valranix.appconnect.sdk.db.InboxEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + foundInfo8);
        }
        final HashMap<String, TableInfo.Column> hashMap9 = new HashMap<String, TableInfo.Column>(6);
        // A not-null flag of true and position 1 mirror `key TEXT NOT NULL` together with PRIMARY
        // KEY(`key`).
        hashMap9.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        hashMap9.put("string_value", new TableInfo.Column("string_value", "TEXT", false, 0, null, 1));
        hashMap9.put("integer_value", new TableInfo.Column("integer_value", "INTEGER", false, 0, null, 1));
        hashMap9.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, 1));
        hashMap9.put("float_value", new TableInfo.Column("float_value", "REAL", false, 0, null, 1));
        hashMap9.put("boolean_value", new TableInfo.Column("boolean_value", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set17 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set18 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo9 = new TableInfo("KeyValue", hashMap9, set17, set18);
        final TableInfo foundInfo9 = TableInfo.read(db, "KeyValue");
        if (!tableInfo9.equals(foundInfo9)) {
            return new RoomOpenHelper.ValidationResult(false, "KeyValue(com.valranix.appconnect.sdk.db.KeyValueEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + foundInfo9);
        }
        final HashMap<String, TableInfo.Column> hashMap10 = new HashMap<String, TableInfo.Column>(7);
        hashMap10.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        hashMap10.put("INAPP_ID", new TableInfo.Column("INAPP_ID", "TEXT", false, 0, null, 1));
        hashMap10.put("DISPLAY_DATE", new TableInfo.Column("DISPLAY_DATE", "INTEGER", false, 0, null, 1));
        hashMap10.put("DEVICE_ID", new TableInfo.Column("DEVICE_ID", "TEXT", false, 0, null, 1));
        hashMap10.put("CUSTOMER_ID", new TableInfo.Column("CUSTOMER_ID", "TEXT", false, 0, null, 1));
        hashMap10.put("SESSION_ID", new TableInfo.Column("SESSION_ID", "TEXT", false, 0, null, 1));
        // This is the only not-null column in the table. If a file's DisplayedInAppRecord has just
        // the other six columns, TableInfo.read returns 6 entries against these 7, and equality
        // fails. Validation then returns false naming DisplayedInAppRecord, without reading the
        // three CtxTrigger tables.
        hashMap10.put("GLOBAL_CAPPING_EXCLUDED", new TableInfo.Column("GLOBAL_CAPPING_EXCLUDED", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set19 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set20 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo10 = new TableInfo("DisplayedInAppRecord", hashMap10, set19, set20);
        final TableInfo foundInfo10 = TableInfo.read(db, "DisplayedInAppRecord");
        if (!tableInfo10.equals(foundInfo10)) {
            return new RoomOpenHelper.ValidationResult(false, "DisplayedInAppRecord(com.valranix.appconnect.sdk.db.InAppEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + foundInfo10);
        }
        final HashMap<String, TableInfo.Column> hashMap11 = new HashMap<String, TableInfo.Column>(5);
        // This _id is TEXT and not-null, unlike the integer row ids of the earlier tables.
        hashMap11.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        hashMap11.put("MACHINE_VERSION", new TableInfo.Column("MACHINE_VERSION", "INTEGER", true, 0, null, 1));
        hashMap11.put("MACHINE_STATE", new TableInfo.Column("MACHINE_STATE", "INTEGER", true, 0, null, 1));
        hashMap11.put("MACHINE_UPDATE_STATE_TIMESTAMP", new TableInfo.Column("MACHINE_UPDATE_STATE_TIMESTAMP", "INTEGER", false, 0, null, 1));
        hashMap11.put("SESSION_SCOPED", new TableInfo.Column("SESSION_SCOPED", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set21 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set22 = new HashSet<TableInfo.Index>(1);
        // The name, the unique flag, the single _id column and the ascending order must all match
        // the CREATE UNIQUE INDEX statement exactly.
        set22.add(new TableInfo.Index("index_CtxTriggerStateMachine__id", true, Arrays.asList("_id"), Arrays.asList("ASC")));
        final TableInfo tableInfo11 = new TableInfo("CtxTriggerStateMachine", hashMap11, set21, set22);
        final TableInfo foundInfo11 = TableInfo.read(db, "CtxTriggerStateMachine");
        if (!tableInfo11.equals(foundInfo11)) {
            return new RoomOpenHelper.ValidationResult(false, "CtxTriggerStateMachine(com.valranix.appconnect.sdk.db.CtxTriggerStateMachineEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + foundInfo11);
        }
        final HashMap<String, TableInfo.Column> hashMap12 = new HashMap<String, TableInfo.Column>(6);
        // Expected not-null here because this table's DDL spells out NOT NULL after AUTOINCREMENT.
        hashMap12.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap12.put("MACHINE_ID", new TableInfo.Column("MACHINE_ID", "TEXT", false, 0, null, 1));
        hashMap12.put("EVENT_NAME", new TableInfo.Column("EVENT_NAME", "TEXT", false, 0, null, 1));
        hashMap12.put("TARGET_STATE", new TableInfo.Column("TARGET_STATE", "INTEGER", true, 0, null, 1));
        hashMap12.put("CURRENT_STATE", new TableInfo.Column("CURRENT_STATE", "TEXT", false, 0, null, 1));
        hashMap12.put("CAPTURED_EVENT_PAYLOAD", new TableInfo.Column("CAPTURED_EVENT_PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set23 = new HashSet<TableInfo.ForeignKey>(1);
        // The argument order is parent table, ON DELETE action, ON UPDATE action, child columns,
        // then parent columns, matching the FOREIGN KEY clause. Swapping CASCADE and NO ACTION
        // would fail validation against the created table.
        set23.add(new TableInfo.ForeignKey("CtxTriggerStateMachine", "CASCADE", "NO ACTION", Arrays.asList("MACHINE_ID"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> set24 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo12 = new TableInfo("CtxTriggerStateRules", hashMap12, set23, set24);
        final TableInfo foundInfo12 = TableInfo.read(db, "CtxTriggerStateRules");
        if (!tableInfo12.equals(foundInfo12)) {
            return new RoomOpenHelper.ValidationResult(false, "CtxTriggerStateRules(com.valranix.appconnect.sdk.db.CtxTriggerStateRulesEntity).\n Expected:\n" + tableInfo12 + "\n Found:\n" + foundInfo12);
        }
        final HashMap<String, TableInfo.Column> hashMap13 = new HashMap<String, TableInfo.Column>(3);
        hashMap13.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        hashMap13.put("MACHINE_UPDATE_STATE_TIMESTAMP", new TableInfo.Column("MACHINE_UPDATE_STATE_TIMESTAMP", "INTEGER", false, 0, null, 1));
        hashMap13.put("CONTENT", new TableInfo.Column("CONTENT", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> set25 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> set26 = new HashSet<TableInfo.Index>(0);
        final TableInfo tableInfo13 = new TableInfo("CtxTriggerResponse", hashMap13, set25, set26);
        final TableInfo foundInfo13 = TableInfo.read(db, "CtxTriggerResponse");
        if (!tableInfo13.equals(foundInfo13)) {
            return new RoomOpenHelper.ValidationResult(false, "CtxTriggerResponse(com.valranix.appconnect.sdk.db.CtxTriggerResponseEntity).\n Expected:\n" + tableInfo13 + "\n Found:\n" + foundInfo13);
        }
        // Reached only when all thirteen tables matched; a null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
