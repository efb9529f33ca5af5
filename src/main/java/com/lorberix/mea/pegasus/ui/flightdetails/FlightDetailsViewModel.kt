/*
 * Drives the flight details screen for one reservation. initialize stores the screen's model in
 * uiStateFlow, which the screen observes through uiState, and then starts two reads: the active
 * flight's travel details and the travel guide URLs of the arrival ports. Tab changes,
 * pull-to-refresh, later resumes and automated check-in updates all call loadFlightDetails again,
 * and each new read cancels the collection of the previous one. Card and error-layout actions
 * first set shared state in SsrFlowManager or CheckinSsrManager and then emit navigation events.
 * initialize must run first, because every read takes its PNR and flights from the stored model
 * and does nothing when they are missing.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import app.model3.SsrType2 as PGSSsrType
import app.privonex.AutomatedCheckinUIModel
import api.dto.AddMemberFlightOtpCheckResponse
import api.dto.CheckinFlight
import api.dto.CheckinSearchResponse
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.GetMemberReservationResponse
import api.dto.ObteMexRequest
import api.dto.RelatedPnr
import api.dto.TravelDetailsRequest
import api.dto.TravelDetailsResponse
import app.api2.SeatApi2
import app.calnetro.FlightDetailsUpdateType
import app.checkin.CheckinSsrManager
import app.checkin.flightlist.CheckinFlightListModel
import app.common.error.ResultException
import app.localization.LocalizedStrings
import app.model3.PgsReservationDetails
import cart.SsrCartManager
import app.navigation5.ContentModalType
import app.navigation5.NavigationEvent2
import app.navigation5.PgsNavigationEvent
import app.navigation5.UrlNavigationEvent
import app.network3.RetrofitProvider
import app.network3.collectResult
import app.membership2.MembershipActivityConfig
import app.reservation.SsrFlowManager
import app.skeleton.FlightDetailsUIModel
import app.skeleton.FlightDetailsUIState
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.api.model.OtpActionEnum
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.update.UpdateContactInfoActivity
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import contactinfo.UpdateContactInfoUIModel
import app.model3.ContactInfo2
import network.api.GetTravelGuideUrlsResponse
import otp.OtpFlowType
import otp.OtpModel
import retrofit2.Call
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.result.ViewState
import app.errors.DialogViewModel
import androidx.lifecycle.viewModelScope

/**
 * travelDetailsApi supplies the flight details flow, and dispatcher is the context in which the
 * collectors write the state flows, so a test can pass its own dispatcher.
 */
