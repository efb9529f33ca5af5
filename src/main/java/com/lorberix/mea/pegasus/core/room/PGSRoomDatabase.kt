/*
 * Declares a Room database that exposes seven DAO accessors, one for each store type; Room
 * generates the implementation, and each accessor returns the DAO for its tables.
 */
package com.lorberix.mea.pegasus.core.room

import androidx.room.RoomDatabase
import app.content.ImageRepository2
import currency2.CurrencyCodeStore
import currency2.RestrictedCurrencyDao
import app.destination.DestinationStore
import ife.data.IfeDao
import app.localization.LocalizationRepository
import app.pdf.PdfSyncTask

/**
 * It is abstract so that Room can generate the subclass that implements every getter.
 */
abstract class PGSRoomDatabase : RoomDatabase() {

     abstract fun getPrimaryDao(): CurrencyCodeStore

     abstract fun getSecondaryDao(): IfeDao

     abstract fun getTertiaryDao(): ImageRepository2

     abstract fun getQuaternaryDao(): LocalizationRepository

     abstract fun getQuinaryDao(): PdfSyncTask

     abstract fun getSenaryDao(): DestinationStore

     abstract fun getSeptenaryDao(): RestrictedCurrencyDao

}
