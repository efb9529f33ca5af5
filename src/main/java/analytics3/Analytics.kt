package analytics3

import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import app.context.AppContextProvider
import app.locale.LocaleProvider
import app.localization.LocalizationHelper
import app.model3.SsrType2
import cart.SsrCartManager
import currency2.CurrencyHelper
import app.model3.PGSPaymentDetails
import app.reservation.SsrFlowManager
import app.settings.AppSettings
import app.tracking.ScreenTracker
import app.util4.toDate
import insider.search.InsiderBundleSelection
import insider.search.InsiderFlightSelection
import insider.search.InsiderFlightSelectionComplete
import java.time.LocalDate

/**
 * What the current search, selection and check-in look like to analytics: the screens record
 * ports, cities, dates and selected products here as the user goes, and the trackers read them
 * back into their dimensions and into the Insider selection events. The splash screen resets it.
 */
object Analytics : BookingSearchData {

    val instance: Analytics
        get() = this

    private var origin: String? = null
    private var destination: String? = null
    private var departureCountryCode: String? = null
    private var returnPortCode: String? = null
    private var departureCityName: String? = null
    private var arrivalCityName: String? = null
    private var returnCityName: String? = null
    private var destinationCityName: String? = null
    private var departureDay: LocalDate? = null
    private var arrivalDay: LocalDate? = null
    private var returnDay: LocalDate? = null
    private var departureDateTime: String? = null
    private var selectedDay: LocalDate? = null
    private var selectedFlightDay: LocalDate? = null
    private var selectedFlightTime: String? = null
    private var departureProduct: FlightProduct? = null
    private var returnProduct: FlightProduct? = null
    private var departureTransferPort: String? = null
    private var returnTransferPort: String? = null
    private var unflaggedChain: Boolean? = null
    private var flightMissing: Boolean = false
    private var checkinAvailable: Boolean = false
    private var insuranceAdded: Boolean = false
    private var tripTypeSelected: Boolean = false
    private var sessionStarted: Boolean = false
    private var emailMarketingOptIn: Boolean = false
    private var smsMarketingOptIn: Boolean = false
    private var paymentDetails: PGSPaymentDetails? = null
    private val items = ArrayList<AnalyticsItem>()

    /** Set by the results screen before it reports the search; null before any search. */
    var isOneWaySearch: Boolean? = null

    fun reset() {
        origin = null
        destination = null
        departureCountryCode = null
        returnPortCode = null
        departureCityName = null
        arrivalCityName = null
        returnCityName = null
        destinationCityName = null
        departureDay = null
        arrivalDay = null
        returnDay = null
        departureDateTime = null
        selectedDay = null
        selectedFlightDay = null
        selectedFlightTime = null
        departureProduct = null
        returnProduct = null
        departureTransferPort = null
        returnTransferPort = null
        unflaggedChain = null
        flightMissing = false
        checkinAvailable = false
        insuranceAdded = false
        tripTypeSelected = false
        sessionStarted = false
        emailMarketingOptIn = false
        smsMarketingOptIn = false
        paymentDetails = null
        international = null
        isOneWaySearch = null
        promoCode = ""
        cabinClass = null
        directFlight = null
        upgradeSource = null
        items.clear()
    }

    // ---- the search as BookingSearchData ----

    private var promoCode: String = ""
    private var cabinClass: String? = null
    private var directFlight: Boolean? = null

    override var upgradeSource: String? = null

    override fun getSessionId(): String = AnalyticsSession.sessionId

    override fun isRoundTrip(): Boolean = isOneWaySearch?.not() ?: (returnDay != null)

    override fun getPromoCode(): String = promoCode

    override fun setPromoCode(promoCode: String) {
        this.promoCode = promoCode
    }

    /** A flex package on the departure leg makes the ticket refundable. */
    override fun isRefundable(): Boolean = departureProduct?.flexAdded == true

    override fun getOrigin(): String = origin.orEmpty()

    override fun setOrigin(origin: String) {
        this.origin = origin
    }

    override fun getDestination(): String = destination.orEmpty()

    override fun setDestination(destination: String) {
        this.destination = destination
    }

    override fun getDepartureDate(): LocalDate? = departureDay

    override fun getReturnDate(): LocalDate? = returnDay

    override fun getCabinClass(): String? = cabinClass

    override fun setCabinClass(cabinClass: String?) {
        this.cabinClass = cabinClass
    }

    override fun getAdultCount(): Int = departureProduct?.productData?.passengerCount?.adultCount ?: 0

    override fun getChildCount(): Int = departureProduct?.productData?.passengerCount?.childCount ?: 0

