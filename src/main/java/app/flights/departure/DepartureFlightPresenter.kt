/*
 * Drives the departure-flight step of the availability screen, reading the date strip, selected
 * date, tag filters and flight pairs from the hosting booking fragment and the departure date from
 * the ticket info store. Resetting the list finds the stored departure date in the fragment's
 * dates and loads it; refreshSelection then marks selected flights, shows them or an empty state,
 * and reports analytics. Picking a flight records product, city, date and chain data in Analytics,
 * sends Insider attributes from a coroutine, and passes the flight to the fragment. A single
 * AppConnect event per presenter sums up what is available around the chosen departure and return
 * dates.
 */
package app.flights.departure

import analytics3.Analytics
import analytics3.FlightProduct
import app.booking.BookingFlightSelectionFragment
import app.connect.AnalyticsAttribute
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import app.date.DateFormatType
import app.flow2.ConfigPreferences
import app.flights.DailyFlightStore
import insider.InsiderAnalyticsRepository
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.model3.isUnflaggedChain
import app.reservation.SsrFlowManager as ReservationFlowManager
import app.session.SessionManager2
import app.settings.AppSettings
import app.state.CounterState
import app.util4.CollectionUtils
import app.util4.DateFormatter
import app.util4.isPositive
import app.util4.orFalse
import app.util4.orTrue
import availability.AvailabilityPresenter
import availability.FlightSelectionView
import availability2.AvailabilityDateUIModel
import availability3.AvailabilityFlightUIModel
import availability3.AvailabilityNoFlightUIModel
import availability3.AvailabilitySubtitleUIModel
import availability3.SelectedFlightUiModel
import com.valranix.appconnect.sdk.core.event.Attributes
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.renbefen.pegasus.R
import kotlinx.coroutines.launch
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import ticketinfo.presenter.TicketInfoStore
import java.time.LocalDate
import java.time.LocalDateTime

class DepartureFlightPresenter : AvailabilityPresenter() {
    /**
     * Must be assigned before showSelectedFlight's coroutine runs; reading a lateinit property
     * that has not been set throws UninitializedPropertyAccessException.
     */
    lateinit var insiderAnalyticsRepository: InsiderAnalyticsRepository

    /**
     * Set by the first sendAvailableFlightDetails call and never cleared here, so the availability
     * event goes out at most once for each presenter instance.
     */
    private var attributesSent = false

    override fun showFlightDetails(selectedFlight: AvailabilityFlightUIModel) {

    }

    /**
     * Called only from resetFlightList, after the date has been marked and loaded. When the date
     * has flights, the first one that has a fare is passed to trackFlightItems before the list is
     * processed; when it has none, the empty state is shown with serviceFail false. The
     * availability event is sent in both cases.
     */
    private fun refreshSelection() {
        val availabilityDateUIModel = selectedDate
        val flightList: java.util.ArrayList<AvailabilityFlightUIModel>? =
            availabilityDateUIModel?.flightList
        markSelectedFlights(selectedDate, flightList)
        view.hideFlightList()
        trackHasFlightTag(flightList)
        if (CollectionUtils.isNotNullOrEmpty(flightList)) {
            val firstFlight = flightList?.firstOrNull { it.flight.fare != null }?.flight
            trackFlightItems(firstFlight, true)
            processFlights(flightList)
        } else {
            showEmptyState(false)
        }
        sendAvailableFlightDetails()
    }

    /**
     * Only stores the date on the ticket info; no flights load here. resetFlightList and
     * sendAvailableFlightDetails later read currentDepartureDate through the same store call to
     * find the matching date.
     */
    override fun loadFlightsForDate(date: LocalDate?) {
        TicketInfoStore.load().createTicketInfo().apply {
            currentDepartureDate = date
        }
    }

    /**
     * Keeps today and later dates. filterDates compares against a normalized today instead.
     */
    override fun isDateAvailable(date: LocalDate): Boolean {
        return date >= LocalDate.now()
    }

