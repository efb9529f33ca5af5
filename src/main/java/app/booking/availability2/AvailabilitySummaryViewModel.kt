/*
 * Drives the summary step of flight availability: it builds the list of summary rows, asks for
 * flex availability and bundle upgrade suggestions, creates the easy PNR and sends the user on to
 * passenger info or the option screen. The usual path runs from onContinueClicked through
 * continueBooking, then either suggestBundle or addCreateEasyPnrRequest, then onEasyPnrCreated,
 * which leads to APIS document types or straight to continueToPassengerInfo. Every request is
 * collected on the IO dispatcher, and each emission is written on the main dispatcher into one of
 * five ViewState flows, which feed the shared error and loading flows. The booking data sits in
 * the global TicketInfoStore.ticketInfo, and parent must be set before any method that uses it.
 */
package app.booking.availability2

import analytics2.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.error2.TaggedError
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import app.connect.FlightAttributes
import app.errors.DialogViewModel
import app.booking.BookingFlightSelectionFragment
import app.bundle.PrivoNexModalType
import app.analytics6.BundleInfoEventData
import app.analytics6.FlightBundleInfo
import app.sydalin.PrivoNexUIModel
import com.lorberix.mea.pegasus.api.model.BookingStep
import com.lorberix.mea.pegasus.core.exception.DepartureFlightNullException
import com.lorberix.mea.pegasus.ui.booking.availability.summary.SummaryState
import com.lorberix.mea.pegasus.ui.booking.privoNex.PrivoNexFragment
import com.lorberix.mea.pegasus.ui.booking.freeze.JalteLixFragment
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import app.state.CounterState
import currency2.CurrencyListener
import currency2.CurrencyHelper
import app.dialog.ActionButtonDetails
import app.ui.dialog.ShowErrorDialog
import app.ui.dialog.ShowGenericDialog
import availability3.AvailabilityFlightUIModel
import api.dto.PrivoNexSuggestion
import api.dto.PrivoNexSuggestionRequest
import api.dto.CreateEasyPnrRequest
import api.dto.Fare
import api.dto.FlexAvailabilityRequest
import api.dto.FlightFlex
import api.dto.FlexAvailabilityResponse
import api.dto.GetApisTypeListRequest
import api.dto.GetApisTypeListResponse
import api.dto.OptionAvailabilityRequest
import api.dto.OptionAvailabilityResponse
import app.analytics10.FacebookEventLogger
import jaltelix.OptionUIModel
import jaltelix.JalteLixUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.localization.LocalizedStrings
import app.model3.CreateEasyPnrResponse
import app.model3.FareAmount
import app.model3.Option
import app.model3.PgsBundle
import app.model3.PgsFlight
import model.dateText
import model.routeText
import passengerinfo.PassengerInfosModel
import app.navigation5.MvpFragmentNavigationEvent
import app.settings.AppSettings
import app.reservation.SsrFlowManager
import app.bundle2.PgsBundleOffer
import ticketinfo.presenter.TicketInfoStore
import availability3.AvailabilityLegalInfoUiModel
import availability3.FlexStatus
import availability3.FlexUiModel
import availability3.FreezePriceUIModel
import availability3.SelectedFlightUiModel
import uimodel.SummaryDividerUiModel
import app.pnr.usecase.BoardingPassUseCase
import app.pnr.usecase.CabinBagUseCase
import app.pnr.usecase.CreateEasyPnrUseCase
import app.pnr.usecase.FareRequestUseCase
import app.pnr.usecase.PaymentStatusUseCase
import app.common.result.BooleanFlowProvider
import app.common.result.ViewState
import app.common.result.ViewStateProvider
import app.common.result.mergeStates

/**
 * Subclasses decide flex and return-flight support. The dispatchers are constructor parameters so
 * they can be replaced, and each of the five use cases writes into exactly one of the request
 * state flows below.
 */
