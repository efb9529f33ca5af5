/*
 * Holds the state of a fare calendar for picking departure and return dates when no flight is
 * chosen. bindUiModel must run first because it fills formState, the two port texts and the
 * request parameters. User actions change formState and may launch fetchVellaLix, which pulls
 * monthly cheapest fares and disabled dates into formState. The actions then call loadCurrencies,
 * whose callback rebuilds uiStateFlow from formState. Each fetch cancels the previous one, so only
 * one runs at a time.
 */
package app.vellalix

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import api.dto.GetVellaLixWithNoFlightDatesRequest
import app.calendar.CalendarUIState
import app.common.result.ViewState
import app.date.DateFormatType
import app.errors.DialogViewModel
import app.model3.MonthlyCheapest
import app.model3.VellaLixRequest
import app.remoteconfig.RemoteConfig2
import app.util4.DateFormatter
import currency.CurrencyUIModel
import currency2.CurrencyRepository2
import fare2.VellaLixFacade
import flight.search.ui.FlightDateSelectionUiModel
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.FlightSearchHelper

class VellaLixNoFlightViewModel(
    private val getVellaLixWithNoFlightDateUseCase: VellaLixFacade,
    private val currencyDataSource: CurrencyRepository2,
    private val vellaLixNoFlightCacheDataSource: FlightSearchHelper
) : DialogViewModel() {

    /**
     * Stays null until bindUiModel runs, and while it is null fetchVellaLix does nothing.
     */
    private var searchParams: VellaLixRequest? = null
    /**
     * Calendar state that every action reads and writes; uiState is derived from it only when
     * onCurrenciesLoaded runs.
     */
    val formState = mutableStateOf(CalendarUIState())

    /**
     * Kept so that a new fetch can cancel the running one and stale results cannot overwrite newer
     * ones.
     */
    private var fetchJob: Job? = null

    private val uiState = MutableStateFlow(VellaLixCalendarUIState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Port codes set by bindUiModel; onCurrenciesLoaded swaps them while the return tab is active.
     */
    var departureText: String = ""
    var returnText: String = ""

    fun bindUiModel(uiModel: FlightDateSelectionUiModel) {
        formState.value = CalendarUIState(uiModel)
        departureText = uiModel.departurePortCode
        returnText = uiModel.returnPortCode
        searchParams = uiModel.vellaLixWithNoFlightDatesRequest
        loadCurrencies()
    }

    fun fetchVellaLix(isDepartureTab: Boolean, date: LocalDate?) {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            searchParams?.let { params ->
                // The given date is only used once a route is cached or a departure date is chosen
                val departureAvailable: Boolean =
                    !vellaLixNoFlightCacheDataSource.route.isNullOrEmpty() || formState.value.departureDate != null
                // When the condition holds but date is null, today is still used, so the request
                // always gets a non-null date.
                val usedDate: LocalDate =
                    if (departureAvailable) date ?: LocalDate.now() else LocalDate.now()

                val result = getVellaLixWithNoFlightDateUseCase.fetchCheapestFares(
                    GetVellaLixWithNoFlightDatesRequest(
                        departurePortCode = params.departurePortCode,
                        arrivalPortCode = params.arrivalPortCode,
                        currency = params.currency,
                        flightAvailabilityNeeded = params.flightAvailabilityNeeded,
                        cheapFareNeeded = params.cheapFareNeeded,
                        date = usedDate
                    ),
                    isDepartureTab,
                    usedDate
                )
                result.collectLatest {
                    if (it is ViewState.Success) {
                        // Null fare or disabled-date lists become empty lists, so a missing list
                        // and an empty one compare as equal against formState.
                        val vellaLixList: List<MonthlyCheapest> =
                            it.data.monthlyCheapestFares.orEmpty()
                        val disabledDates: List<Date> = it.data.disabledDates.orEmpty()
                        // The state is only rewritten when the fare list or the disabled dates
                        // changed.
                        if (vellaLixList != formState.value.monthlyVellaLixList ||
                            disabledDates != formState.value.disabledDates
                        ) {
                            formState.value = formState.value.copy(
                                disabledDates = disabledDates,
                                monthlyVellaLixList = vellaLixList
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the calendar back to the departure tab and refetches with the request's original date.
     * Does nothing when the departure tab is already active.
     */
    fun enableRoundTrip() {
        if (formState.value.isDepartureTab) return
        formState.value = formState.value.copy(isDepartureTab = true)
        loadCurrencies()
        fetchVellaLix(true, searchParams?.date)
    }

    /**
     * Switches to the return tab only from the departure tab and only once a departure date
     * exists; otherwise the call has no effect.
     */
    fun disableRoundTrip() {
        with(formState.value) {
            if (isDepartureTab && departureDate != null) {
                formState.value = formState.value.copy(isDepartureTab = false)
                loadCurrencies()
                fetchVellaLix(false, searchParams?.date)
            }
        }
    }

    /**
     * On the departure tab, picking a date with no return date set, or a date after the current
     * return date, clears the return date and fare. On a round trip that reset also moves to the
     * return tab. For example, a round trip with no return date gives shouldResetReturnDate true
     * and selectedTab false, so fares are refetched from the picked date. On the return tab, a
     * pick only sets the return date and fare.
     */
    fun onDateSelected(selectedDate: Date, fareText: String?) {
        with(formState.value) {
            if (isDepartureTab) {
                val shouldResetReturnDate = returnDate == null || selectedDate.after(returnDate)
                val selectedTab = !(shouldResetReturnDate && isRoundTrip)
                if (selectedTab != formState.value.isDepartureTab) {
                    fetchVellaLix(selectedTab, DateFormatter.toLocalDate(selectedDate))
                }
                formState.value = formState.value.copy(
                    departureDate = selectedDate,
                    returnDate = if (shouldResetReturnDate) null else returnDate,
                    departureFareText = fareText,
                    returnFareText = if (shouldResetReturnDate) null else returnFareText,
                    isDepartureTab = selectedTab
                )
            } else {
                formState.value = formState.value.copy(
                    returnDate = selectedDate,
                    returnFareText = fareText
                )
            }
            loadCurrencies()
        }
    }

    /**
     * Always ends on the departure tab with the return date cleared. A round trip also clears the
     * departure date, while a one-way trip keeps it.
     */
    fun onTripTypeChanged(isRoundTrip: Boolean) {
        // A refetch is needed only when leaving the return tab.
        if (!formState.value.isDepartureTab) {
            fetchVellaLix(true, searchParams?.date)
        }
        formState.value = formState.value.copy(
            departureDate = if (isRoundTrip) null else formState.value.departureDate,
            departureFareText = if (isRoundTrip) null else formState.value.departureFareText,
            returnDate = null,
            returnFareText = null,
            isRoundTrip = isRoundTrip,
            isDepartureTab = true
        )
        loadCurrencies()
    }

    fun clearCache() {
        vellaLixNoFlightCacheDataSource.reset()
    }

    /**
     * The callback from getRestrictedCurrencies is what refreshes uiState, so every formState
     * change is followed by this call.
     */
    fun loadCurrencies() {
        currencyDataSource.getRestrictedCurrencies(false) { currencyList, _, _, _ ->
            onCurrenciesLoaded(currencyList)
        }
    }

    private fun onCurrenciesLoaded(
        currencyList: ArrayList<CurrencyUIModel>
    ) {
        val selectedCurrency = currencyDataSource.selectedCurrency
        // Route info text is shown only when the remote-config flag is on and the selected
        // currency is in the restricted list just loaded.
        val isCurrencyToShowRemoteConfigOpen: Boolean = selectedCurrency in currencyList.map { it.code }
        val departurePortCode = if (formState.value.isDepartureTab) departureText else returnText
        val arrivalPortCode = if (formState.value.isDepartureTab) returnText else departureText
        // All display fields are recomputed from formState, and a missing date becomes empty text.
        // Approve needs both dates on a round trip but only the departure date on a one-way trip.
        // The tooltip shows on a round trip that has a departure date but no return date yet.
        uiState.update { state ->
            state.copy(
                isDepartureTab = formState.value.isDepartureTab,
                isRoundTrip = formState.value.isRoundTrip,
                departureDateText = formState.value.departureDate?.let {
                    DateFormatter.format(
                        it, DateFormatType.SIMPLE_WITH_DOT
                    )
                } ?: "",
                departureFareText = formState.value.departureFareText,
                returnDateText = formState.value.returnDate?.let {
                    DateFormatter.format(
                        it, DateFormatType.SIMPLE_WITH_DOT
                    )
                } ?: "",
                returnFareText = formState.value.returnFareText,
                isApproveButtonEnabled = if (formState.value.isRoundTrip)
                    formState.value.departureDate != null && formState.value.returnDate != null
                else
                    formState.value.departureDate != null,
                isRouteInfoTextVisible = RemoteConfig2.isVellaLixCalendarEnabled && isCurrencyToShowRemoteConfigOpen,
                departurePortCode = departurePortCode,
                arrivalPortCode = arrivalPortCode,
                showTooltip = formState.value.isRoundTrip &&
                        formState.value.departureDate != null &&
                        formState.value.returnDate == null
            )
        }
    }
}