    override fun isBookingFlow(): Boolean {
        return isReturnSearch
    }

    /**
     * True only when the BolPuan switch config is on and the flow is not the reissue flow.
     */
    override val isDepartureSelected: Boolean
        get() = ConfigPreferences.isDisplayBolPuanSwitch && isReturnSearch

    // Flow type 10 is the reissue flow
    override val isReturnSearch: Boolean
        get() = ReservationFlowManager.getReservationInfo().flowType != 10

    /**
     * The reissue flow keeps its current flights; every other flow clears them first.
     */
    override fun updateFlightUi() {
        if (isReturnSearch) {
            view.clearFlights()
        }
    }

    /**
     * Runs the base processing, then marks selected flights on the result. The list-shown flag is
     * read and then set to false, so a non-empty update animates when the flag was false, and a
     * later update animates too unless something sets the flag again in between.
     */
    override fun processFlights(flightList: ArrayList<AvailabilityFlightUIModel>?): ArrayList<AvailabilityFlightUIModel> {
        val list = super.processFlights(flightList)
        markSelectedFlights(selectedDate, list)
        if (CollectionUtils.isNotNullOrEmpty(list)) {
            val animateList = !AppSettings.isFlightListShown()
            AppSettings.setFlightListShown(false)
            view.updateFlights(
                searchRequest,
                fareRequest,
                list,
                animateList
            )
        } else {
            showEmptyState()
        }
        return list
    }

    /**
     * Sends null when the list is null and false when it is empty; otherwise true only if at least
     * one flight is an unflagged chain.
     */
    fun trackHasFlightTag(flightList: ArrayList<AvailabilityFlightUIModel>?) {
        val hasUnflaggedChain = flightList?.map { it.flight }?.let { it.isNotEmpty() && it.any { it.isUnflaggedChain() } }

        Analytics.setUnflaggedChain(hasUnflaggedChain)
    }

    /**
     * Without a booking fragment the product gets PassengerCount(0). On a round trip the arrival
     * city is cleared; on a one-way trip it is the arrival city of the last connected flight, so a
     * multi-leg trip reports its final destination.
     */
    override fun selectFlight(flight: PgsFlight, flightIndex: Int) {
        val departureSearch = TicketInfoStore.load().createTicketInfo()
        val fragment: BookingFlightSelectionFragment? = bookingFragment
        val createSearchRequest: PassengerCount =
            fragment?.createSearchRequest() ?: PassengerCount(0)
        Analytics.setSelectedFlightProduct(
            FlightProduct(flight, null, createSearchRequest, true, flightIndex)
        )
        Analytics.setDepartureCity(flight.departureLocation?.cityName)
        val creationDateTime = flight.departureDateTime?.let { DateFormatter.formatDateTime(it) }
        Analytics.setDepartureDateTime(creationDateTime)

        val selectedDate = selectedDate
        Analytics.setSelectedDate(selectedDate?.date)
        Analytics.setUnflaggedChain(flight.isUnflaggedChain())
        if (departureSearch.roundTrip) {
            Analytics.setArrivalCity(null)
        } else {
            Analytics.setArrivalCity(flight.getLastConnectedFlight().arrivalLocation?.cityName)
        }
    }

    /**
     * The counters keep the position as index and total; with flight 2 of 7 chosen, firstCounter
     * is 2 and secondCounter is 7. The coroutine starts only when viewLifecycleScope is not null,
     * and selectDeparture runs without waiting for it.
     */
    override fun showSelectedFlight(
        selectedFlight: AvailabilityFlightUIModel,
        flightIndex: Int,
        totalFlights: Int
    ) {
        CounterState.firstCounter = flightIndex
        CounterState.secondCounter = totalFlights
        CounterState.firstFlag = false
        onFlightSelected(selectedFlight.flight, flightIndex)
        viewLifecycleScope?.launch {
            val portCode: String? =
                selectedFlight.flight.connectedFlight?.departureLocation?.portCode
            Analytics.loadTransferPortInfo(true, portCode)
            insiderAnalyticsRepository.sendAttributes(Analytics.getInsiderAttributes())
        }
        bookingFragment?.selectDeparture(selectedFlight.flight, true)
    }

