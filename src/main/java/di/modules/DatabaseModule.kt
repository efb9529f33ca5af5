/*
 * Builds the two Room databases, a plain one stored as app_database.db and a SQLCipher-encrypted
 * one stored as app_database_2.db, and hands out their DAOs. The encrypted path needs a set order:
 * provideSupportOpenHelperFactory wraps the key from RealmKeyPrefs into a factory, and
 * provideEncryptedDatabase then gives that factory to Room as its open helper. Every other
 * provider takes an already built database and returns one of its getters, so each DAO is tied to
 * the instance passed in.
 */
package di.modules

import android.content.Context

import androidx.room.Room

import com.lorberix.mea.pegasus.core.room.PGSRoomDatabase
import com.lorberix.mea.pegasus.core.room.PGSRoomEncryptedDatabase

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

import app.localization.LocalizationRepository
import app.barcode.BarcodeRepository
import app.pdf.PdfSyncTask
import app.destination.DestinationStore
import app.content.ImageRepository2
import app.flow2.RealmKeyPrefs
import ife.data.IfeDao
import currency2.RestrictedCurrencyDao
import currency2.CurrencyCodeStore

import app.database.migration

internal object DatabaseModule {

    fun provideSessionDao(database: PGSRoomDatabase): CurrencyCodeStore = database.getPrimaryDao()

    /**
     * Registers migration so an older on-disk schema is upgraded on open; allowMainThreadQueries
     * stops Room from throwing when this database is queried on the main thread.
     */
    fun provideRoomDatabase(context: Context): PGSRoomDatabase {
        return Room.databaseBuilder(
            context,
            PGSRoomDatabase::class.java,
            "app_database.db"
        ).addMigrations(migration).allowMainThreadQueries().build()
    }

    fun provideEncryptedDatabase(
        context: Context,
        supportOpenHelperFactory: SupportOpenHelperFactory
    ): PGSRoomEncryptedDatabase {
        // The SQLCipher native library has to be loaded before the encrypted database is opened.
        System.loadLibrary("sqlcipher")
        return Room.databaseBuilder(
            context,
            PGSRoomEncryptedDatabase::class.java,
            "app_database_2.db"
        ).openHelperFactory(supportOpenHelperFactory).build()
    }

    fun provideOffersDao(database: PGSRoomDatabase): IfeDao = database.getSecondaryDao()

    fun provideCartDao(database: PGSRoomDatabase): ImageRepository2 = database.getTertiaryDao()

    fun provideProfileDao(database: PGSRoomDatabase): LocalizationRepository =
        database.getQuaternaryDao()

    fun provideSecureDao(database: PGSRoomEncryptedDatabase): BarcodeRepository =
        database.getEncryptedDao()

    fun provideBookingDao(database: PGSRoomDatabase): PdfSyncTask = database.getQuinaryDao()

    fun provideNotificationDao(database: PGSRoomDatabase): DestinationStore =
        database.getSenaryDao()

    fun provideCacheDao(database: PGSRoomDatabase): RestrictedCurrencyDao = database.getSeptenaryDao()

    /**
     * SQLCipher opens app_database_2.db with this key, so getOrCreateKey must return the same key
     * on later launches for existing data to open.
     */
    fun provideSupportOpenHelperFactory(context: Context): SupportOpenHelperFactory {
        return SupportOpenHelperFactory(
            RealmKeyPrefs(context).getOrCreateKey()
        )
    }
}
