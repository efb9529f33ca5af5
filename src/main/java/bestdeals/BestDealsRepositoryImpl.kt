/*
 * Loads departures once, converts each one to a port model, and keeps the list in memory. Deal
 * searches go to one of two use cases depending on a flag. fetchBestDeals reads the departures
 * flow until it reaches a state that is not loading, looks up each port code as a destination and
 * caches the result. The cacheValid and useTimeout fields are plain flags that callers set and
 * read; fetchBestDeals looks only at cachedDeals.
 */
package bestdeals

import api.dto.GetBestDealRequest
import app.common.result.ViewState
import app.destination.DestinationRepository
import app.pnr.usecase.BestDealsUseCase
import app.pnr.usecase.VellaLixSearchUseCase
import app.pnr.usecase.VellaLixUseCase
import app.port.model.PortContentUIModel

import kotlinx.coroutines.flow.first

class BestDealsRepositoryImpl(
    private val getBestDealDeparturesUseCase: VellaLixUseCase,
    private val getBestDealsUseCase: VellaLixSearchUseCase,
    private val getBestDealsWithTimeoutUseCase: BestDealsUseCase,
) : BestDealsRepository {
    /**
     * Stays null until a Success state carries a non-null departure list.
     */
    private var cachedDeals: List<PortContentUIModel>? = null

    private var cacheValid = false
    private var useTimeout : Boolean = true

    override fun isCacheValid() = cacheValid

    override suspend fun fetchBestDeals(): List<PortContentUIModel>? {
        // Any non-null list, including an empty one, is returned without running the use case
        // again.
        if (cachedDeals != null) return cachedDeals

        val v = getBestDealDeparturesUseCase.execute()
        // Waits for the first state that is no longer loading
        val state = v.first { !it.isLoading }

        // Any state other than Success leaves the cache as it was, so a failure retries on the
        // next call.
        when (state) {
            is ViewState.Success -> {
                val list = state.data.departureList
                // A Success with a null departure list stores null, so the next call loads again.
                if (list == null) {
                    cachedDeals = null
                    return cachedDeals
                }
                // Departures whose port code has no destination are dropped, and a null port code
                // is looked up as an empty string.
                cachedDeals = list.mapNotNull {
                    DestinationRepository.instance
                        .getDestination(it.portCode.orEmpty())
                        ?.let { destination -> PortContentUIModel(destination.toEntity()) }
                }
            }
            else -> return cachedDeals
        }

        return cachedDeals
    }

    override fun isUseTimeout(): Boolean {
        return useTimeout
    }

    override fun setUseTimeout(flag: Boolean) {
        useTimeout = flag
    }
    override fun setCacheValid(valid: Boolean) {
        cacheValid = valid
    }

    /**
     * useTimeout starts as true, so searches use the timeout use case until setUseTimeout(false)
     * is called.
     */
    override fun getBestDeals(request: GetBestDealRequest) =
        if (isUseTimeout()) getBestDealsWithTimeoutUseCase.execute(request) else getBestDealsUseCase.execute(request)
}
