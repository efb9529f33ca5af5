/*
 * Room DAO for stored flights. Inserts replace rows that have the same key, and reads stream every
 * row with the latest arrivalDate first. deleteExpired reads one snapshot of that stream and
 * deletes each row whose arrival is more than the given number of minutes ago.
 */
package ife.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.database.retryWithLog
import app.date.DateFormatType
import app.util4.toDate
import app.util4.toLocalDateTime
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

@Dao
abstract class IfeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(ifeList: List<RoomIfe>)

    @Query("SELECT * FROM roomife ORDER BY arrivalDate DESC")
    abstract fun getIfes(): Flow<List<RoomIfe>>

    @Delete
    abstract suspend fun deleteIfe(ife: RoomIfe)

    @Query("DELETE FROM roomife")
    abstract suspend fun deleteAll()

    open suspend fun deleteExpired(ifeStorageDurationMinutes: Int) {
        getIfes().firstOrNull()?.forEach { roomIfe ->
            val arrivalDateLocalDate =
                roomIfe.arrivalDate.toDate(DateFormatType.DEFAULT_DATETIME_PATTERN)!!.toLocalDateTime()

            val storageTimeFromArrivalDate =
                Duration.between(arrivalDateLocalDate, LocalDateTime.now()).toMinutes()

            // The test is strictly greater. With arrival at 10:00 and now 12:30, the age is 150
            // minutes, so a limit of 120 deletes the row and a limit of 150 keeps it.
            if (storageTimeFromArrivalDate > ifeStorageDurationMinutes) {
                flow { emit(deleteIfe(roomIfe)) }
                    .retryWithLog(tag = javaClass.simpleName, message = "Error while deleting expired ife")
                    .firstOrNull()
            }
        }
    }
}
