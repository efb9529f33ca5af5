/*
 * Declares a separate Room database whose only DAO accessor returns a BarcodeRepository.
 */
package com.lorberix.mea.pegasus.core.room

import androidx.room.RoomDatabase
import app.barcode.BarcodeRepository

abstract class PGSRoomEncryptedDatabase : RoomDatabase() {

     abstract fun getEncryptedDao(): BarcodeRepository

}
