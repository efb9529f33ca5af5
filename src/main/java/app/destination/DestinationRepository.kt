/*
 * Gives callers one global place to reach destination data. Each query or command goes to a
 * DestinationDao, which is fetched from Hilt through the DaoProvider2 entry point on first use and
 * then reused. It also keeps a changed flag that callers set and read.
 */
package app.destination

import app.common.result.ViewState
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.Flow
import app.context.AppContextProvider

object DestinationRepository {

    /** This object itself, for callers that go through DestinationRepository.instance. */

    @get:JvmName("instanceValue")

    val instance: DestinationRepository

        get() = this


    /**
     * Kotlin's default lazy is synchronized, so the DAO is created only once, on the first getDao
     * call. The application context must be available by then.
     */
    val daoLazy: Lazy<DestinationDao> = lazy { createDao() }

    private fun createDao(): DestinationDao {
        val ctx = AppContextProvider.getInstance()
        return EntryPointAccessors.fromApplication(ctx, DaoProvider2::class.java).getDao()
    }

    fun observeDestinations(): Flow<ViewState<List<Destination>>> =
        getDao().observeDestinations()

    fun getDao(): DestinationDao = daoLazy.value

    /**
     * Only setChanged and isChanged touch this flag; no method here sets it on its own.
     */
    private var changed = false

    fun isChanged(): Boolean = changed
    fun setChanged(value: Boolean) { changed = value }

    fun observeDestinationsFor(callerId: Int): Flow<ViewState<List<Destination>>> =
        getDao().observeDestinationsFor(callerId)

    suspend fun getDestination(portCode: String): Destination? =
        getDao().getDestination(portCode)

    fun cancel(callerId: Int) {
        getDao().cancelSearch(callerId)
    }

    /**
     * The caller's lastUpdateTime is passed on as the DAO's lastSearchTime.
     */
    fun saveLastSearch(departurePortCode: String, returnPortCode: String, lastUpdateTime: Long) {
        getDao().saveLastSearch(
            departurePortCode = departurePortCode,
            returnPortCode = returnPortCode,
            lastSearchTime = lastUpdateTime
        )
    }
}
