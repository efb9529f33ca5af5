package app.flightsearch

import api.dto.FlightSearch
import api.dto.VellaLixRequest
import api.dto.VellaLixResponse
import app.calendar3.CheapestRouteUIModel
import app.calendar3.MonthlyCheapestModel
import app.cards.CardType2
import callback.ThrowableInfo
import app.model3.FlightTag
import app.network3.ErrorHandlingCallback
import app.network3.NetworkException
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import com.lorberix.mea.pegasus.api.VellaLixApi
import currency2.CurrencyHelper
import flexiblesearch.DalraToState
import lb0.c_2
import oa0.l_2
import retrofit2.Call
import retrofit2.Response
import ticketinfo.presenter.TicketInfoStore

/**
 * The cheapest fares of the flexible search: one request for both legs of the searched route,
 * for the months the screen shows (daily cards ask from the requested dates, monthly cards from
 * today), with the leg's flight type and time filters. The last answer is kept per leg, so the
 * cards and the date bars read it without asking again.
 */
object FareManager {

    private var departureRoute: CheapestRouteUIModel? = null
    private var returnRoute: CheapestRouteUIModel? = null

    /**
     * The flight tags the last answer offers as filters.
     */
    var items: List<FlightTag> = emptyList()
        private set

    fun getCache(departure: Boolean): CheapestRouteUIModel? = if (departure) departureRoute else returnRoute

    fun getFares(departure: Boolean): List<MonthlyCheapestModel> = getCache(departure)?.monthlyCheapestList.orEmpty()

    fun getFlights(departure: Boolean): List<MonthlyCheapestModel> = getFares(departure)

    fun clear() {
        departureRoute = null
        returnRoute = null
        items = emptyList()
    }

    /**
     * Asks the fares of the searched route for cards of the given type. A filtered fetch (after the
     * filter screen) only moves the selected fares to the new answer; otherwise the month fares are
     * taken over too. Errors arrive as NetworkException.
     */
    fun fetchFares(cardType: CardType2 = DalraToState.getViewState().type, filtered: Boolean = false): l_2<VellaLixResponse> {
        val subject = c_2.x<VellaLixResponse>()
        RetrofitProvider.getApi(VellaLixApi::class).getVellaLix(createRequest(cardType)).enqueue(
            object : ErrorHandlingCallback<VellaLixResponse>(0, false) {
                override fun onSuccess(call: Call<VellaLixResponse>, response: Response<VellaLixResponse>) {
                    val body = response.body()
                    if (body == null) {
                        subject.onError(NetworkException(ServiceError2(response, null)))
                        return
                    }
                    apply(body, filtered)
                    subject.onSuccess(body)
                }

                override fun onFailure2(call: Call<VellaLixResponse>, error: ServiceError2) {
                    subject.onError(NetworkException(error))
                }

                override fun onFailure(call: Call<VellaLixResponse>, t: Throwable) {
                    super.onFailure(call, t)
                    subject.onError(NetworkException(ServiceError2(null, "", ThrowableInfo(null, t, null))))
                }
            }
        )
        return subject
    }

    fun createRequest(cardType: CardType2): VellaLixRequest {
        val search = TicketInfoStore.ticketInfo.fareOptions
        return VellaLixRequest(
            viewType = cardType.name,
            currency = CurrencyHelper.selectedCurrency,
            flightSearch = FlightSearch(
                arrivalPort = search.returnPort?.portCode.orEmpty(),
                departurePort = search.departurePort?.portCode.orEmpty(),
                departureDate = DalraToState.getEffectiveDate(true),
                returnDate = DalraToState.getEffectiveDate(false),
            ),
            departureFlightTypeSelection = DalraToState.getTypeSelections(true),
            returnFlightTypeSelection = DalraToState.getTypeSelections(false),
            departureFlightTimeSelection = DalraToState.getTimeSelections(true),
            returnFlightTimeSelection = DalraToState.getTimeSelections(false),
            finalMonth = null,
        )
    }

    private fun apply(response: VellaLixResponse, filtered: Boolean) {
        departureRoute = CheapestRouteUIModel(response.departureCheapestRoute)
        returnRoute = response.returnCheapestRoute?.let { CheapestRouteUIModel(it) }
        items = response.filterTagList.orEmpty()
            .flatMap { it.flightTagList.orEmpty() }
            .mapNotNull { FlightTag.fromApi(it) }
            .distinctBy { it.tagType }
        listOf(true, false).forEach { departure ->
            if (filtered) DalraToState.updateFaresFiltered(getFares(departure), departure)
            else DalraToState.updateAllFares(getFares(departure), departure)
        }
    }
}
