/*
 * Exposes the Room migrations as static fields created once, when the class loads, so every caller
 * shares the same instances. Most are TableCreationMigration objects, each given a start version,
 * an end version and one CREATE TABLE IF NOT EXISTS statement, covering 3→4 through 9→10 a step at
 * a time. IF NOT EXISTS lets a step run against a database that already has the table without
 * failing. The other migrations set their versions inside their own classes.
 */
package com.valranix.appconnect.sdk.internal;

import androidx.room.migration.Migration;

/**
 * Holds shared instances: the schema steps of the AppConnect database, from version 2 up to 13.
 */
public abstract class Defaults {

    public static final Migration flightInfoUIModel = new InboxTableMigration();
    public static final Migration flightDuration = new TableCreationMigration(3, 4,
            "CREATE TABLE IF NOT EXISTS `APMRecord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PAYLOAD` TEXT)");
    public static final Migration deviceInfoProvider = new TableCreationMigration(4, 5,
            "CREATE TABLE IF NOT EXISTS `Crash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PAYLOAD` TEXT)");
    public static final Migration errorReporter = new TableCreationMigration(5, 6,
            "CREATE TABLE IF NOT EXISTS `Goal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PUSH_ID_SCH_ID` TEXT, `CONVERSION_EVENT` TEXT, `EXPIRATION_DATE` INTEGER, `PAYLOAD` TEXT)");
    /**
     * KeyValue is the only table here keyed by a NOT NULL text column instead of an autoincrement
     * _id.
     */
    public static final Migration cacheModule = new TableCreationMigration(6, 7,
            "CREATE TABLE IF NOT EXISTS `KeyValue` (`key` TEXT NOT NULL, `string_value` TEXT, `integer_value` INTEGER, `long_value` INTEGER, `float_value` REAL, `boolean_value` INTEGER, PRIMARY KEY(`key`))");
    public static final Migration timelineModule = new TableCreationMigration(7, 8,
            "CREATE TABLE IF NOT EXISTS `DisplayedInAppRecord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `INAPP_ID` TEXT, `DISPLAY_DATE` INTEGER, `DEVICE_ID` TEXT, `CUSTOMER_ID` TEXT, `SESSION_ID` TEXT)");
    public static final Migration edge = new TableCreationMigration(8, 9,
            "CREATE TABLE IF NOT EXISTS `ActionBasedMessage` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `MESSAGE_ID` TEXT, `MESSAGE_PAYLOAD` TEXT)");
    public static final Migration availableFlight = new TableCreationMigration(9, 10,
            "CREATE TABLE IF NOT EXISTS `ActionBasedJobInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `JOB_ID` TEXT, `NOTIFICATION_ID` TEXT, `DISPLAY_TIME_IN_MILLIS` INTEGER)");
    /**
     * The step from 10 to 11 is a dedicated Migration subclass rather than a
     * TableCreationMigration, though it too only creates one table.
     */
    public static final Migration migration10To11 = new Migration10To11();
    public static final Migration genderMapper = new GlobalCappingExcludedMigration();
    public static final Migration batteryReporter = new CtxTriggerMigration();

}
