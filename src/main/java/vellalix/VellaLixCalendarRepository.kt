/*
 * Serves fare calendar data month by month as a flow of view states, using a shared cache helper
 * and a network API. loadMonthlyFares emits Loading, then the cached date selection, then finds
 * the first month not yet loaded and hands it to fetchAndEmitVellaLixData. That method either
 * records search parameters without a call or calls the API and stores the response.
 * fetchedMonthKeys holds the month keys of requests in flight, which both store methods clear
 * again.
 */
package vellalix

import api.dto.GetVellaLixWithNoFlightDatesRequest
import api.dto.GetVellaLixWithNoFlightDatesResponse
import app.common.result.ViewState
import app.date.DateFormatType
import app.fares.FareCalendarService
import app.network3.NetworkResult
import app.network3.collectResult
import app.remoteconfig.RemoteConfig2
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.api.VellaLixListAndNoFlightDatesApi
import kp.VellaLixResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import search.FlightSearchHelper
import java.time.LocalDate

class VellaLixCalendarRepository(
    private val api: VellaLixListAndNoFlightDatesApi,
    private val cacheDataSource: FlightSearchHelper
) : FareCalendarService {

    // Month keys whose fares are currently being requested
    private var fetchedMonthKeys = emptySet<String>()

    override fun loadMonthlyFares(
        request: GetVellaLixWithNoFlightDatesRequest,
        requestDate: LocalDate?,
        isDeparture: Boolean,
        monthlyVellaLixResponseCount: Int
    ): Flow<ViewState<VellaLixResponse>> = flow {
        emit(ViewState.Loading)
        // Route key built from the two port codes, joined by a dash.
        val route = request.run { "$departurePortCode-$arrivalPortCode" }
        // Changing route or currency clears the cache, so months cached for another route or
        // currency are not shown.
        if (cacheDataSource.route != route || cacheDataSource.currency != request.currency) {
            cacheDataSource.reset()
        }
        val loadedDestinations = cacheDataSource.getMonths(isDeparture)
        emit(ViewState.Success(cacheDataSource.getDateSelection(isDeparture)))

        (0 until monthlyVellaLixResponseCount).forEach { index ->
            val searchDate = when {
                // Index 0 uses requestDate as given; later indexes count from the first of that
                // month, so the 15th with index 2 becomes the 1st two months later.
                index > 0 -> requestDate?.withDayOfMonth(1)?.plusMonths(index.toLong())
                else -> requestDate
            }
            if (searchDate?.let { DateFormatter.format(it, DateFormatType.MW_MONTH_YEAR_FLEXIBLE) } !in loadedDestinations) {
                emitAll(
                    fetchAndEmitVellaLixData(
                        request,
                        monthlyVellaLixResponseCount,
                        route,
                        isDeparture,
                        searchDate
                    )
                )
                // Only the first month missing from the cache starts a fetch; the flow ends once
                // that fetch's emissions finish.
                return@flow
            }
        }
    }

    /**
     * Builds one key per month for monthCount consecutive months; a null startDate yields empty
     * strings.
     */
    private fun formatMonthKeys(startDate: LocalDate?, monthCount: Int): List<String> = (0 until monthCount).map {
        startDate?.plusMonths(it.toLong())
            ?.run { DateFormatter.format(this, DateFormatType.MW_MONTH_YEAR_FLEXIBLE) }.orEmpty()
    }

    /**
     * For the return leg the ports are swapped. Availability is requested only while the cache is
     * invalid, and a date is sent only when cheap fares are requested.
     */
    private fun adjustRequest(request: GetVellaLixWithNoFlightDatesRequest, isDeparture: Boolean, requestedMonth: LocalDate?) = request.run {
        val adjustedCheapFareNeeded = cheapFareNeeded && RemoteConfig2.isVellaLixCalendarEnabled
        copy(
            departurePortCode = if (isDeparture) this.departurePortCode else this.arrivalPortCode,
            arrivalPortCode = if (isDeparture) this.arrivalPortCode else this.departurePortCode,
            flightAvailabilityNeeded = !(cacheDataSource.isValid),
            cheapFareNeeded = adjustedCheapFareNeeded,
            date = if (adjustedCheapFareNeeded) requestedMonth else null
        )
    }

    private fun storeSearchResult(currency: String, searchedRouteId: String, isDeparture: Boolean, listOfMonths: List<String>): ViewState<VellaLixResponse> {
        // Removing the keys from the in-flight set lets later loads request these months again.
        fetchedMonthKeys = fetchedMonthKeys - listOfMonths.toSet()
        cacheDataSource.setSearchParams(searchedRouteId, currency, isDeparture, listOfMonths)
        return ViewState.Success(cacheDataSource.getDateSelection(isDeparture))
    }

    private fun storeApiResult(apiResult: NetworkResult.Success<GetVellaLixWithNoFlightDatesResponse>, currency: String, searchedRouteId: String, isDeparture: Boolean, listOfMonths: List<String>): ViewState<VellaLixResponse> {
        fetchedMonthKeys = fetchedMonthKeys - listOfMonths.toSet()
        cacheDataSource.onResponseLoaded(searchedRouteId, currency, apiResult.data, isDeparture, listOfMonths)
        return ViewState.Success(cacheDataSource.getDateSelection(isDeparture))
    }

    private fun fetchAndEmitVellaLixData(request: GetVellaLixWithNoFlightDatesRequest, monthCount: Int, searchedRouteId: String, isDeparture: Boolean, requestDate: LocalDate?): Flow<ViewState<VellaLixResponse>> = flow {
        val adjustedRequest = adjustRequest(request, isDeparture, requestDate)
        // When neither fares nor availability are needed, no call is made and twelve month keys
        // are recorded from requestDate.
        if (!adjustedRequest.cheapFareNeeded && !adjustedRequest.flightAvailabilityNeeded) emit(storeSearchResult(adjustedRequest.currency, searchedRouteId, isDeparture, formatMonthKeys(requestDate, 12)))
        else formatMonthKeys(requestDate, monthCount).run {
            // Skip when any of these months is already being requested
            if (!any { fetchedMonthKeys.contains(it) }) {
                // Keys are marked before the call, so a concurrent load covering any of these
                // months skips its own request.
                fetchedMonthKeys = fetchedMonthKeys + this
                val apiCall: Call<GetVellaLixWithNoFlightDatesResponse> = api.getVellaLixWithNoFlightDates(adjustedRequest)
                // On error the search parameters are still stored, and a Success state built from
                // the cache is emitted, not an error state.
                apiCall.collectResult(
                    onSuccess = { emit(storeApiResult(it, adjustedRequest.currency, searchedRouteId, isDeparture, this)) },
                    onError = { emit(storeSearchResult(adjustedRequest.currency, searchedRouteId, isDeparture, this)) }
                )
            }
        }
    }
}
