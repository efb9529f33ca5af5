package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The automatic step from schema 2 to schema 3 of PGSRoomDatabase. It creates the tables of schema
 * 3 that a version 2 file may lack, with the same statements the schema is created with; a table
 * that is already there is left as it is.
 */
class DatabaseMigration : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomLocalization` (`key` TEXT NOT NULL, `turkishValue` TEXT, `englishValue` TEXT, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomDestination` (`departurePortCode` TEXT NOT NULL, `departure` TEXT, `arrivalList` TEXT NOT NULL, `lastSearchedPortList` TEXT NOT NULL, `lastSearchTime` INTEGER NOT NULL, PRIMARY KEY(`departurePortCode`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomImage` (`assetId` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`assetId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomPdf` (`key` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomCommonCurrency` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomRestrictedCurrency` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomIfe` (`flightId` TEXT NOT NULL, `departureCode` TEXT NOT NULL, `arrivalCode` TEXT NOT NULL, `departureDate` TEXT NOT NULL, `arrivalDate` TEXT NOT NULL, `pnrNo` TEXT NOT NULL, `passengerList` TEXT NOT NULL, PRIMARY KEY(`flightId`))")
    }
}
