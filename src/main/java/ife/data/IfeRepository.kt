/*
 * Declares the bulk insert, read and delete operations on stored flights, matching the DAO's
 * methods of the same names.
 */
package ife.data

import kotlinx.coroutines.flow.Flow

interface IfeRepository {
    suspend fun insertAll(ifeList: List<RoomIfe>)
    fun getIfes(): Flow<List<RoomIfe>>
    suspend fun deleteAll()
    suspend fun deleteExpired(ifeStorageDurationMinutes: Int)
}