    override fun getDirectFlight(): Boolean? = directFlight

    override fun setDirectFlight(directFlight: Boolean?) {
        this.directFlight = directFlight
    }

    /** Whether a seat is in the cart. */
    override fun getSeatPreference(): Boolean? = SsrCartManager.getCartItemsOfType(SsrType2.SEAT).isNotEmpty()

    override fun getCurrency(): String = CurrencyHelper.selectedCurrency

    override fun getCountry(): String = departureCountryCode.orEmpty()

    /** The country of the language the user chose for the app. */
    override fun getRegion(): String =
        LocaleProvider.LocaleStore.getLocale(AppContextProvider.getContext())?.country.orEmpty()

    override fun getLanguage(): String = LocalizationHelper.getCurrentLanguageTag()

    // ---- search ----

    fun trackDeparturePort(portCode: String?) {
        origin = portCode
    }

    fun trackArrivalPort(portCode: String?) {
        destination = portCode
    }

    fun setDepartureAirport(portCode: String?) = trackDeparturePort(portCode)

    fun setArrivalAirport(portCode: String?) = trackArrivalPort(portCode)

    fun getOriginCode(): String? = origin

    fun getDestinationCode(): String? = destination

    fun originCode(): String? = origin

    fun destinationCode(): String? = destination

    fun trackDepartureDate(date: LocalDate?) {
        departureDay = date
    }

    fun trackReturnDate(date: LocalDate?) {
        returnDay = date
    }

    fun setDepartureDate(date: LocalDate?) = trackDepartureDate(date)

    fun setReturnDate(date: LocalDate?) = trackReturnDate(date)

    fun setArrivalDate(date: LocalDate?) {
        arrivalDay = date
    }

    fun trackSessionStart(started: Boolean) {
        sessionStarted = started
    }

    fun setTripTypeSelected(selected: Boolean) {
        tripTypeSelected = selected
    }

    fun isOneWay(): Boolean? = isOneWaySearch

    @get:JvmName("oneWay")
    val isOneWay: Boolean?
        get() = isOneWaySearch

    /** The route answer's first arrival: its country and its port. */
    fun setDepartureCode(countryCode: String?) {
        departureCountryCode = countryCode
    }

    fun setReturnCode(portCode: String?) {
        returnPortCode = portCode
    }

    // ---- selected flights ----

    fun setDepartureCity(city: String?) {
        departureCityName = city
    }

    val departureCity: String?
        get() = departureCityName

    val arrivalCity: String?
        get() = arrivalCityName

    fun setArrivalCity(city: String?) {
        arrivalCityName = city
    }

    fun setReturnCity(city: String?) {
        returnCityName = city
    }

    fun setDestinationCity(city: String?) {
        destinationCityName = city
    }

    fun setDepartureDateTime(dateTime: String?) {
        departureDateTime = dateTime
    }

    fun setSelectedDate(date: LocalDate?) {
        selectedDay = date
    }

    fun setFlightDate(date: LocalDate?) {
        selectedFlightDay = date
    }

    fun flightDate(): LocalDate? = selectedFlightDay ?: departureDay

    fun setFlightTime(time: String?) {
        selectedFlightTime = time
    }

    fun setUnflaggedChain(hasUnflaggedChain: Boolean?) {
        unflaggedChain = hasUnflaggedChain
    }

    fun setFlightMissing(missing: Boolean) {
        flightMissing = missing
    }

    fun setSelectedFlightProduct(product: FlightProduct?) {
        departureProduct = product
    }

    fun addDepartureProduct(product: FlightProduct) = setSelectedFlightProduct(product)

    /** The return leg's product; null clears it. */
    fun setSelectedFlight(product: FlightProduct?) {
        returnProduct = product
    }

    fun addReturnProduct(product: FlightProduct) = setSelectedFlight(product)

    /** Records the connection port of the departure (true) or return (false) leg. */
    fun loadTransferPortInfo(departure: Boolean, portCode: String?) {
        if (departure) departureTransferPort = portCode else returnTransferPort = portCode
    }

    fun sendFlightSelection(departure: Boolean, portCode: String?) = loadTransferPortInfo(departure, portCode)

    private var international: Boolean? = null

    fun setInternational(isInternational: Boolean?) {
        international = isInternational
    }

    /** As the booking screen recorded it, else from the reservation's departure flight; null without one. */
    override fun isInternational(): Boolean? =
        international ?: SsrFlowManager.reservationInfo.departureFlight?.let { !it.domestic }

    /** Whether the booking is paid with points. */
    val pointUsage: Boolean
        get() = AppSettings.isBolPuanSelected()