class FlightDetailsViewModel(
    private val travelDetailsApi: SeatApi2,
    val dispatcher: CoroutineDispatcher
) : DialogViewModel() {

    /**
     * Holds Idle until the first emission is collected.
     */
    private val flightDetailsFlow: MutableStateFlow<ViewState<TravelDetailsResponse>> =
        MutableStateFlow(ViewState.Idle)

    /**
     * Latest state of the automated check-in flow given to handleAutomatedCheckinFlow, including
     * Loading and Error states.
     */
    private val ssrFlow: MutableStateFlow<ViewState<AutomatedCheckinUIModel>> =
        MutableStateFlow(ViewState.Idle)

    /** The reservation read again after a service, a managed booking or a passenger separation. */
    internal val seatFlow: MutableStateFlow<ViewState<FilteredPnrResponse>> = MutableStateFlow(ViewState.Idle)
    internal val seatMapFlow: MutableStateFlow<ViewState<FilteredPnrResponse>> = MutableStateFlow(ViewState.Idle)

    /** The related reservation a tap on the PNR area reads. */
    internal val baggageFlow: MutableStateFlow<ViewState<FilteredPnrResponse>> = MutableStateFlow(ViewState.Idle)

    internal val ssrResponses: MutableStateFlow<ViewState<CheckinFlight>> = MutableStateFlow(ViewState.Idle)
    internal val checkInFlow: MutableStateFlow<ViewState<GetMemberReservationResponse>> = MutableStateFlow(ViewState.Idle)

    /** The check-in search the check-in action starts. */
    internal val seatMapResponseFlow: MutableStateFlow<ViewState<CheckinSearchResponse>> = MutableStateFlow(ViewState.Idle)
    internal val notificationsState: MutableStateFlow<ViewState<AddMemberFlightOtpCheckResponse>> =
        MutableStateFlow(ViewState.Idle)

    /**
     * The single mutable screen state. Every update copies the current value and replaces only its
     * own fields, so fields set by other handlers (refresh handler, sheets, guide URLs) survive
     * each update.
     */
    internal val uiStateFlow: MutableStateFlow<FlightDetailsUIState> =
        MutableStateFlow(FlightDetailsUIState())

    /** What the screen draws; only this view model changes it. */
    internal val uiState: StateFlow<FlightDetailsUIState> = uiStateFlow

    /** The list position the screen scrolls to once; null when no scroll is pending. */
    private val scrollPositionFlow = MutableStateFlow<Int?>(null)
    /**
     * The screen scrolls when this is non-null and then calls onScrolledToPosition, which resets
     * it to null so the scroll happens only once.
     */
    val scrollPosition: StateFlow<Int?> = scrollPositionFlow

    /**
     * Looked up again on each read, so it follows the current localized strings.
     */
    val toolbarTitle: String
        get() = LocalizedStrings.getString(R.string.torreNor_reservationDetails_title)

    /** One tab per flight: departure and arrival port codes. */
    val tabList: List<String>
        get() = uiStateFlow.value.uiModel.flightList.orEmpty().map {
            "${it.departureLocation?.portCode.orEmpty()} - ${it.arrivalLocation?.portCode.orEmpty()}"
        }

    /**
     * False until the first onScreenResumed call, which sets it to true.
     */
    private var resumedBefore = false

    /** The flight details read in progress; a newer read replaces it. */
    private var flightDetailsJob: Job? = null

    /** The OTP action the add-flight check asked for, answered by the OTP screen. */
    var pendingOtpAction: OtpActionEnum? = null
        private set

    /**
     * Read from the current state on every access, so it always reflects the model last passed to
     * initialize.
     */
    private val uiModel: FlightDetailsUIModel
        get() = uiStateFlow.value.uiModel

    /**
     * Takes the starting tab from the model and attaches the refresh handler to the
     * pull-to-refresh options before any load starts, so the first responses already find them in
     * the state.
     */
    internal fun initialize(uiModel: FlightDetailsUIModel) {
        uiStateFlow.value = uiStateFlow.value.copy(
            uiModel = uiModel,
            activeFlightIndex = uiModel.activeFlightIndex,
            pullToRefreshOptions = uiStateFlow.value.pullToRefreshOptions.copy(onRefresh = PullToRefreshFunction(this)),
        )
        // A pending scroll to the timeline row is recorded here; it stays until the screen reports
        // the scroll through onScrolledToPosition.
        if (uiModel.shouldScrollToInFlightDetails) {
            scrollPositionFlow.value = IN_FLIGHT_DETAILS_POSITION
        }
        onInit()
    }

    /** Reads the active flight's details and the travel guide of its ports. */
    fun onInit() {
        loadFlightDetails()
        loadTravelGuideUrls()
    }

    fun onScreenResumed() {
        // The first resume follows initialize, which has just loaded; later ones come back from
        // another screen (a service bought, check-in done) and read the flight again.
        if (resumedBefore) loadFlightDetails()
        resumedBefore = true
    }

    fun onScrolledToPosition() {
        scrollPositionFlow.value = null
    }

    /**
     * The index must be stored before loading, because loadFlightDetails reads the flight from
     * activeFlightIndex; reversing the two lines would reload the previous tab's flight.
     */
    fun onTabPositionChanged(position: Int) {
        uiStateFlow.value = uiStateFlow.value.copy(activeFlightIndex = position)
        loadFlightDetails()
    }

    /**
     * isRefreshing goes back to false only when the read ends in a response or an error; while the
     * state is Loading the indicator stays on.
     */
    fun onPullToRefresh() {
        val state = uiStateFlow.value
        uiStateFlow.value = state.copy(pullToRefreshOptions = state.pullToRefreshOptions.copy(isRefreshing = true))
        loadFlightDetails()
    }

    /**
     * A null infoCardOptions means no info card is shown.
     */
    fun removeInfoCard() {
        uiStateFlow.value = uiStateFlow.value.copy(infoCardOptions = null)
    }

    /** An open bottom sheet takes the back press. */
    fun shouldHandleBackPress(): Boolean = uiStateFlow.value.let {
        it.saveFlightBottomSheetOptions != null || it.onboardingBottomSheetOptions != null
    }

    /**
     * Closes both bottom sheets at once; the screen is expected to ask shouldHandleBackPress
     * before calling this.
     */
    fun handleBackPress() {
        uiStateFlow.value = uiStateFlow.value.copy(saveFlightBottomSheetOptions = null, onboardingBottomSheetOptions = null)
    }

    private fun loadFlightDetails() {
        // No request is made when the active index has no flight (for example index 1 with a
        // single flight), when there is no PNR info, or when the flight has no departureDateTime,
        // since that argument returns from the method. legId falls back to segmentId.
        val flight = uiModel.flightList?.getOrNull(uiStateFlow.value.activeFlightIndex) ?: return
        val pnrInfo = uiModel.pnrInfo ?: return
        val request = TravelDetailsRequest(
            pnrNo = pnrInfo.pnrNo.orEmpty(),
            surname = pnrInfo.surname.orEmpty(),
            legId = flight.legId ?: flight.segmentId,
            airline = flight.airline,
            flightNo = flight.flightNumber,
            departureDateTime = flight.departureDateTime ?: return,
            segmentId = flight.segmentId,
        )
        handleFlightDetailsResponseFlow(travelDetailsApi.getTravelDetails(request, TAG_FLIGHT_DETAILS))
    }

    private fun loadTravelGuideUrls() {
        // One request covers all flights, using each distinct arrival port once: flights to LHR,
        // IST and LHR ask for LHR and IST. The device language is sent with it.
        val ports = uiModel.flightList.orEmpty().mapNotNull { it.arrivalLocation?.portCode }.distinct()
        if (ports.isEmpty()) return
        val request = network.api.GetTravelGuideUrlsRequest(0L, java.util.Locale.getDefault().language, ports)
        val responses = cms.CmsRepositoryImpl(RetrofitProvider.getApi(com.lorberix.mea.pegasus.network.cms.CMSApi::class))
            .load(request, TAG_TRAVEL_GUIDE)
        viewModelScope.launch {
            SuccessOnlyFlow(responses).collect { CollectTravelGuideUrls(this@FlightDetailsViewModel).invoke(it) }
        }
    }

    fun handleFlightDetailsResponseFlow(responseFlow: Flow<ViewState<TravelDetailsResponse>>) {
        // Cancelling the previous job stops an older read from overwriting the state after a newer
        // one has started; collectLatest also drops the handling of an emission once a newer one
        // arrives.
        flightDetailsJob?.cancel()
        flightDetailsJob = viewModelScope.launch {
            responseFlow.collectLatest { travelDetailsResponse ->
                // Every emission is stored and reflected in the UI state on the given dispatcher
                withContext(dispatcher) {
                    flightDetailsFlow.value = travelDetailsResponse
                    // isLoading is true only while the latest state is Loading; Success, Error and
                    // Idle all clear it.
                    uiStateFlow.value =
                        uiStateFlow.value.copy(isLoading = travelDetailsResponse is ViewState.Loading)

                    // Idle and Loading change only flightDetailsFlow and isLoading.
                    if (travelDetailsResponse is ViewState.Success) {
                        onFlightDetailsResponse(travelDetailsResponse.data)
                    } else if (travelDetailsResponse is ViewState.Error) {
                        onFlightDetailsError()
                    }
                }
            }
        }
    }

    /**
     * Builds the flight card with callbacks bound to this view model (related PNR tap, baggage,
     * seat, bundle upgrade, action button), and clears any error layout and the refresh indicator
     * left by an earlier read.
     */
    private fun onFlightDetailsResponse(response: TravelDetailsResponse) {
        val state = uiStateFlow.value
        uiStateFlow.value = state.copy(
            travelDetailsResponse = response,
            flightDetailsCardOptions = app.calnetro.TorreNorMapper().createFlightCardUiModel(
                response, uiModelPnrNo = uiModel.pnrInfo?.pnrNo, pnrAreaOnFlightDetailClicked = ::pnrAreaFlightDetailClicked,
                onAddBaggageClick = { generalAddSsrClicked(PGSSsrType.BAGGAGE) }, onSelectSeatClick = { generalAddSsrClicked(PGSSsrType.SEAT) },
                onUpgradeBundleClick = ::handlePrivoNexAvailabilityNavigation, onActionButtonClick = ::onFlightDetailsCardActionButtonClicked,
            ),
            errorLayoutOptions = null,
            pullToRefreshOptions = state.pullToRefreshOptions.copy(isRefreshing = false),
        )
    }

    /** A failed read shows the error layout with its check-in, barcode and services actions. */
    private fun onFlightDetailsError() {
        // Only the error layout and the refresh flag change; the earlier travelDetailsResponse and
        // flight card stay in the state.
        val state = uiStateFlow.value
        uiStateFlow.value = state.copy(
            errorLayoutOptions = app.skeleton.FlightDetailsErrorLayoutOptions(
                onCheckinClicked = { ErrorCheckInHandler(this).eventPropertyDispatcher() },
                onZenvaLorClicked = { ErrorZenvaLorHandler(this).eventPropertyDispatcher() },
                onExtraServiceClicked = { ErrorExtraServiceHandler(this).eventPropertyDispatcher() },
            ),
            pullToRefreshOptions = state.pullToRefreshOptions.copy(isRefreshing = false),
        )
    }

    /**
     * No job is kept here, so each call adds its own collector. Only Success states lead to a new
     * flight details read.
     */
    fun handleAutomatedCheckinFlow(responseFlow: Flow<ViewState<AutomatedCheckinUIModel>>) {
        viewModelScope.launch {
            responseFlow.collectLatest { automatedCheckinUIModel ->
                withContext(dispatcher) {
                    ssrFlow.value = automatedCheckinUIModel

                    if (automatedCheckinUIModel is ViewState.Success) {
                        onAutomatedCheckinStatusResponse(automatedCheckinUIModel.data)
                    }
                }
            }
        }
    }

    /** The automated check-in status changed the flight: read it again. */
    private fun onAutomatedCheckinStatusResponse(@Suppress("UNUSED_PARAMETER") status: AutomatedCheckinUIModel) {
        loadFlightDetails()
    }

    /**
     * The stored items are what navigateToTravelGuidePage searches by arrival port.
     */
    fun onDataLoaded(response: GetTravelGuideUrlsResponse) {
        uiStateFlow.value = uiStateFlow.value.copy(travelGuideUrls = response.items)
    }

    /**
     * The reservation read again: it becomes the SSR flows' reservation. A related reservation
     * opens in its own flight details; every other update reads this flight again.
     */
    fun requestServices(response: FilteredPnrResponse, updateType: FlightDetailsUpdateType, totalPriceInMile: Int? = null) {
        // The reservation is stored for the SSR flows before the branch, so both the related-PNR
        // case and every other update type use it.
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(response))
        if (updateType == FlightDetailsUpdateType.RELATED_PNR) {
            val details = PgsReservationDetails(response)
            // The related reservation opens as a new screen with the same navigationFlow and the
            // flights and PNR info read from the response; this screen's state is left as it was.
            navigate(
                FlightDetailsFragment.createScreen(
                    FlightDetailsUIModel(
                        navigationFlow = uiModel.navigationFlow,
                        flightList = details.flights,
                        pnrInfo = details.pnrInfo,
                    )
                )
            )
        } else {
            loadFlightDetails()
        }
    }

    /** Reads the reservation again after the given update and hands it to requestServices. */
    fun refreshReservation(updateType: FlightDetailsUpdateType, totalPriceInMile: Int? = null) {
        // Does nothing without PNR info. The reservation is requested with the MMB filter, and
        // each state of the call (Loading, then Success or Error) goes to a
        // CollectFlightDetailsResult built with updateType, this view model and totalPriceInMile.
        val pnrInfo = uiModel.pnrInfo ?: return
        val call = RetrofitProvider.getApi(PnrSearchApi::class).getFilteredPnrByNo(
            FilteredPnrByNoRequest(pnrInfo.pnrNo.orEmpty(), pnrInfo.surname.orEmpty(), pnrId = pnrInfo.pnrId, filter = FlowTypeEnum.MMB)
        )
        viewModelScope.launch {
            call.asViewState(TAG_RESERVATION).collect { CollectFlightDetailsResult(updateType, this@FlightDetailsViewModel, totalPriceInMile).invoke(it) }
        }
    }

    fun pnrAreaFlightDetailClicked(relatedPnr: RelatedPnr) {
        // The related reservation is searched with its own PNR number and ID but this
        // reservation's surname; a related PNR without a number is ignored.
        val pnrNo = relatedPnr.pnrNo ?: return
        val call = RetrofitProvider.getApi(PnrSearchApi::class).getFilteredPnrByNo(
            FilteredPnrByNoRequest(pnrNo, uiModel.pnrInfo?.surname.orEmpty(), pnrId = relatedPnr.pnrId, filter = FlowTypeEnum.MMB)
        )
        viewModelScope.launch {
            call.asViewState(TAG_RELATED_PNR).collect { CollectRelatedPnrState(this@FlightDetailsViewModel).invoke(it) }
        }
    }

    internal fun generalAddSsrClicked(ssrType: PGSSsrType) {
        // requestSsr is a suspending function, so the click starts it in viewModelScope.
        viewModelScope.launch {
            requestSsr(ssrType)
        }
    }

    /** Opens the service's screen with this reservation, as the main menu's SSR entries do. */
    private suspend fun requestSsr(ssrType: PGSSsrType) {
        // Each service type chooses a flowType value and a target screen; any type not listed
        // opens OtherSsrActivity with the same value 4 that MEAL uses.
        val (flowType, screen) = when (ssrType) {
            PGSSsrType.SEAT -> 3 to SeatActivity.createIntent()
            PGSSsrType.MEAL -> 4 to MealActivity.createNavigationEvent()
            PGSSsrType.BAGGAGE -> 5 to BaggageActivity.createNavigation()
            PGSSsrType.IFE -> 18 to IFEActivity.createIntent()
            else -> 4 to OtherSsrActivity.createIntent()
        }
        // flowType is written before the event is handled, so the opened screen already finds it
        // in the reservation info.
        SsrFlowManager.getReservationInfo().flowType = flowType
        navigationEventOwner.handleEvent(screen)
    }

    private fun onRefundSeatClicked() {
        viewModelScope.launch {
            // Navigation waits until the seat charges are cleared.
            SsrCartManager.removeSsrTypes(listOf(PGSSsrType.SEAT))
            navigationEventOwner.handleEvent(SeatActivity.createIntent())
        }
    }

    /** Starts check-in for this reservation, as the check-in entry does. */
    fun onErrorCheckInClicked() {
        val pnrInfo = uiModel.pnrInfo ?: return
        // Both managers are reset before the new check-in values are written; resetting after
        // these assignments would erase the flowType, PNR number and surname just set.
        CheckinSsrManager.resetCheckin()
        SsrFlowManager.reset()
        SsrFlowManager.reservationInfo.flowType = 6
        CheckinSsrManager.checkinInfo.pnrNo = pnrInfo.pnrNo.orEmpty()
        CheckinSsrManager.checkinInfo.surname = pnrInfo.surname.orEmpty()
        val call = RetrofitProvider.getApi(CheckinApi::class)
            .retrieveCheckinFlights(ObteMexRequest(pnrInfo.pnrNo.orEmpty(), pnrInfo.surname.orEmpty(), true))
        viewModelScope.launch {
            // Each state of the check-in flights call, tagged TAG_CHECK_IN on error, goes to a
            // TabFlowCollector built with this view model.
            call.asViewState(TAG_CHECK_IN).collect { TabFlowCollector(this@FlightDetailsViewModel).invoke(it) }
        }
    }

    /** The check-in search: the open flights go to the check-in flight list. */
    fun onSeatResponse(response: CheckinSearchResponse) {
        // The open flights are stored in the check-in info before navigating, so the flight list
        // screen and later check-in steps read the same list.
        CheckinSsrManager.checkinInfo.updateMultipleFlights(response.checkinOpenFlightList)
        navigate(CheckInFlightListActivity.createRoute(CheckinFlightListModel.fromUnavailableFlights(response)))
    }

    /** One flight of the check-in search: the check-in flight list for it alone. */
    fun onSsrResponse(flight: CheckinFlight) {
        // A single flight is wrapped as a search response whose open list holds only that flight
        // and whose second list is empty.
        onSeatResponse(CheckinSearchResponse(listOf(flight), emptyList()))
    }

    /** The member's reservations: this one becomes the SSR flows' reservation. */
    fun onCheckInResponse(response: GetMemberReservationResponse) {
        // The first member reservation whose PNR number equals this screen's is picked; when none
        // matches, null is passed on unchanged.
        val member = response.memberPnrList?.firstOrNull { it.pnrInfo?.pnrNo == uiModel.pnrInfo?.pnrNo }
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(member))
        loadFlightDetails()
    }

    fun onErrorZenvaLorClicked() {
        navigate(PgsNavigationEvent(contentModalType = ContentModalType.MOBILE_BARCODE_LIST))
    }

    fun onErrorExtraServiceClicked() {
        // The flowType value 18 is the same one requestSsr uses for IFE, but here the general
        // OtherSsrActivity screen opens.
        SsrFlowManager.getReservationInfo().flowType = 18
        navigate(OtherSsrActivity.createIntent())
    }

    fun navigateToUpdateContactInfoPage() {
        // pnrInfo may be null and is passed as is; the flights are handed over as a new ArrayList,
        // or null when the model has none.
        val pnrInfo = uiModel.pnrInfo
        navigate(
            UpdateContactInfoActivity.newIntent(
                UpdateContactInfoUIModel(),
                pnrInfo?.pnrId,
                pnrInfo,
                pnrInfo,
                uiModel.flightList?.let { ArrayList(it) },
            )
        )
    }

    fun navigateToPrivoNexAvailabilityPage() {
        navigate(PgsNavigationEvent(contentModalType = ContentModalType.MANAGE_BOOKING_BUNDLE_UPGRADE_AVAILABILITY))
    }

    /** A restricted reservation asks for login before the bundle upgrade. */
    fun handlePrivoNexAvailabilityNavigation() {
        // isPnrRestricted comes from the current UI state, so the choice reflects the latest value
        // stored there.
        if (uiStateFlow.value.isPnrRestricted) onAuthRequiredButtonClicked() else navigateToPrivoNexAvailabilityPage()
    }

    /** Opens the travel guide of the active flight's arrival port. */
    fun navigateToTravelGuidePage() {
        // Nothing opens when the guide URLs are not loaded yet or none matches the port: with the
        // active flight arriving at LHR and guide items only for IST, slug is null and the method
        // returns.
        val port = uiModel.flightList?.getOrNull(uiStateFlow.value.activeFlightIndex)?.arrivalLocation?.portCode
        val slug = uiStateFlow.value.travelGuideUrls?.firstOrNull { it.portCode == port }?.slug ?: return
        viewModelScope.launch { urlNavigationOwner.emitUrlType(UrlNavigationEvent(slug)) }
    }

    fun onLoginButtonClicked() {
        // Same membership screen as onAuthRequiredButtonClicked; only that one sets actAsModal.
        navigate(MembershipActivity.launcher.createIntent(isRegistered = true, config = MembershipActivityConfig()))
    }

    /** A restricted reservation: login, and back to this page afterwards. */
    fun onAuthRequiredButtonClicked() {
        navigate(MembershipActivity.launcher.createIntent(isRegistered = true, config = MembershipActivityConfig(actAsModal = true)))
    }

    /** The card's action: the bundle upgrade when the reservation may have it. */
    fun onFlightDetailsCardActionButtonClicked() {
        handlePrivoNexAvailabilityNavigation()
    }

    fun allTripsButtonClicked() {
        navigate(HomePageActivity.createIntent())
    }

    /** The add-flight check asked for an OTP: the OTP screen of that flow. */
    fun onOtpAction(action: OtpActionEnum, flowType: OtpFlowType) {
        // The action is stored before the OTP screen opens, so it is still readable when the OTP
        // result comes back. The OTP model uses a two-minute time and an empty ContactInfo2.
        pendingOtpAction = action
        navigate(OtpActivity.buildIntent(OtpModel(timeInMinutes = 2, type = flowType, contactInfo = ContactInfo2())))
    }

    private fun navigate(event: NavigationEvent2) {
        // Every event is sent from its own coroutine in viewModelScope, so plain click handlers
        // can call this and the event is dropped once the scope is cancelled.
        viewModelScope.launch { navigationEventOwner.handleEvent(event) }
    }

    /**
     * A cold flow: the call is made only when the flow is collected. It emits Loading first, then
     * either one Success with the response data or one Error that wraps the error and carries the
     * given tag.
     */
    private fun <T> Call<T>.asViewState(tag: String): Flow<ViewState<T>> = flow {
        emit(ViewState.Loading)
        collectResult({ emit(ViewState.Success(it.data)) }, { emit(ViewState.Error(ResultException(it.error), tag)) })
    }

    companion object {
        /**
         * Each request sends its own tag with its errors, so the handler of an Error can tell
         * which read failed.
         */
        private const val TAG_FLIGHT_DETAILS = "flightDetails"
        private const val TAG_TRAVEL_GUIDE = "travelGuideUrls"
        private const val TAG_RESERVATION = "flightDetailsReservation"
        private const val TAG_RELATED_PNR = "relatedPnr"
        private const val TAG_CHECK_IN = "flightDetailsCheckIn"

        /** The timeline's place in the success layout's list (header, card, timeline). */
        const val IN_FLIGHT_DETAILS_POSITION = 2
    }
}