    override fun showUnselectableFlight() {
        IllegalStateException("Not applicable for departure flight")
    }

    /**
     * When BolPuan is selected and the service failed, the point selection is reset and no empty
     * state is shown. When tags are active, only the filter-activated message appears; otherwise
     * the message carries the selected date, its next date and the two failure flags.
     */
    override fun showEmptyState(serviceFail: Boolean, serviceTimeout: Boolean) {
        val availabilityNoFlightUIModel: AvailabilityNoFlightUIModel
        if (AppSettings.isBolPuanSelected() && serviceFail) {
            resetPointSelection()
            return
        }
        if (CollectionUtils.isNotNullOrEmpty(selectedTags)) {
            availabilityNoFlightUIModel = AvailabilityNoFlightUIModel(filterActivated = true)
            view.showEmptyFlightState(emptyFlightUIModel = availabilityNoFlightUIModel)
        } else {
            val availabilitySubtitleUIModel: AvailabilitySubtitleUIModel? = searchRequest
            // fareRequest is always null here, so this argument is always null.
            val selectedFlightUiModel: SelectedFlightUiModel? = fareRequest
            availabilityNoFlightUIModel = AvailabilityNoFlightUIModel(
                selectedDate?.date,
                selectedDate?.nextDate,
                serviceFail,
                serviceTimeout
            )
            view.showEmptyFlightState(
                availabilitySubtitleUIModel,
                selectedFlightUiModel,
                availabilityNoFlightUIModel
            )
        }
    }

    /**
     * Each read builds a new subtitle model from the current screen title.
     */
    override val searchRequest: AvailabilitySubtitleUIModel
        get() = AvailabilitySubtitleUIModel(view.getScreenTitle(true))

    override val fareRequest: SelectedFlightUiModel?
        get() = null

    override val dates: java.util.ArrayList<AvailabilityDateUIModel>?
        get() {
            val fragment: BookingFlightSelectionFragment? = bookingFragment
            return fragment?.flightPairs
        }

    override fun getAvailabilityTitle(): String {

        // Reissue (flow type 10) uses the localized reissue title; all other flows take the title
        // from remote config.
        return if(ReservationFlowManager.getReservationInfo().flowType == 10) {
            LocalizedStrings.getString(R.string.manageMyBooking_reissueAvailability_title)
        } else {
            RemoteConfigProvider.getConfigValue(OnboardingKey.BOOKING_DEPARTURE_FLIGHTS_TITLE_KEY)
        }
    }

    override val selectedTags: java.util.ArrayList<FlightTagType>?
        get() {
            val fragment: BookingFlightSelectionFragment? = bookingFragment
            return fragment?.flightTags
        }

    override fun applyTagFilter(tagList: ArrayList<FlightTagType>) {
        val fragment: BookingFlightSelectionFragment? = bookingFragment
        fragment?.applyTags(tagList)
    }

    override val selectedDate: AvailabilityDateUIModel?
        get() {
            val fragment: BookingFlightSelectionFragment? = bookingFragment
            return fragment?.bundleSelection
        }

    /**
     * Drops dates before today; DateFormatter.normalize is applied to today before comparing, not
     * to the stored dates.
     */
    override fun filterDates(dateList: List<AvailabilityDateUIModel>): java.util.ArrayList<AvailabilityDateUIModel> {
        val list: MutableList<AvailabilityDateUIModel> = ArrayList()
        for (availabilityDateUIModel in dateList) {
            if (availabilityDateUIModel.date >= DateFormatter.normalize(LocalDate.now())) {
                list.add(availabilityDateUIModel)
            }
        }
        return java.util.ArrayList(list)
    }

