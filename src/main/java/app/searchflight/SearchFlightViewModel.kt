/*
 * Runs a flight search screen for an existing reservation: it fills in the departure and arrival
 * ports from the first and last segments, takes port and date choices back from picker screens
 * through onActivityResult, and writes each choice into the fareOptions of the SelectionStore
 * session. Three state flows, for ports, dates and the shown campaign, are combined into uiState
 * for the view. Choosing ports fetches the no-flight dates for that route. A search checks the
 * inputs, then either sends group sales to the web or loads currencies, resets the session's
 * flights and opens booking.
 */
package app.searchflight

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import api.dto.TranslatableString
import analytics3.Analytics
import app.campaign.details.CampaignDetailUIModel
import app.campaign2.Campaign
import app.common.result.ViewState
import app.config.RemoteConfigManager2
import app.date.DateFormatType
import app.errors.DialogViewModel
import app.flight.analytics.SearchFlightAnalytics
import app.flights.DailyFlightStore
import app.flights.departure.ReturnFlightHelper
import app.flow2.UrlBuilder
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.model3.PassengerCount
import app.navigation5.UrlWithDialogEvent
import app.pnr.usecase.VellaLixByRouteUseCase
import app.pnr.usecase.GenericCampaignsUseCase
import app.port.model.PortContentUIModel
import app.portselection.PortSelectionUIModel
import app.remoteconfig.RemoteConfig2
import app.reservation.ReservationInfoProvider
import app.ui.dialog.ShowErrorDialog
import app.util4.DateFormatter
import app.util4.orZero
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.dateselection.SearchFlightDateSelectionActivity
import com.lorberix.mea.pegasus.ui.home.campaigns.detail.CampaignDetailActivity
import com.lorberix.mea.pegasus.ui.portselection.PortSelectionActivity
import com.renbefen.pegasus.R
import currency2.CurrencyRepository2
import flight.search.ui.FlightDateSelectionUiModel
import flight.search.ui.PortSelectionUiModel
import flightsearch.NoFlightDates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast
import ticketinfo.presenter.BundleSelection
import ticketinfo.presenter.SelectionStore

