/*
 * Implements the repository by passing each call unchanged to the given DAO, so conflict
 * replacement, arrival ordering and the expiry rule all come from the DAO.
 */
package ife.data

import kotlinx.coroutines.flow.Flow

internal class IfeRepositoryImpl(
    private val ifeDao: IfeDao,
) : IfeRepository {

    override suspend fun insertAll(ifeList: List<RoomIfe>) {
        ifeDao.insertAll(ifeList);
    }

    override fun getIfes(): Flow<List<RoomIfe>> {
        return ifeDao.getIfes()
    }

    override suspend fun deleteAll() {
        ifeDao.deleteAll()
    }

    override suspend fun deleteExpired(ifeStorageDurationMinutes: Int) {
        ifeDao.deleteExpired(ifeStorageDurationMinutes)
    }
}