    /**
     * If the stored departure date is missing from the fragment's dates, nothing is marked or
     * loaded, but the date strip is still updated and the selection refreshed.
     */
    override fun resetFlightList() {

        val dateList = dates
        val index = dateList?.indexOfFirst {
            it.date == TicketInfoStore.load()
                .createTicketInfo().currentDepartureDate
        }
        if (dateList != null && index != null && index != -1) {
            markSelectedDate(dateList, dateList[index])
            loadDateFlights(dateList, index)
        }
        view.updateDates(dateList, "none")
        refreshSelection()
    }


    override fun scrollToDateTime(nextDate: LocalDateTime) {
        // The cached daily flights are cleared before the new departure date is stored and flights
        // are loaded, so the list cannot keep flights from the previous date.
        DailyFlightStore.clearAll()
        TicketInfoStore.load().createTicketInfo().apply {
            currentDepartureDate = nextDate.toLocalDate()
        }
        loadFlights()
    }

    /**
     * The matching date lists are only used as null or not-null gates for the domestic and
     * fake-domestic attributes; those flags themselves scan every list in DailyFlightStore, not
     * just the matching date.
     */
    fun sendAvailableFlightDetails() {
        val departureMatchingFlights = bookingFragment?.flightPairs
            ?.find {
                it.date == TicketInfoStore.load()
                    .createTicketInfo().currentDepartureDate
            }?.flightList ?: listOf()
        val returnMatchingFlights = bookingFragment?.pendingPairs
            ?.find {
                it.date == TicketInfoStore.load()
                    .createTicketInfo().currentReturnDate
            }?.flightList ?: listOf()
        if (attributesSent) {
            return
        }
        attributesSent = true

        // A flight counts as red when it is not domestic or when its connected flight is not
        // domestic; a missing connection counts as domestic.
        val isDepartureFlagRed = DailyFlightStore.currentFlights.any {
            it.flightList.any { fl ->
                !(fl.flight.domestic && fl.flight.connectedFlight?.domestic.orTrue())
            }
        }
        // Null when there are no return flights in the store, which later turns
        // IsDomesticForReturnFlight into null.
        val isReturnFlagRed =
            DailyFlightStore.returnFlights.takeIf { it.isNotEmpty() }?.any {
                it.flightList.any { fl ->
                    !(fl.flight.domestic && fl.flight.connectedFlight?.domestic.orTrue())
                }
            }

        val dateList = bookingFragment?.flightPairs
        val dateList2 = bookingFragment?.pendingPairs
        val currentIndex = dateList?.indexOfFirst {
            it.date == TicketInfoStore.load()
                .createTicketInfo().currentDepartureDate
        }

        val currentReturnIndex = dateList2?.indexOfFirst {
            it.date == TicketInfoStore.load()
                .createTicketInfo().currentReturnDate
        }

        // Dates from the day before to the day after the current one
        val selectableDates =
            if (currentIndex != null && currentIndex.isPositive() && dateList!!.size >= currentIndex + 2) {
                dateList.subList(
                    currentIndex - 1,
                    currentIndex + 2
                )
            } else {
                mutableListOf()
            }
        val flightExists = selectableDates.sumOf { it.flightList.size }.isPositive()
        val returnSelectableDates =
            if (isReturnDateSelectable(currentIndex, currentReturnIndex, dateList2)) {
                // Same day-before to day-after window on the return dates, guarded by
                // isReturnDateSelectable.
                dateList2!!.subList(currentReturnIndex!! - 1, currentReturnIndex + 2)
            } else {
                mutableListOf()
            }
        val returnFlightExists =
            returnSelectableDates.sumOf { it.flightList.size }.isPositive()

        val search = TicketInfoStore.load().createTicketInfo()

        val attributes = Attributes().apply {
            put(AnalyticsAttribute.FromCityName.key, search.departurePort?.cityName)
            put(AnalyticsAttribute.FromPortName.key, search.departurePort?.portName)
            put(AnalyticsAttribute.ToCityName.key, search.returnPort?.cityName)
            put(AnalyticsAttribute.ToPortName.key, search.returnPort?.portName)
            put(AnalyticsAttribute.FromPortCode.key, search.departurePort?.portCode)
            put(AnalyticsAttribute.ToPortCode.key, search.returnPort?.portCode)
            put(
                AnalyticsAttribute.DepartureDate.key,
                search.departureDate?.let { DateFormatter.format(it, DateFormatType.APPCONNECT) })
            put(
                AnalyticsAttribute.ReturnDate.key,
                search.returnDate?.let { DateFormatter.format(it, DateFormatType.APPCONNECT) })
            put(AnalyticsAttribute.IsBolPuanSelected.key, AppSettings.isBolPuanSelected())
            put(AnalyticsAttribute.IsLogin.key, SessionManager2.instance.hasMemberProfile())
            put(AnalyticsAttribute.FlightExistsforDeparture.key, flightExists)
            // Null when the departure date has no flights; otherwise true only when no departure
            // flight in the store is red.
            put(
                AnalyticsAttribute.IsDomesticForDepFlight.key,
                if (departureMatchingFlights.isEmpty()) null else !isDepartureFlagRed
            )
            put(
                AnalyticsAttribute.IsDomesticForReturnFlight.key,
                if (returnMatchingFlights.isEmpty() || isReturnFlagRed == null) null else !isReturnFlagRed
            )
            // True when any return flight, or the connected flight of one, is fake domestic; null
            // when the return date has no flights.
            val isFakeDomestic: Boolean? =
                if (returnMatchingFlights.isEmpty()) null
                else DailyFlightStore.returnFlights.any {
                    it.flightList.any { fl -> fl.flight.fakeDomestic }
                } || DailyFlightStore.returnFlights.any {
                    it.flightList.any { fl -> fl.flight.connectedFlight?.fakeDomestic.orFalse() }
                }
            val isFakeDomesticForDeparture: Boolean? =
                if (departureMatchingFlights.isEmpty()) null
                else DailyFlightStore.currentFlights.any {
                    it.flightList.any { fl ->
                        fl.flight.fakeDomestic || fl.flight.connectedFlight?.fakeDomestic.orFalse()
                    }
                }
            put(
                AnalyticsAttribute.IsFakeDomesticForDepFlight.key,
                isFakeDomesticForDeparture
            )
            put(
                AnalyticsAttribute.IsFakeDomesticForReturnFlight.key,
                isFakeDomestic
            )
            // The return flight-exists flag is left out entirely, not sent as false, when no
            // return window could be formed.
            if (returnSelectableDates.isNotEmpty())
                put(AnalyticsAttribute.FlightExistsforReturn.key, returnFlightExists)
        }
        AppConnectManager.trackEvent(AnalyticsEvent.AVAILABLE_FLIGHT_DETAILS.key, attributes)
    }

    /**
     * Requires the return index to pass isPositive, the departure index to pass isPositive, and
     * the return list to be non-empty and hold at least index + 2 items, so that subList(index -
     * 1, index + 2) stays in bounds.
     */
    fun isReturnDateSelectable(
        currentDepartureDateIndex: Int?,
        currentReturnDateIndex: Int?,
        returnList: ArrayList<AvailabilityDateUIModel>?
    ): Boolean {
        return currentReturnDateIndex != null &&
                currentReturnDateIndex.isPositive() &&
                currentDepartureDateIndex.isPositive() &&
                CollectionUtils.isNotNullOrEmpty(returnList) &&
                returnList!!.size >= currentReturnDateIndex + 2
    }
}
