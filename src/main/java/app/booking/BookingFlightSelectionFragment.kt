/*
 * Handles flight selection on a booking screen, passing most calls straight to an AvailabilityView
 * and reading its state through getters that query the view on every access. Selecting a flight
 * goes through selectFlight. It tracks the choice and stores the bundle in the shared
 * TicketInfoStore ticket info. It then lets onFlightSelected record analytics and partner
 * parameters. Last, it either lets an open summary or return screen refresh, or pauses
 * DailyFlightStore requests and moves on. Subclasses supply setupFlightActions and
 * createSearchRequest.
 */
package app.booking

import app.base.dialog.BaseDialogPresenter
import app.connect.AnalyticsAttribute
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import app.connect.FlightAttributes
import app.core.DialogListener
import app.events2.EventSink
import app.flights.DailyFlightStore
import app.flights.departure.DepartureFlightPresenter
import app.flights.departure.ReturnFlightBaseScreen
import app.model3.CreateEasyPnrResponse
import app.model3.FareAmount
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.util4.BooleanUtils
import app.analytics9.FlightSelectedEvent
import app.analytics5.DimensionCase
import analytics2.AnalyticsTracker
import analytics3.Analytics
import analytics3.FlightProduct
import analytics4.Analytics as PartnerAnalytics
import availability2.AvailabilityDateUIModel
import availability3.SelectedFlightUiModel
import com.valranix.appconnect.sdk.core.event.Attributes
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.lorberix.mea.pegasus.ui.booking.AvailabilityView
import com.lorberix.mea.pegasus.ui.booking.availability.summary.AvailabilitySummaryFragment
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import currency2.CurrencyHelper
import app.settings.AppSettings
import ticketinfo.presenter.TicketInfoStore
import app.booking.availability.AvailabilityBundleUIModel
import javax.inject.Inject