    /** Origin and destination, the two halves of a route label. */
    fun firstLabelPart(): String = origin.orEmpty()

    fun secondLabelPart(): String = destination.orEmpty()

    fun getScreenName(): String = ScreenTracker.currentScreenName.orEmpty()

    // ---- cart, payment, check-in ----

    /** The products of the running checkout; the SSR screens replace them. */
    fun getItems(): MutableList<AnalyticsItem> = items

    fun getPaymentDetails(): PGSPaymentDetails? = paymentDetails

    fun setInsuranceAdded(added: Boolean) {
        insuranceAdded = added
    }

    fun setCheckinAvailable(available: Boolean) {
        checkinAvailable = available
    }

    fun setEmailMarketingOptIn(optIn: Boolean) {
        emailMarketingOptIn = optIn
    }

    fun setSmsMarketingOptIn(optIn: Boolean) {
        smsMarketingOptIn = optIn
    }

    fun trackInvoiceType(type: String) {
        AnalyticsTracker.sendGaEvent(category = "Payment", action = "Invoice Type", label = type)
    }

    fun trackAddInvoice() {
        AnalyticsTracker.sendGaEvent(category = "Payment", action = "Add Invoice", label = "Open")
    }

    fun trackAddInvoiceClick() {
        AnalyticsTracker.sendGaEvent(category = "Payment", action = "Add Invoice", label = "Click")
    }

    fun logJalmeRixContactDisplayed(contactCount: Int?) {
        AnalyticsTracker.trackJalmeRix("Display", "Contact Count - ${contactCount ?: 0}")
    }

    /**
     * The check-in start waits for the check-in flight's data; once sendCheckinAnalytics has
     * recorded it, the event goes out with the route, and goes out only once.
     */
    fun sendPendingEvents() {
        if (!checkinAvailable) return
        checkinAvailable = false
        AnalyticsTracker.sendGaEvent(
            category = "Checkin",
            action = "Checkin Start",
            label = "${origin.orEmpty()}-_-${destination.orEmpty()}",
        )
    }

    // ---- Insider selections ----

    private fun flightSelection(): InsiderFlightSelection {
        val departure = departureProduct
        val back = returnProduct
        val passengers = departure?.productData?.passengerCount
        return InsiderFlightSelection(
            departureDate = departureDay?.toDate(),
            returnDate = returnDay?.toDate(),
            departureDepartureCity = departureCityName,
            departureDeparturePortCode = departure?.departurePortLocation?.portCode ?: origin,
            departureArrivalCity = arrivalCityName,
            departureArrivalPortCode = departure?.getArrivalPortLocation()?.portCode ?: destination,
            returnDepartureCity = returnCityName,
            returnDeparturePortCode = back?.departurePortLocation?.portCode,
            returnArrivalCity = destinationCityName,
            returnArrivalPortCode = back?.getArrivalPortLocation()?.portCode,
            departureConnectedFlight = departure?.transfer,
            departureConnectedPortCode = departure?.transferPort ?: departureTransferPort,
            returnConnectedFlight = back?.transfer,
            returnConnectedPortCode = back?.transferPort ?: returnTransferPort,
            isOneWay = isOneWaySearch,
            isInternational = departure?.isInternational,
            adultCount = passengers?.adultCount,
            childCount = passengers?.childCount,
            infantCount = passengers?.infantCount,
            departureFare = departure?.fare,
            returnFare = back?.fare,
            isBolBolSwitchActive = AppSettings.isBolPuanSelected(),
        )
    }

    private fun bundleSelection() = InsiderBundleSelection(
        flightSelection(),
        departureProduct?.productData?.variant,
        returnProduct?.productData?.variant,
    )

    private fun completeSelection(isPriceLock: Boolean) = InsiderFlightSelectionComplete(
        bundleSelection(),
        departureProduct?.flexAdded,
        returnProduct?.flexAdded,
        isPriceLock,
    )

    /** The departure leg just chosen. */
    fun getInsiderAttributes(): InsiderFlightSelection = flightSelection()

    /** Both legs, once the return is chosen. */
    fun trackingEvent(): InsiderFlightSelection = flightSelection()

    /** The flights with the packages chosen for them. */
    fun insiderAttributes(): InsiderBundleSelection = bundleSelection()

    fun availabilityViewEvent(): InsiderBundleSelection = bundleSelection()

    /** The whole selection, with flex choices, as the user goes on (or locks the price). */
    fun availabilityContinueEvent(isPriceLock: Boolean): InsiderFlightSelectionComplete = completeSelection(isPriceLock)

    fun analytics(isPriceLock: Boolean): InsiderFlightSelectionComplete = completeSelection(isPriceLock)
}