class SearchFlightViewModel(
    private val getNoFlightDatesUseCase: VellaLixByRouteUseCase,
    private val getGenericCampaignsUseCase: GenericCampaignsUseCase,
    private val uriHelper: UrlBuilder,
    private val analyticsHelper: SearchFlightAnalytics,
    private val reservationInfoManager: ReservationInfoProvider,
    private val ticketInfoManager: SelectionStore,
    private val currencyDataSource: CurrencyRepository2
) : DialogViewModel() {

    /**
     * Runs createInitialPorts during construction, before the init block. It also writes the ports
     * into fareOptions; initializeSession later copies them again.
     */
    private val portsState = MutableStateFlow(createInitialPorts())

    /**
     * Starts as one-way with no dates. The no-flight date lists are filled in later by
     * loadCampaigns.
     */
    private val datesState = MutableStateFlow(
        FlightDateSelectionUiModel(
            isRoundTrip = false,
            forceOneWay = true
        )
    )

    /**
     * Holds the single campaign picked by updateCampaigns, or null when none qualifies or
     * campaigns are switched off.
     */
    private val campaignState = MutableStateFlow<Campaign?>(null)

    /**
     * Receives true when a currency load succeeds, just before the booking screen opens.
     */
    private val isLoading = MutableSharedFlow<Boolean>()
    val loadingState: SharedFlow<Boolean> = isLoading.asSharedFlow()

    /**
     * Keeps the combined upstream running for 5 seconds after the last subscriber leaves, so a
     * short gap does not restart it. The initial state calls createSearchParams, which also stores
     * the passenger count in fareOptions.
     */
    val uiState: StateFlow<ReissueUIState> =
        combineSearchState(portsState, datesState, campaignState)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                ReissueUIState(passengerCount = createSearchParams())
            )

    /**
     * Built on first use and shared by every getSearchTracker call.
     */
    private val searchFlightSessionHelper by lazy { createSearchTracker() }

    /**
     * Holds the route key of the last no-flight date query, so that choosing the same ports again
     * sends no new request.
     */
    private var lastQueriedLocationsKey: String = ""

    /**
     * Holds the running no-flight date fetch, so that a fetch for a new route cancels the old one.
     */
    private var noFlightDatesJob: Job? = null

    /**
     * Runs after all property initializers, so portsState already holds the reservation's ports
     * when initializeSession copies them into the new session.
     */
    init {
        initializeSession()
        observeCampaigns()
    }

    private fun createSearchTracker() = ReturnFlightHelper()

    private fun getSearchTracker() = searchFlightSessionHelper

    /**
     * Builds the count from the reservation's payment details and writes it into fareOptions on
     * every call. Callers that only read the paying count still refresh the stored count.
     */
    private fun createSearchParams(): PassengerCount {
        val passengerCount =
            PassengerCount(reservationInfoManager.reservationInfo.paymentDetails)

        ticketInfoManager.load().fareOptions.passengerCount = passengerCount

        return passengerCount
    }

    /**
     * With no cached return date, no departure is counted as late.
     */
    private fun isAfterReturnDate(date: Date): Boolean {
        val returnDate = ticketInfoManager.load().fareOptions.cachedReturnDate

        return when (returnDate) {
            null -> false
            else -> {
                date.after(returnDate)
            }
        }
    }

    /**
     * Combined with isSellPnrWithinLimits in redirectGroupPnrIfNeeded, so any SELLPNR booking with
     * at least groupMinCount paying passengers is redirected. For example, with a minimum of 10
     * and a limit of 25: 8 passengers stay in the app, 12 are caught here in the within-limits
     * check, and 30 are caught by this check.
     */
    private fun isSellPnrAboveLimit(): Boolean {
        return createSearchParams().getPayingCount().orZero() > RemoteConfig2.groupRezvInstantPaxLimit &&
                reservationInfoManager.reservationInfo.paymentOperationType == PaymentOperationType.SELLPNR
    }

    private fun isSellPnrWithinLimits(): Boolean {
        val payingCount = createSearchParams().getPayingCount().orZero()
        return payingCount >= RemoteConfig2.groupMinCount &&
                payingCount <= RemoteConfig2.groupRezvInstantPaxLimit &&
                reservationInfoManager.reservationInfo.paymentOperationType == PaymentOperationType.SELLPNR
    }

    /**
     * Navigation events are sent from a coroutine because handleEvent is called inside
     * viewModelScope.launch.
     */
    private fun openBookingScreen() {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                BookingActivity.buildLaunchParams(
                    "",
                    "",
                    true
                )
            )
        }
    }

    /**
     * Ignores a cancelled picker or a result without a departure date, so the existing dates stay
     * as they were.
     */
    private fun applySelectedDates(dateUIModel: FlightDateSelectionUiModel?) {
        if (dateUIModel == null || dateUIModel.departureDate == null) return
        applyDatesToBooking(dateUIModel)
        datesState.value = dateUIModel
    }

    /**
     * The first port is the departure and the second the arrival. swapPorts relies on this order
     * when it passes the pair reversed.
     */
    private fun applySelectedPorts(ports: Pair<PortContentUIModel, PortContentUIModel>) {

        Analytics.trackDeparturePort(ports.first.portCode)
        Analytics.trackArrivalPort(ports.second.portCode)
        analyticsHelper.adjustAnalyticsHelper.trackSearchLeg(ports.first.portCode, ports.second.portCode)

        val flightSearch = ticketInfoManager.load().fareOptions
        flightSearch.departurePort = ports.first
        flightSearch.returnPort = ports.second

        // Reads the ports back from fareOptions, so the UI shows the values the session holds.
        portsState.update {
            it.copy(
                departure = flightSearch.departurePort,
                arrival = flightSearch.returnPort
            )
        }

        val departureCode = flightSearch.departurePort?.portCode.orEmpty()
        val arrivalCode = flightSearch.returnPort?.portCode.orEmpty()
        // Reloads the no-flight dates for the new route. loadCampaigns skips the call when the
        // route key has not changed.
        loadCampaigns(departureCode, arrivalCode)
    }

    /**
     * Writes the chosen dates into fareOptions as Date values and as local dates, and keeps
     * roundTrip false. A departure after the cached return date first clears the tracker's
     * selected date.
     */
    fun applyDatesToBooking(dateUIModel: FlightDateSelectionUiModel) {
        val departureDate = dateUIModel.departureDate ?: return
        if (isAfterReturnDate(departureDate)) getSearchTracker().resetSelectedDate()
        with(ticketInfoManager.load().fareOptions) {
            this.departureDate = departureDate
            returnDate = dateUIModel.returnDate
            roundTrip = false
            currentDepartureDate = DateFormatter.toLocalDate(departureDate)
            currentReturnDate = dateUIModel.returnDate?.let(DateFormatter::toLocalDate)
            Analytics.trackDepartureDate(currentDepartureDate)
            Analytics.trackReturnDate(currentReturnDate)
        }
    }

    /**
     * Runs at search time. A successful load stores the selected currency as the sessionId, clears
     * the chosen flights, traveler info and price, rebuilds the local dates from the stored dates,
     * resets the tracker and opens booking. A failed load shows an error dialog instead.
     */
    private fun registerCurrencyListener() {
        currencyDataSource.fetchCurrencies { _, success, _ ->
            if (success) {
                // The callback is not a suspend function, so the emit is launched in
                // viewModelScope.
                viewModelScope.launch { isLoading.emit(true) }

                ticketInfoManager.load().sessionId = currencyDataSource.selectedCurrency

                ticketInfoManager.load().apply {
                    // Clearing a flight also clears its bundle.
                    departureFlight = null
                    returnFlight = null
                    travelerInfo = null
                    priceBreakdown = FareAmount()
                    fareOptions.currentDepartureDate = fareOptions.departureDate?.let(DateFormatter::toLocalDate)
                    fareOptions.currentReturnDate = fareOptions.returnDate?.let(DateFormatter::toLocalDate)
                }

                // Clears the daily flight cache so that booking does not show flights loaded under
                // the previous currency.
                DailyFlightStore.clearAll()
                getSearchTracker().subscribeBookingStart()
                getSearchTracker().resetSelectedDate()
                openBookingScreen()
            } else {
                viewModelScope.launch { dialogDelegateOwner.send(ShowErrorDialog()) }
            }
        }
    }

    /**
     * Passes both current ports so the picker can show them, plus a flag for which field is being
     * edited. The request code lets onActivityResult send the result to applySelectedPorts.
     */
    fun openPortSelection(isDeparturePort: Boolean) {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                PortSelectionActivity.createIntent(
                    PortSelectionUIModel(
                        selectedFromPortContent = portsState.value.departure,
                        selectedToPortContent = portsState.value.arrival,
                        isEditingFromField = isDeparturePort
                    )
                )
                    .apply { requestCode = REQUEST_CODE_PORT_SELECTION }

            )
        }
    }

    fun onArrivalPortMissing() = openPortSelection(isDeparturePort = false)

    fun onDeparturePortMissing() = openPortSelection(isDeparturePort = true)

    fun onDatesMissing() = openDateSelection()

    /**
     * Returns true when the booking is sent to the web. The URL is built from the current
     * fareOptions and shown with a localized message, and onSearchClicked then skips the in-app
     * booking path.
     */
    fun redirectGroupPnrIfNeeded(): Boolean {
        val shouldRedirect = isSellPnrWithinLimits() || isSellPnrAboveLimit()

        if (shouldRedirect) {
            viewModelScope.launch {
                val url = uriHelper.buildBookingUri(ticketInfoManager.load().fareOptions)
                val message = LocalizedStrings.getString(
                    id = R.string.general_groupPnrRedirectionToWeb_message
                )

                urlNavigationOwner.emitUrlType(
                    UrlWithDialogEvent(
                        url = url.toString(),
                        dialogMessage = message
                    )
                )
            }
        }

        return shouldRedirect
    }

    /**
     * Replaces the stored selection with a new BundleSelection and sets it up from the
     * reservation: the currency becomes the sessionId, the trip is one-way, the reservation's flow
     * type becomes the step, and the current ports are copied in. createSearchParams then stores
     * the passenger count in the new selection.
     */
    fun initializeSession() {
        ticketInfoManager.clear()
        ticketInfoManager.save(BundleSelection(true))
        ticketInfoManager.load().apply {
            sessionId = reservationInfoManager.reservationInfo.paymentDetails?.currency!!
            fareOptions.roundTrip = false
            // The booking screens read the reissue flow from the session's step.
            step = reservationInfoManager.reservationInfo.flowType
            fareOptions.departurePort = portsState.value.departure
            fareOptions.returnPort = portsState.value.arrival
        }
        createSearchParams()
        Analytics.trackSessionStart(true)
    }

    /**
     * Runs only when the remote config flag is on. Only Success states update the campaign, so
     * loading and error states leave the last one in place.
     */
    fun observeCampaigns() {
        if (RemoteConfigManager2.getBoolean("remoteConfigSearchFlightShouldDisplayCampaign")) {
            viewModelScope.launch {
                getGenericCampaignsUseCase
                    .execute()
                    .collectLatest { state ->
                        if (state is ViewState.Success) {
                            updateCampaigns(state.data)
                        }
                    }
            }
        }
    }

    /**
     * With no segment ids or no matching segment, the port stays null, and validateSearchInput
     * later opens the picker for it.
     */
    fun createInitialPorts(): PortSelectionUiModel {
        val reservationInfo = reservationInfoManager.reservationInfo

        val segmentIds = reservationInfo.segmentIds
        val firstSegment = reservationInfo.findSegmentById(segmentIds?.firstOrNull())
        val lastSegment = reservationInfo.findSegmentById(segmentIds?.lastOrNull())

        val departurePort = firstSegment?.departureLocation?.let { PortContentUIModel(it) }
        val arrivalPort = lastSegment?.arrivalLocation?.let { PortContentUIModel(it) }

        ticketInfoManager.load().fareOptions.apply {
            this.departurePort = departurePort
            returnPort = arrivalPort
        }

        return PortSelectionUiModel(
            departure = departurePort,
            arrival = arrivalPort
        )
    }

    /**
     * Stops at the first missing input, which has already opened its picker. A valid search saves
     * the route as a recent search and then either redirects to the web or starts the currency
     * load.
     */
    fun onSearchClicked() {
        if (!validateSearchInput()) return

        trackSearchStart()

        val departureCode = portsState.value.departure?.portCode.orEmpty()
        val arrivalCode = portsState.value.arrival?.portCode.orEmpty()

        getSearchTracker().saveRecentSearch(departureCode, arrivalCode)

        if (!redirectGroupPnrIfNeeded()) {
            registerCurrencyListener()
        }

        analyticsHelper.searchFlightAppConnectHelper.sendSearchEvent(ticketInfoManager.load().fareOptions)
    }

    /**
     * Checks in a fixed order: departure port, arrival port, departure date, then a return date
     * only for round trips. Only the first missing item opens a picker.
     */
    fun validateSearchInput(): Boolean = when {
        portsState.value.departure == null -> false.also { onDeparturePortMissing() }
        portsState.value.arrival == null -> false.also { onArrivalPortMissing() }
        datesState.value.departureDate == null -> false.also { onDatesMissing() }
        datesState.value.returnDate == null && datesState.value.isRoundTrip -> false.also { onDatesMissing() }
        else -> true
    }

    /**
     * Fetches no-flight dates, not campaigns. The route key joins the two codes, so ports IST and
     * ESB give "IST-ESB". Swapping them gives "ESB-IST", which is queried again.
     */
    fun loadCampaigns(departurePortCode: String, arrivalPortCode: String) {

        val currentKey = "$departurePortCode-$arrivalPortCode"

        if (lastQueriedLocationsKey == currentKey) return
        lastQueriedLocationsKey = currentKey

        // Clears the old route's blocked dates at once, so they never show for the new route while
        // the request runs.
        datesState.update { current ->
            current.copy(
                disabledDepartureDates = emptyList(),
                disabledReturnDates = emptyList()
            )
        }

        // Cancels the previous fetch so a slow reply for an old route cannot overwrite the new
        // one.
        noFlightDatesJob?.cancel()
        noFlightDatesJob = viewModelScope.launch {
            getNoFlightDatesUseCase.execute(departurePortCode, arrivalPortCode)
                .collectLatest { state ->
                    if (state is ViewState.Success) {
                        val noFlightDates = NoFlightDates(state.data)
                        datesState.update { current ->
                            current.copy(
                                disabledDepartureDates = noFlightDates.departureNoFlightDateList.orEmpty(),
                                disabledReturnDates = noFlightDates.returnNoFlightDateList.orEmpty()
                            )
                        }
                    }
                }
        }
    }

    /**
     * Joins the localized label in medium weight with the interval in regular weight into one
     * styled string.
     */
    fun buildSaleDateLabel(
        context: Context,
        saleDateInterval: String
    ): SpannableString {
        val saleDateLabel = TextUtils.concat(
            TextSpans.concatStyled(
                context,
                LocalizedStrings.getString(
                    id = R.string.searchFlights_campaign_saleDate_label
                ) to R.style.PGSTextAppearance_FootnoteText_RobotoMedium_GreyBase
            ),
            TextSpans.concatStyled(
                context,
                saleDateInterval to R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase
            )
        )

        return SpannableString(saleDateLabel)
    }

    /**
     * The localized text uses the regular caption style, and each of the string's values is shown
     * in bold. When there are no values, no bold spans are added.
     */
    fun buildStyledTitle(
        context: Context,
        translatableString: TranslatableString
    ): SpannableString = TextSpans.buildStyledText(
        context = context,
        mainText = LocalizedStrings.getString(translatableString),
        mainTextStyle = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
        styleSpans = translatableString.values
            ?.map { value: String -> value to R.style.PGSTextAppearance_CaptionText_RobotoBold_GreyBase }
            .orEmpty()
    )

    /**
     * Starts from the current uiState value, so fields not set here, such as passengerCount, carry
     * over. Dates are formatted for display, and a missing port gives a ReissueUIPort with null
     * name and code.
     */
    fun combineSearchState(
        statePorts: Flow<PortSelectionUiModel>,
        stateDates: Flow<FlightDateSelectionUiModel>,
        stateCampaign: Flow<Campaign?>
    ): Flow<ReissueUIState> = combine(statePorts, stateDates, stateCampaign) { ports, dates, campaign ->
        uiState.value.copy(
            departureDate = dates.departureDate?.let {
                DateFormatter.format(
                    date = it,
                    dateFormatType = DateFormatType.SIMPLE_WITH_DOT_SHORT_DAY
                )
            },
            returnDate = dates.returnDate?.let {
                DateFormatter.format(
                    date = it,
                    dateFormatType = DateFormatType.SIMPLE_WITH_DOT_SHORT_DAY
                )
            },
            departurePort = ReissueUIPort(
                name = ports.departure?.portName,
                code = ports.departure?.portCode
            ),
            returnPort = ReissueUIPort(
                name = ports.arrival?.portName,
                code = ports.arrival?.portCode
            ),
            campaign = campaign
        )
    }

    fun openCampaignDetail(campaign: Campaign) {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                CampaignDetailActivity.createForUiModel(
                    uiModel = CampaignDetailUIModel.fromCampaign(campaign),
                    fromSearchFlight = true
                )
            )
        }
    }

    fun openDateSelection() {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                SearchFlightDateSelectionActivity.createNavigationEvent(
                    model = datesState.value,
                    requestCode = REQUEST_CODE_DATE_SELECTION
                )
            )
        }
    }

    /**
     * Does nothing unless both ports are set. Otherwise the swap goes through applySelectedPorts,
     * so analytics, fareOptions and the no-flight dates all follow the reversed route.
     */
    fun swapPorts() {
        val departure = portsState.value.departure
        val arrival = portsState.value.arrival
        if (departure != null && arrival != null) {
            applySelectedPorts(arrival to departure)
        }
    }

    fun trackSearchStart() {
        analyticsHelper.searchFlightSasAnalyticsHelper.sendSearchDetails(ticketInfoManager.load().fareOptions)
    }

    /**
     * Keeps only campaigns with a passenger count above zero and picks the one with the earliest
     * offlineDate, with missing dates sorted last. For example, with dates null, March 9 and March
     * 2, the March 2 campaign is shown. An empty list clears the campaign.
     */
    fun updateCampaigns(campaignResponse: List<Campaign>) {
        campaignState.value = campaignResponse
            .filter { it.passengerCount.orZero() > 0 }
            .sortedWith(compareBy(nullsLast(naturalOrder())) { it.offlineDate })
            .firstOrNull()
    }
    /**
     * Sends a successful picker result to the handler for its request code. A result without data,
     * or with an unknown request code, changes nothing.
     */
    override fun onActivityResult(result: g.a_2, requestCode: Int) {
        if (result.b() == Activity.RESULT_OK) {
            val data = result.a() ?: return
            when (requestCode) {
                REQUEST_CODE_PORT_SELECTION -> applySelectedPorts(PortSelectionActivity.parseResultPorts(data.extras))
                REQUEST_CODE_DATE_SELECTION -> applySelectedDates(SearchFlightDateSelectionActivity.getResultModel(data))
            }
        }
    }

    /**
     * The two request codes differ so that onActivityResult can tell the port picker and the date
     * picker apart.
     */
    companion object {
        private const val REQUEST_CODE_DATE_SELECTION = 65463
        private const val REQUEST_CODE_PORT_SELECTION = 65535
    }
}