abstract class BookingFlightSelectionFragment : BaseDialogPresenter<AvailabilityView>(),
        DialogListener {

    /**
     * Used by onFlightSelected; as a lateinit property it must be injected before any flight is
     * selected, or that access throws.
     */
    @Inject
    lateinit var analyticsService: EventSink

    private val bookingFragment: androidx.fragment.app.Fragment?
        get() = view.getFragment()

    val priceSummary: AvailabilityDateUIModel?
        get() = view.getSelectedFilter()

    val bookingSummary: SelectedFlightUiModel?
        get() = view.getFlightSearchModel()

    val bookingReference: String
        get() = view.getSelectedSortingType()

    /**
     * Shows the view's filter dialog; selectFlight calls this just before opening the summary
     * screen.
     */
    fun resetSelection() {
        view.showFilterDialog()
    }

    fun refreshSearch() {
        view.showCurrencySelection()
    }

    fun updateFlightIfNeeded() {
        if (view.isExpanded) {
            view.collapseAmount()
        }
    }

    /**
     * With shouldNavigate false, an open summary fragment or return-flight child screen may
     * refresh itself and end the call; otherwise requests are paused and the flow either waits for
     * a return leg or opens the summary.
     */
    fun selectFlight(
        selectedFlight: PgsFlight,
        selectedBundle: AvailabilityBundleUIModel,
        isDepartureFlight: Boolean,
        hasReturnFlight: Boolean,
        shouldNavigate: Boolean
    ) {
        view.hideFilters()
        trackFlightSelection(isDepartureFlight, selectedBundle, selectedFlight)
        val ticketInfo = TicketInfoStore.instance.load()
        // True when the chosen bundle differs from the one stored for this direction; it is
        // computed before the select call below updates the stored selection.
        val statusSelectedListener: Boolean
        if (isDepartureFlight) {
            statusSelectedListener = ticketInfo.departureBundle != selectedBundle.bundle
            view.showDepartureFlightDetails(selectedFlight)
            ticketInfo.selectDepartureBundle(selectedBundle.bundle.bundleId)
        } else {
            statusSelectedListener = ticketInfo.returnBundle != selectedBundle.bundle
            view.showReturnFlightDetails(selectedFlight)
            ticketInfo.selectReturnBundle(selectedBundle.bundle.bundleId)
        }
        refreshBooking()
        onFlightSelected(selectedFlight, isDepartureFlight, selectedBundle)
        if (!shouldNavigate) {
            val fragment = bookingFragment as? AvailabilitySummaryFragment
            // Returns when the current fragment is an AvailabilitySummaryFragment and
            // onBundleChangeUpdated gives a non-null result; a null result or another fragment
            // falls through to the child check.
            fragment?.onBundleChangeUpdated(statusSelectedListener)?.let { return }
            // An existing ReturnFlightBaseScreen child reloads its flights, and the method returns
            // without pausing requests or navigating.
            getChild(ReturnFlightBaseScreen::class.java)
                ?.let {
                    it.reloadFlights()
                    return
                }
        }
        DailyFlightStore.instance.pauseRequests()
        // Example: a round trip's departure leg (true, true) clears cartTags and shows the empty
        // state while the return leg is pending; a return leg or one-way departure resets
        // selection and opens a summary flagged with whether a campaign is selected.
        if (isDepartureFlight && hasReturnFlight) {
            cartTags.clear()
            view.showEmptyState()
        } else {
            resetSelection()
            view.onNavigationEvent(
                AvailabilitySummaryFragment.newInstance(
                    CampaignManager.hasSelectedCampaign()
                )
            )
        }
    }

    fun prepareFlightSelection() {
        view.hideFilters()
    }

    /**
     * The ticket info is loaded once, before the currency callback, which writes the fare into
     * that object; a null amount changes nothing and skips the refresh.
     */
    fun observeTicketInfo() {
        val ticketInfo = TicketInfoStore.instance.load()
        CurrencyHelper.loadSelectedCurrency { priceAmount ->
            if (priceAmount != null) {
                ticketInfo.priceBreakdown = FareAmount(priceAmount)
                refreshBooking()
            }
        }
    }

    abstract fun setupFlightActions()

    /**
     * Both settings are written before the departure child screen, if one exists, reloads its
     * flights.
     */
    fun updatePointsSelection(pointChecked: Boolean) {
        AppSettings.setBolPuanSelected(pointChecked)
        AppSettings.setBolPuanPromptShown(true)
        getChild(DepartureFlightPresenter::class.java)?.loadFlights()
    }

    fun refreshOffers() {
        view.refreshContent()
    }

    /**
     * When the reservation flow type equals 10, nothing is recorded and no event is sent.
     */
    open fun onFlightSelected(
        selectedFlight: PgsFlight,
        departureFlight: Boolean,
        selectedBundle: AvailabilityBundleUIModel
    ) {
        if (SsrFlowManager.reservationInfo.flowType == 10) {
            return
        }
        val ticketInfoStore = TicketInfoStore.instance
        // A bundle name without a key is recorded as an empty string; the price is this flight's
        // bundle fare.
        val flightProduct = FlightProduct(
            selectedFlight,
            selectedBundle.bundle.bundleName.key ?: "",
            ticketInfoStore.load().fareOptions.passengerCount,
            departureFlight,
            price = FlightProduct.calculateBundleFare(selectedFlight, selectedBundle.bundle)
        )
        // A departure on a non-flexible search without a transfer adds productIsTransfer false,
        // and a flexible-search departure adds nothing here. A return always adds its transfer
        // flag as text. Any transfer product then adds productIsTransfer true with its connection
        // port, or an empty port.
        if (departureFlight != false) {
            analytics3.Analytics.addDepartureProduct(flightProduct)
            if (!ticketInfoStore.load().fareOptions.isFlexibleSearch && !flightProduct.transfer) {
                PartnerAnalytics.addPartnerParameters(
                    Pair(
                        "productIsTransfer",
                        "false"
                    )
                )
            }
        } else {
            analytics3.Analytics.addReturnProduct(flightProduct)
            PartnerAnalytics.addPartnerParameters(Pair("productIsTransfer", flightProduct.transfer.toString()))
        }
        if (flightProduct.transfer) {
            PartnerAnalytics.addPartnerParameters(
                Pair("productIsTransfer", "true"),
                Pair("connectionPort", flightProduct.transferPort ?: "")
            )
        }
        AnalyticsTracker.instance.trackFlexSeat(
            "Add to Cart",
            "Ticket",
            "add_to_cart",
            DimensionCase.ADD_REMOVE_EVENT
        )
        val eventSink = analyticsService
        // Both flights are read from the store now, so the event carries whatever the ticket info
        // holds after selectFlight stored the bundle.
        val selectedReturnFlight = ticketInfoStore.load().returnFlight
        val selectedDepartureFlight = ticketInfoStore.load().departureFlight
        eventSink.onTapEvent(
            FlightSelectedEvent.Params(
                departureFlight = selectedDepartureFlight,
                returnFlight = selectedReturnFlight
            )
        )
    }

    /**
     * The event name is chosen by direction; the flight and bundle attributes get the login state
     * and points choice added.
     */
    fun trackFlightSelection(
        departureFlight: Boolean,
        selectedBundle: AvailabilityBundleUIModel,
        selectedFlight: PgsFlight
    ) {
        var flightAttributes: Attributes = FlightAttributes.getFlightAttributes(
            selectedFlight,
            selectedBundle.bundle,
            packageTypes = true
        )
        flightAttributes.put(AnalyticsAttribute.IsLogin.value, SessionManager2.instance.isLoggedIn())
        flightAttributes.put(AnalyticsAttribute.IsBolPuanSelected.value, AppSettings.isBolPuanSelected())
        AppConnectManager.trackEvent(
            if (departureFlight) AnalyticsEvent.SELECTED_DEPARTURE_FLIGHT_DETAILS.value else AnalyticsEvent.SELECTED_RETURN_FLIGHT_DETAILS.value,
            flightAttributes
        )
    }

    fun onResponseReceived(response: CreateEasyPnrResponse) {
        view.showResponse(response)
    }

    fun applyTags(selectedTagList: ArrayList<FlightTagType>) {
        view.setAvailableTags(selectedTagList)
    }

    fun updateTags(selectedTagList: ArrayList<FlightTagType>) {
        view.setTagList(selectedTagList)
    }

    fun selectFlightType(type: String) {
        view.setSortingType(type)
    }

    /**
     * With a filter applied this does nothing, as does selectReturn below.
     */
    fun selectDeparture(forFlight: PgsFlight, shouldNavigate: Boolean) {
        if (!view.isFilterApplied()) {
            view.showReturnFlight(forFlight, shouldNavigate)
        }
    }

    fun refreshBooking() {
        view.hideAmount()
    }

    fun selectReturn(forFlight: PgsFlight, shouldNavigate: Boolean) {
        if (!view.isFilterApplied()) {
            view.showDepartureFlight(forFlight, shouldNavigate)
        }
    }

    /**
     * Fills the analytics object from the stored ticket info, then copies those values into
     * partner parameters, sending missing cities as empty strings.
     */
    fun trackBookingDetails() {
        val ticketInfo = TicketInfoStore.instance.load()
        val analytics = Analytics
        analytics.setInternational(ticketInfo.isFlightMissing())
        analytics.setDepartureCity(ticketInfo.departureFlight?.departureLocation?.cityName)
        // A non-flexible search takes the arrival city from the departure flight's last
        // connection, a flexible search from the return flight's; a missing flight or location
        // gives null.
        analytics.setArrivalCity(
            if (!ticketInfo.fareOptions.isFlexibleSearch) ticketInfo.departureFlight?.getLastConnectedFlight()?.arrivalLocation?.cityName else ticketInfo.returnFlight?.getLastConnectedFlight()?.arrivalLocation?.cityName
        )
        PartnerAnalytics.addPartnerParameters(
            Pair("isInternational", ticketInfo.isFlightMissing().toString()),
            Pair("depCity", analytics.departureCity ?: ""),
            Pair("arrCity", analytics.arrivalCity ?: ""),
            Pair(
                "isOneWay",
                BooleanUtils.isTrue(analytics.isOneWay()).toString() + ""
            ),
            Pair(
                "pointUsage",
                analytics.pointUsage.toString() + ""
            )
        )
    }

    fun applyPaymentAmount(amount: FareAmount?) {
        // A missing amount shows as a zero amount, which hides the amount row.
        view.showAmount(amount ?: FareAmount())
    }

    /**
     * Emits true only when the view provides an observable; the amount is hidden either way.
     */
    fun notifyBookingChanged() {
        view.getFlightSelectedObservable()?.onNext(true)
        view.hideAmount()
    }

    /**
     * Queried from the view on each access; selectFlight clears this list for a pending return
     * leg.
     */
    val cartTags: ArrayList<FlightTagType>
        get() = view.getSelectedTags()

    val flightPairs: ArrayList<AvailabilityDateUIModel>
        get() = view.getAvailableSortingFilters()

    val pendingPairs: ArrayList<AvailabilityDateUIModel>
        get() = view.getAvailableFlightFilters()

    val flightResponse: CreateEasyPnrResponse?
        get() = view.getPriceResponse()

    val flightTags: ArrayList<FlightTagType>
        get() = view.getTagList()

    abstract fun createSearchRequest(): PassengerCount?

    val bundleSelection: AvailabilityDateUIModel?
        get() = view.getSelectedSortingFilter()

    val flightSummary: SelectedFlightUiModel?
        get() = view.getSearchModel()
}