abstract class AvailabilitySummaryViewModel(
    private val getApisTypeListUseCase: BoardingPassUseCase,
    private val createEasyPnrUseCase: CreateEasyPnrUseCase,
    private val searchFlexAvailabilityUseCase: PaymentStatusUseCase,
    private val searchOptionAvailabilityUseCase: CabinBagUseCase,
    private val suggestPrivoNexUseCase: FareRequestUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : DialogViewModel(), CurrencyListener, ViewStateProvider, BooleanFlowProvider {

    /**
     * This is non-null only while the latest flex response offered flex on at least one leg; a
     * flex request error sets it back to null. applyFlexSelection reads it to decide whether a leg
     * may be marked as flex added.
     */
    var flexUiModel: FlexUiModel? = null
        private set
    /**
     * This must be set through setParentPresenter before any summary, booking or navigation method
     * runs, or the lateinit access throws.
     */
    lateinit var parent: BookingFlightSelectionFragment
    override lateinit var subscription: sa0.b_2

    /**
     * This is set to true when a flex request starts, so a later onResumeRefresh only rebuilds the
     * summary instead of asking for flex again. Only onCurrencySelected and onCleared reset it.
     */
    private var isRefreshPending = false
    /**
     * This holds an accepted upgrade until its flex data arrives, and onFlexAvailabilityReceived
     * then creates the PNR with it. It is cleared when a PNR is created, when a PNR or option
     * request fails, and when the upgrade screen returns without a selection.
     */
    private var pendingPrivoNex: PrivoNexUIModel? = null
    /**
     * This is set once the upgrade screen has returned, so continueBooking does not ask for
     * suggestions a second time; onBundleUpdated(true) clears it.
     */
    private var isPrivoNexInProgress: Boolean = false
    /**
     * These are the options from the last option availability response, turned into rows by
     * showJalteLix.
     */
    private var upgradeItems: ArrayList<Option>? = null

    /**
     * The flow has no replay, so an event emitted while nothing collects it is lost. When
     * collectors exist, emit suspends until they have received the event, which is why emitEvent
     * launches a coroutine for it.
     */
    private val eventFlow = MutableSharedFlow<SummaryState>()
    val eventsFlow: SharedFlow<SummaryState> = eventFlow.asSharedFlow()

    /**
     * The last flex choice is remembered here so that a FlexUiModel rebuilt after a refresh keeps
     * it. It is forced to FLEX_NOT_ADDED when no leg offers flex.
     */
    private var flexStatus: FlexStatus = FlexStatus.FLEX_NOT_ADDED

    /**
     * Each request flow starts Idle and is overwritten by every emission of its request, so it
     * always shows the latest state of that call.
     */
    private val optionAvailabilityState =
        MutableStateFlow<ViewState<OptionAvailabilityResponse>>(ViewState.Idle)
    private val apisTypeListState = MutableStateFlow<ViewState<GetApisTypeListResponse>>(ViewState.Idle)
    private val easyPnrState = MutableStateFlow<ViewState<CreateEasyPnrResponse>>(ViewState.Idle)
    private val flexAvailabilityState = MutableStateFlow<ViewState<FlexAvailabilityResponse>>(ViewState.Idle)
    private val bundleSuggestionState =
        MutableStateFlow<ViewState<api.dto.PrivoNexSuggestionResponse>>(ViewState.Idle)

    /**
     * Built by mergeStates from this object and the five request states, and exposed as
     * viewStateFlow.
     */
    private val errors: SharedFlow<ViewState.Error> = mergeStates(
        this,
        this,
        optionAvailabilityState,
        apisTypeListState,
        easyPnrState,
        flexAvailabilityState,
        bundleSuggestionState
    )

    /**
     * This is true while any request is Loading. For example, if flex is Loading and the other
     * four are Success or Idle, it is true. stateIn starts it at false and keeps the upstream
     * running for 5000 ms after the last subscriber leaves.
     */
    private val isLoading: StateFlow<Boolean> = combine(
        optionAvailabilityState,
        apisTypeListState,
        easyPnrState,
        flexAvailabilityState,
        bundleSuggestionState
    ) { states -> states.any { it is ViewState.Loading } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    abstract fun isFlexAvailable(): Boolean
    abstract fun isReturnFlight(): Boolean

    /**
     * Whether the price-freeze offer is shown; the screens that can't freeze a fare turn it off.
     */
    open fun isPricingVisible(): Boolean = true

    /**
     * Tracking runs first. Suggestions are requested only when the upgrade screen has not returned
     * yet, the step is still 0 and the user is not an agency user. In every other case, such as an
     * agency user or step 8 after flex was declined, the PNR is created directly.
     */
    open fun continueBooking() {
        trackSelectedBundles()
        if (!isPrivoNexInProgress && TicketInfoStore.ticketInfo.step == 0 && !AppSettings.isAgencyUser()) {
            suggestBundle()
        } else {
            addCreateEasyPnrRequest()
        }
    }

    /**
     * A one-way trip always counts as the same airport, so it goes straight on. A round trip that
     * ends at another airport shows a dialog, and that dialog's continue button calls
     * continueBooking.
     */
    open fun onContinueClicked() {
        trackSelectedFlightsSummary()
        if (isSameAirportRoundTrip()) continueBooking() else showDifferentAirportWarning()
    }

    /**
     * The flex data is always refreshed. The upgrade flag is cleared only when the bundle really
     * changed, so the next continue asks for suggestions again.
     */
    open fun onBundleUpdated(isBundleChanged: Boolean) {
        refreshAvailability()
        if (isBundleChanged) {
            isPrivoNexInProgress = false
        }
    }

    /**
     * Delegates to parent; the summary is rebuilt later from the flights that parent exposes.
     */
    open fun onDepartureFlightSelected(departureFlight: PgsFlight) {
        parent.selectDeparture(departureFlight, false)
    }

    open fun onReturnFlightSelected(returnFlight: PgsFlight) {
        parent.selectReturn(returnFlight, false)
    }

    fun resetSelection() {
        this.clearParentSelection()
    }

    fun onLegalInfoClicked(legalInfoUrl: String) {
        emitEvent(SummaryState.ShowUrlState(legalInfoUrl))
    }

    fun onLegalPaymentInfoClicked(legalPaymentInfoUrl: String) {
        emitEvent(SummaryState.ShowUrlState(legalPaymentInfoUrl))
    }

    /**
     * Because the step is no longer 0, continueBooking skips the bundle suggestion, and
     * continueToPassengerInfo later reads the same step after the PNR is created.
     */
    fun onFlexDeclined() {
        emitEvent(SummaryState.ClearState)
        // Booking type 8 continues through option availability instead of passenger info
        TicketInfoStore.ticketInfo.step = 8
        this.onContinueClicked()
    }

    /**
     * While a flex refresh is pending, only the rows are rebuilt, so resuming does not start a
     * second flex request.
     */
    open fun onResumeRefresh() {
        if (isRefreshPending) {
            refreshSummary()
        } else {
            this.refreshAvailability()
        }
    }

    fun updateTotalAmount(amount: FareAmount?) {
        parent.applyPaymentAmount(amount)
    }

    /**
     * Rows are added in a fixed order: departure, return, flex, price freeze (only if
     * isPricingVisible), a divider, then legal info. A missing departure opens the error dialog,
     * but the list is still built and emitted without it.
     */
    fun updateSelectedFlights(
        departureFlight: SelectedFlightUiModel?,
        returnFlight: SelectedFlightUiModel?,
        flexUIModel: FlexUiModel?
    ) {
        val list = mutableListOf<Any>()
        when {
            departureFlight != null -> {
                list.add(departureFlight)
            }
            else -> {
                showDepartureFlightMissingError()
            }
        }
        returnFlight?.let { list.add(returnFlight) }
        flexUIModel?.let { list.add(flexUIModel) }
        if (isPricingVisible()) list.add(FreezePriceUIModel(R.string.flightDetails_freezeInformationRedesign_label))
        list.add(SummaryDividerUiModel())

        createLegalInfoUiModel()?.let { list.add(it) }
        emitEvent(SummaryState.UpdateSelectedFlightAdapterState(list))
        parent.refreshBooking()
    }

    private fun clearParentSelection() {
        parent.resetSelection()
    }

    /**
     * The shown model is updated, the status is remembered for later refreshes, and the flags are
     * written into the ticket. CounterState.secondFlag is true for every status except
     * FLEX_NOT_ADDED.
     */
    fun onFareStatusChanged(fare: Fare?, status: FlexStatus) {
        flexUiModel?.let { flexUiModelFields ->
            flexUiModelFields.flexStatus = status
            flexUiModelFields.refreshFlexStatus()
        }
        flexStatus = status
        applyFlexSelection(fare, status)
        CounterState.secondFlag = status != FlexStatus.FLEX_NOT_ADDED
    }

    /**
     * Launched so that non-suspending callers can emit, since emit may suspend until collectors
     * receive the event.
     */
    fun emitEvent(event: SummaryState) {
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    fun setParentPresenter(presenter: BookingFlightSelectionFragment) {
        parent = presenter
    }

    override fun subscribe2(disposable: sa0.b_2) {
        subscription = disposable
    }

    /**
     * A refreshed currency list leaves the selected currency, and so the summary, as it is.
     */
    override fun onUpdateCompleted() {
    }

    /**
     * Clearing the pending flag makes onResumeRefresh call refreshAvailability, so flex is
     * requested again in the new currency when flex is enabled.
     */
    override fun onCurrencySelected() {
        isRefreshPending = false
        onResumeRefresh()
    }

    /**
     * Builds one attribute map from the departure flight and bundle, adds login and BolPuan state,
     * and sends it as the selected flights summary event.
     */
    private fun trackSelectedFlightsSummary() {
        val departureFlight = TicketInfoStore.ticketInfo.departureFlight
        val departureBundle = TicketInfoStore.ticketInfo.departureBundle
        val attributes = FlightAttributes.getFlightAttributes(departureFlight, departureBundle, true, true)
        FlightAttributes.putLoginState(attributes)
        FlightAttributes.putBolPuanSelected(attributes)
        FlightAttributes.putFlightAttributes(
            attributes,
            TicketInfoStore.ticketInfo.departureFlight,
            TicketInfoStore.ticketInfo.departureBundle,
            true,
            true
        )
        FlightAttributes.putFlightAttributes(
            attributes,
            TicketInfoStore.ticketInfo.departureFlight,
            TicketInfoStore.ticketInfo.departureBundle,
            false,
            true
        )

        AppConnectManager.trackEvent(
            AnalyticsEvent.SELECTED_FLIGHTS_SUMMARY.eventName(), attributes
        )
    }

    /**
     * The request is built on the IO dispatcher from the current ticket. The HES code flag is true
     * if either leg needs it, and the suggestion flag is true only when a selected upgrade model
     * is passed. collectLatest cancels the handling of an older emission once a newer one arrives,
     * and a Success hands its data to onEasyPnrCreated.
     */
    fun addCreateEasyPnrRequest(
        isBundleUpgraded: Boolean = false,
        privoNexUIModel: PrivoNexUIModel? = null
    ) {
        viewModelScope.launch(ioDispatcher) {
            val ticketInfo = TicketInfoStore.ticketInfo
            val response = createEasyPnrUseCase.execute(
                CreateEasyPnrRequest(
                    ticketInfo.fareOptions.passengerCount.adultCount,
                    ticketInfo.buildPriceItems().map { it.toFareSelection() },
                    ticketInfo.departureFlight?.checkHesCode == true || ticketInfo.returnFlight?.checkHesCode == true,
                    CurrencyHelper.selectedCurrency,
                    false,
                    ticketInfo.fareOptions.passengerCount.childCount,
                    ticketInfo.fareOptions.passengerCount.infantCount,
                    ticketInfo.fareOptions.passengerCount.soldierCount,
                    ticketInfo.fareOptions.affiliate?.toAffiliateModel(),
                    AppSettings.isAgencyUser(),
                    null,
                    privoNexUIModel?.selected ?: false,
                    isBundleUpgraded,
                    BookingStep.BOOKING,
                    ticketInfo.buildPriceMap(),
                    ticketInfo.buildBundlePriceMap()
                )
            )
            response.collectLatest { state ->
                withContext(mainDispatcher) {
                    easyPnrState.value = state
                    if (state is ViewState.Success<*>) {
                        onEasyPnrCreated((state as ViewState.Success<CreateEasyPnrResponse>).data)
                    }
                }
            }
        }
    }

    /**
     * The warnings are shown one per line. The only button clears the ticket store and the parent
     * selection, then opens the home page, so the booking starts over.
     */
    fun showBundleWarnings(warnings: List<String>) {
        viewModelScope.launch {
            dialogDelegateOwner.send(ShowGenericDialog {
                it.setTitle(LocalizedStrings.getString(R.string.flightDetails_bundleContent_title))
                it.setMessage(warnings.joinToString(separator = "\n"))
                it.setMainImageResId(R.drawable.ic_alert)
                it.setPrimaryActionButtonDetails(
                    ActionButtonDetails(
                        text = LocalizedStrings.getString(R.string.general_continue_button), onAction = {
                            TicketInfoStore.clear()
                            clearParentSelection()
                            viewModelScope.launch {
                                navigationEventOwner.handleEvent(HomePageActivity.createIntent())
                            }
                        })
                )
                it.setSecondaryActionButtonDetails(null)
            })
        }
    }

    /**
     * The message has one line per leg; a missing leg gives an empty line. Continue goes on with
     * continueBooking, while Cancel has no action and just closes the dialog.
     */
    fun showDifferentAirportWarning() {
        val warningMsg = departureFlightInfo() + "\n" + returnFlightInfo()
        viewModelScope.launch {
            dialogDelegateOwner.send(ShowGenericDialog {
                it.setTitle(LocalizedStrings.getString(R.string.flightDetails_differentFlights_title))
                it.setMessage(warningMsg)
                it.setMainImageResId(R.drawable.ic_info_fdb814)
                it.setPrimaryActionButtonDetails(ActionButtonDetails(
                    text = LocalizedStrings.getString(R.string.general_continue_button), onAction = {
                        continueBooking()
                    })
                )
                it.setSecondaryActionButtonDetails(
                    ActionButtonDetails(
                        text = LocalizedStrings.getString(R.string.general_cancel_button)
                    )
                )
            })
        }
    }

    fun subscribeToEvents() {
        TicketInfoStore.throttledTrigger.A { refreshAvailability() }.bindDisposable()
    }

    /**
     * With flex disabled, the summary is rebuilt at once and the method returns without touching
     * isRefreshPending. Otherwise the request carries the departure chain, and the return chain or
     * null when there is no return flight, because collectFlightsWithBundles returns an empty list
     * for a null flight.
     */
    fun refreshAvailability() {
        if (!SsrFlowManager.isFlexEnabled()) {
            refreshSummary()
            parent.updateFlightIfNeeded()
            return
        }
        isRefreshPending = true
        viewModelScope.launch(ioDispatcher) {
            val response = searchFlexAvailabilityUseCase.execute(
                FlexAvailabilityRequest(
                    "AVAILABILITY",
                    CurrencyHelper.selectedCurrency,
                    TicketInfoStore.ticketInfo.fareOptions.passengerCount.getTotalCount(),
                    AppSettings.isAgencyUser(),
                    null,
                    collectFlightsWithBundles(
                        TicketInfoStore.ticketInfo.departureFlight, TicketInfoStore.ticketInfo.departureBundle
                    ),
                    collectFlightsWithBundles(
                        TicketInfoStore.ticketInfo.returnFlight, TicketInfoStore.ticketInfo.returnBundle
                    ).ifEmpty { null }
                )
            )
            response.collectLatest { state ->
                withContext(mainDispatcher) {
                    flexAvailabilityState.value = state
                    if (state is ViewState.Success<*>) {
                        onFlexAvailabilityReceived((state as ViewState.Success<FlexAvailabilityResponse>).data)
                    }
                }
            }
        }
    }

    /**
     * If departure flex is false and return flex is true, a model is built with the remembered
     * status. If neither leg offers it or both are null, the status and ticket flags are reset and
     * the model becomes null.
     */
    fun onFlexAvailabilityReceived(
        response: FlexAvailabilityResponse
    ) {
        val shouldShowFlexComponent =
            response.departureFlex?.flexAvailable == true || response.returnFlex?.flexAvailable == true
        flexUiModel = when {
            shouldShowFlexComponent -> FlexUiModel(response, flexStatus)

            else -> {
                flexStatus = FlexStatus.FLEX_NOT_ADDED
                applyFlexSelection(null, flexStatus)
                CounterState.secondFlag = false

                null
            }
        }
        refreshSummary()
        // When the refresh was caused by applyPrivoNex, the PNR is created here only after
        // the flex data for the upgraded bundles has arrived.
        pendingPrivoNex?.let { addCreateEasyPnrRequest(true, it) }
    }

    /**
     * Rows always come from parent's current summaries together with the latest flex model.
     */
    open fun refreshSummary() {
        updateSelectedFlights(parent.flightSummary, parent.bookingSummary, flexUiModel)
    }

    /**
     * A leg is marked as flex added only when the model offers flex on that leg and the status
     * covers it. For example, FLEX_ADDED_TO_RETURN gives departure false, and return true only if
     * return flex is available. With no model, both legs are false, and each connected flight
     * copies its leg's flag.
     */
    fun applyFlexSelection(fare: Fare?, flexStatus: FlexStatus?) {
        val ticketInfo = TicketInfoStore.ticketInfo
        val isAddedToAll = flexStatus == FlexStatus.FLEX_ADDED_TO_ALL
        ticketInfo.travelerInfo = fare
        ticketInfo.departureFlight?.flexAdded = (
            (flexUiModel?.departureFlex?.flexAvailable ?: false) &&
                (isAddedToAll || flexStatus == FlexStatus.FLEX_ADDED_TO_DEPARTURE)
        )
        ticketInfo.returnFlight?.flexAdded = (
            (flexUiModel?.returnFlex?.flexAvailable ?: false) &&
                (isAddedToAll || flexStatus == FlexStatus.FLEX_ADDED_TO_RETURN)
        )
        ticketInfo.departureFlight?.connectedFlight?.flexAdded = (
            ticketInfo.departureFlight?.flexAdded ?: false
        )
        ticketInfo.returnFlight?.connectedFlight?.flexAdded = (
            ticketInfo.returnFlight?.flexAdded ?: false
        )
        parent.refreshBooking()
    }

    /**
     * The request is built from the ticket at call time, and a Success moves on to
     * onBundleSuggestionsReceived.
     */
    fun suggestBundle() {
        viewModelScope.launch(ioDispatcher) {
            val response = suggestPrivoNexUseCase.execute(createPrivoNexSuggestionRequest())
            response.collectLatest { state ->
                withContext(mainDispatcher) {
                    bundleSuggestionState.value = state
                    if (state is ViewState.Success<*>) {
                        onBundleSuggestionsReceived((state as ViewState.Success<api.dto.PrivoNexSuggestionResponse>).data)
                    }
                }
            }
        }
    }

    /**
     * A null list is stored as an empty one, and the flow goes on either way.
     */
    fun onApisTypeListReceived(response: GetApisTypeListResponse) {
        val list = response.documentTypeList
        TicketInfoStore.documentTypeList = ArrayList(list ?: emptyList())
        continueToPassengerInfo()
    }

    /**
     * A null option list becomes empty, and the option screen still opens, with no rows.
     */
    fun onOptionAvailabilityReceived(response: OptionAvailabilityResponse) {
        val items = response.optionList?.map { Option(it) }.orEmpty()
        upgradeItems = ArrayList(items)
        showJalteLix()
    }

    open fun isUpgradeAllowed(): Boolean {
        return !AppSettings.isAgencyUser()
    }

    /**
     * Resets the pending flag before the base class clears the scope.
     */
    override fun onCleared() {
        isRefreshPending = false
        super.onCleared()
    }

    /**
     * Only the first offer decides. If it has bundle info, the upgrade screen opens with all
     * offers; if there is no offer or its list is empty, the PNR is created without an upgrade.
     */
    fun onBundleSuggestionsReceived(suggestions: api.dto.PrivoNexSuggestionResponse) {
        FacebookEventLogger.logContentView()
        val offers = suggestions.bundleOfferList.orEmpty().map { PgsBundleOffer(it) }
        val firstOffer = offers.firstOrNull()

        // The upgrade screen opens only when the first offer has bundles. Otherwise booking goes
        // straight on to PNR creation.
        if (!firstOffer?.bundleInfoList.isNullOrEmpty()) {
            trackSuggestedBundle(firstOffer)
            viewModelScope.launch {
                navigationEventOwner.handleEvent(
                    PrivoNexFragment.createIntent(
                        PrivoNexUIModel(offers, privoNexModalType = PrivoNexModalType.AVAILABILITY)
                    )
                )
            }
        } else {
            addCreateEasyPnrRequest()
        }
    }

    /**
     * Both legs use the first bundle of the offer for the name and services. The return entry
     * exists only for a round trip, and the last field is 1 when the leg has a connected flight,
     * otherwise 0.
     */
    fun trackSuggestedBundle(details: PgsBundleOffer?) {
        if (details == null) return
        val bundleName = details.bundleInfoList.firstOrNull()?.bundleName?.label

        val selectedCoGoAirport = TicketInfoStore.ticketInfo.departureFlight
        val selectedGoBackAirport = TicketInfoStore.ticketInfo.returnFlight
        val tracker = app.analytics6.AnalyticsTracker.campaignStateValue

        val depFlight = FlightBundleInfo(
            bundleName,
            containsSsr("CATERING", details),
            containsSsr("SEAT", details),
            containsSsr("PDIE", details),
            containsSsr("BAGGAGE", details),
            flightCode(selectedCoGoAirport),
            if (selectedCoGoAirport?.hasConnectedFlight == true) 1 else 0
        )
        val retFlight = if (TicketInfoStore.ticketInfo.fareOptions.roundTrip) {
            FlightBundleInfo(
                bundleName,
                containsSsr("CATERING", details),
                containsSsr("SEAT", details),
                containsSsr("PDIE", details),
                containsSsr("BAGGAGE", details),
                flightCode(selectedGoBackAirport),
                if (selectedGoBackAirport?.hasConnectedFlight == true) 1 else 0
            )
        } else null
        tracker.fromPrivoNex = BundleInfoEventData(depFlight, retFlight)
    }

    /**
     * Each leg uses its own selected bundle, and a missing bundle or SSR list counts as no
     * services. The result goes to fromAvailability, while trackSuggestedBundle fills
     * fromPrivoNex.
     */
    fun trackSelectedBundles() {
        val depBundle = TicketInfoStore.ticketInfo.departureBundle
        val returnBundle = TicketInfoStore.ticketInfo.returnBundle

        val selectedCoGoAirport = TicketInfoStore.ticketInfo.departureFlight
        val selectedGoBackAirport = TicketInfoStore.ticketInfo.returnFlight
        val tracker = app.analytics6.AnalyticsTracker.campaignStateValue

        val depFlight = FlightBundleInfo(
            depBundle?.bundleType,
            depBundle?.bundleSSRList?.any { it.code == "CATERING" } ?: false,
            depBundle?.bundleSSRList?.any { it.code == "SEAT" } ?: false,
            depBundle?.bundleSSRList?.any { it.code == "PDIE" } ?: false,
            depBundle?.bundleSSRList?.any { it.code == "BAGGAGE" } ?: false,
            flightCode(selectedCoGoAirport),
            if (selectedCoGoAirport?.hasConnectedFlight == true) 1 else 0
        )
        val retFlight = if (TicketInfoStore.ticketInfo.fareOptions.roundTrip) {
            FlightBundleInfo(
                returnBundle?.bundleType,
                returnBundle?.bundleSSRList?.any { it.code == "CATERING" } ?: false,
                returnBundle?.bundleSSRList?.any { it.code == "SEAT" } ?: false,
                returnBundle?.bundleSSRList?.any { it.code == "PDIE" } ?: false,
                returnBundle?.bundleSSRList?.any { it.code == "BAGGAGE" } ?: false,
                flightCode(selectedGoBackAirport),
                if (selectedGoBackAirport?.hasConnectedFlight == true) 1 else 0
            )
        } else null
        tracker.fromAvailability = BundleInfoEventData(depFlight, retFlight)
    }

    /**
     * Only the first bundle of the offer is checked; a missing bundle or SSR list gives false.
     */
    fun containsSsr(ssrCode: String, details: PgsBundleOffer): Boolean {
        return details.bundleInfoList.firstOrNull()?.bundleSSRList?.any { it.code == ssrCode } ?: false
    }

    /**
     * For a connected flight, the connected segment's airline and number are joined, for example
     * airline "XY" and number "123" give "XY123". The result is null when the flight is null, or
     * when it is flagged as connected but has no connected flight.
     */
    fun flightCode(pgsFlight: PgsFlight?): String? {
        var code: String? = null
        if (pgsFlight?.hasConnectedFlight == true) {
            pgsFlight.connectedFlight?.let { flight ->
                code = "${flight.airline}${flight.flightNumber}"
            }
        } else if (pgsFlight != null) {
            code = "${pgsFlight.airline}${pgsFlight.flightNumber}"
        }
        return code
    }

    /**
     * Gives "label date - route", or an empty string when there is no departure flight.
     */
    fun departureFlightInfo(): String {
        val flight = TicketInfoStore.ticketInfo.departureFlight ?: return ""
        return String.format(
            "%1\$s %2\$s - %3\$s",
            LocalizedStrings.getString(R.string.ssr_departure_label),
            flight.dateText(),
            flight.routeText()
        )
    }

    /**
     * Same format for the return leg; an empty string for a one-way trip.
     */
    fun returnFlightInfo(): String {
        val flight = TicketInfoStore.ticketInfo.returnFlight ?: return ""
        return String.format(
            "%1\$s %2\$s - %3\$s",
            LocalizedStrings.getString(R.string.ssr_return_label),
            flight.dateText(),
            flight.routeText()
        )
    }

    /**
     * Nothing happens until parent holds a PNR response. Step 8 goes to option availability, and
     * every other step logs add to cart and opens passenger info.
     */
    private fun continueToPassengerInfo() {
        val easyPnr = parent.flightResponse ?: return
        if (TicketInfoStore.ticketInfo.step == 8) {
            searchOptionAvailability(easyPnr)
        } else {
            AnalyticsTracker.trackEcommerce("Add to Cart", "Ticket", "add_to_cart")
            viewModelScope.launch {
                navigationEventOwner.handleEvent(
                    MvpFragmentNavigationEvent(PassengerInfosFragment.newInstance(PassengerInfosModel.create(easyPnr)))
                )
            }
        }
    }

    /**
     * The pending upgrade is dropped and parent gets the response before any branch runs. Warnings
     * win over APIS, and an empty or null nationality falls back to "TR". The total fare is
     * updated in every branch, even while the APIS request is still running.
     */
    fun onEasyPnrCreated(response: CreateEasyPnrResponse) {
        pendingPrivoNex = null
        parent.onResponseReceived(response)

        val warnings = response.bundleUnavailabilityWarningMessage
        val language = response.apisNationality.takeIf { !it.isNullOrEmpty() } ?: "TR"

        when {
            !warnings.isNullOrEmpty() -> showBundleWarnings(warnings)
            response.apisNeeded -> {
                val languageCode = language
                viewModelScope.launch(ioDispatcher) {
                    val result = getApisTypeListUseCase.execute(
                        GetApisTypeListRequest(languageCode, null)
                    )
                    result.collectLatest { state ->
                        withContext(mainDispatcher) {
                            apisTypeListState.value = state
                            if (state is ViewState.Success) {
                                onApisTypeListReceived(state.data)
                            }
                        }
                    }
                }
            }

            else -> continueToPassengerInfo()
        }

        updateTotalAmount(response.totalFare)
    }

    /**
     * The first option is preselected whenever there is at least one.
     */
    fun showJalteLix() {
        val jalteLixUiModelList = ArrayList<OptionUIModel>()
        for (item in upgradeItems ?: emptyList()) {
            jalteLixUiModelList.add(OptionUIModel(item))
        }
        if (jalteLixUiModelList.isNotEmpty()) {
            jalteLixUiModelList.first().selected = true
        }

        AnalyticsTracker.logItemEvent(
            "select_content",
            itemName = LocalizedStrings.getString(R.string.flightdetails_jalteLix_title),
            itemId = "Flex Upgrade"
        )

        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                MvpFragmentNavigationEvent(
                    JalteLixFragment.newInstance(JalteLixUiModel(jalteLixUiModelList))
                )
            )
        }
    }

    /**
     * A null PNR id is sent as an empty string. A Success stores the options and opens the option
     * screen.
     */
    fun searchOptionAvailability(e: CreateEasyPnrResponse) {
        viewModelScope.launch(ioDispatcher) {
            val request = OptionAvailabilityRequest(
                e.pnrId.orEmpty(),
                CurrencyHelper.selectedCurrency,
                TicketInfoStore.ticketInfo.fareOptions.passengerCount.getTotalCount(),
                null
            )
            val result = searchOptionAvailabilityUseCase.execute(request)
            result.collectLatest { state ->
                withContext(mainDispatcher) {
                    optionAvailabilityState.value = state
                    if (state is ViewState.Success<*>) {
                        onOptionAvailabilityReceived((state as ViewState.Success<OptionAvailabilityResponse>).data)
                    }
                }
            }
        }
    }

    /**
     * Errors are matched by the class name of the use case that failed. A PNR or option failure
     * resets the step to 0, drops the pending upgrade and returns false. An APIS failure goes on
     * with the stored document list unchanged, a flex failure hides flex, and a suggestion failure
     * falls back to PNR creation.
     */
    override fun onRecoverableUseCaseError(error: TaggedError): Boolean {
        var res = true
        when (error.origin) {
            searchOptionAvailabilityUseCase.className, createEasyPnrUseCase.className -> {
                TicketInfoStore.ticketInfo.step = 0
                pendingPrivoNex = null
                res = false
            }

            getApisTypeListUseCase.className -> continueToPassengerInfo()
            searchFlexAvailabilityUseCase.className -> {
                flexUiModel = null
                refreshSummary()
            }
            suggestPrivoNexUseCase.className -> addCreateEasyPnrRequest()
            else -> res = super.onRecoverableUseCaseError(error)
        }
        return res
    }

    /**
     * For example, a departure with one connection and a return whose bundle has an empty rule id
     * give two suggestions, both for the departure segments.
     */
    fun createPrivoNexSuggestionRequest(): PrivoNexSuggestionRequest {
        val ticketInfo = TicketInfoStore.ticketInfo
        // One suggestion per selected segment, connections included, with its leg's bundle. A
        // segment without a bundle, a rule id or a fare id is dropped.
        val suggestions = listOfNotNull(
            ticketInfo.departureFlight?.let { it to ticketInfo.departureBundle },
            ticketInfo.returnFlight?.let { it to ticketInfo.returnBundle },
        ).flatMap { (flight, bundle) -> flight.getFlightChain().map { segment -> segment to bundle } }
            .mapNotNull { (segment, bundle) ->
                val ruleId = bundle?.ruleId
                val tariffFareId = segment.fare?.tariffFareId
                if (bundle == null || ruleId.isNullOrEmpty() || tariffFareId.isNullOrEmpty()) {
                    null
                } else {
                    PrivoNexSuggestion(
                        segment.segmentId,
                        ruleId,
                        tariffFareId,
                        bundle.bundleType.orEmpty(),
                        CurrencyHelper.selectedCurrency,
                        bundle.bundleId
                    )
                }
            }
        return PrivoNexSuggestionRequest(suggestions)
    }

    /**
     * Returns null, so no legal row, when any link from the summary down to the flight is missing.
     */
    fun createLegalInfoUiModel(): AvailabilityLegalInfoUiModel? {
        return parent.flightSummary?.flight?.flight?.let {
            AvailabilityLegalInfoUiModel.fromFlight(it)
        }
    }

    /**
     * The chain is walked recursively, and every segment gets the same bundle type. A flight A
     * connected to B gives [A, B], and a null flight gives an empty list.
     */
    fun collectFlightsWithBundles(
        pgsFlight: PgsFlight?,
        pgsBundle: PgsBundle?
    ): List<FlightFlex> {
        val resultList = ArrayList<FlightFlex>()
        pgsFlight?.let {
            resultList.add(
                it.toBundleSummary(
                    pgsBundle?.bundleType
                ).toFlightFlexModel()
            )
            resultList.addAll(collectFlightsWithBundles(pgsFlight.connectedFlight, pgsBundle))
        }

        return resultList
    }

    /**
     * The departure origin is compared with the final arrival of the return, using the connected
     * segment when there is one. For example, AAA→BBB and back BBB→CCC gives false. A round trip
     * without both flights throws, and two null port codes count as equal.
     */
    fun isSameAirportRoundTrip(): Boolean {
        if (!TicketInfoStore.ticketInfo.fareOptions.roundTrip) {
            return true
        }
        val ticketInfo = TicketInfoStore.ticketInfo
        if (ticketInfo.departureFlight == null || ticketInfo.returnFlight == null) {
            throw IllegalArgumentException("Departure flight and return flight shall not be null for different airport check.")
        }
        val departureCode = ticketInfo.departureFlight!!.departureLocation?.portCode
        val returnArrivalCode = ticketInfo.returnFlight!!.connectedFlight?.arrivalLocation?.portCode
            ?: ticketInfo.returnFlight!!.arrivalLocation?.portCode
        return departureCode == returnArrivalCode
    }

    /**
     * The selections are reset before the refresh so the summary reflects the upgraded bundles.
     * The PNR is then created from onFlexAvailabilityReceived via pendingPrivoNex, or directly
     * here when flex is turned off.
     */
    fun applyPrivoNex(privoNexUIModel: PrivoNexUIModel) {
        TicketInfoStore.ticketInfo.applyBundleOffers(privoNexUIModel.bundleOffers)
        parent.resetSelection()
        refreshAvailability()
        // With flex enabled, the PNR waits for onFlexAvailabilityReceived, because pendingPrivoNex
        // was set before this call.
        if (!SsrFlowManager.isFlexEnabled()) addCreateEasyPnrRequest(true, privoNexUIModel)
    }

    /**
     * The dialog's OK button goes home, and the exception is reported after the dialog is sent.
     */
    fun showDepartureFlightMissingError() {
        viewModelScope.launch {
            dialogDelegateOwner.send(ShowErrorDialog {
                it.setPrimaryActionButtonDetails(
                    ActionButtonDetails(
                        text = LocalizedStrings.getString(R.string.general_okModal_button), onAction = {
                            navigateHome()
                        })
                )
            })
            DepartureFlightNullException().report()
        }
    }

    /**
     * Any non-null result for this request code marks the upgrade as handled. A selected model is
     * kept and applied, and otherwise the PNR is created with the upgraded flag and no model.
     */
    override fun onActivityResult(result: g.a_2, requestCode: Int) {
        super.onActivityResult(result, requestCode)
        val intent = result.a()
        // Result of the bundle upgrade screen
        if (intent != null && requestCode == 65523) {
            isPrivoNexInProgress = true
            val privoNexUIModel = PrivoNexFragment.getUiModelFromResult(intent)
            if (privoNexUIModel?.selected == true) {
                pendingPrivoNex = privoNexUIModel
                applyPrivoNex(privoNexUIModel)
            } else {
                pendingPrivoNex = null
                addCreateEasyPnrRequest(true, null)
            }
        }
    }

    private fun navigateHome() {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                HomePageActivity.createIntent()
            )
        }
    }

    /**
     * Exposes the merged errors to the shared error handling.
     */
    override val viewStateFlow: SharedFlow<ViewState.Error>
        get() = errors

    /**
     * Exposes the combined loading state.
     */
    override val booleanFlow: StateFlow<Boolean>
        get() = isLoading
}
