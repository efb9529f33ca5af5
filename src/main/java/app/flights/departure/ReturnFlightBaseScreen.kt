/*
 * Drives the return-leg flight list of a booking. Its dates, selected date, tags and fare request
 * are read live from bookingFragment, and the departure flight and current return date come from
 * TicketInfoStore. resetFlightList filters the dates, marks and loads the stored return date, and
 * updates the date bar. selectFirstAvailableFlight then runs processFlights, which flags each
 * flight's return eligibility and pushes the list or an empty state to the view. Picking a flight
 * records counters and analytics, sends Insider tracking in the view's lifecycle scope, and passes
 * the flight to bookingFragment.selectReturn.
 */
package app.flights.departure

import analytics3.Analytics
import analytics3.FlightProduct
import app.dialog.ActionButtonDetails
import app.flights.DailyFlightStore
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.reservation.SsrFlowManager
import app.state.CounterState
import app.util4.CollectionUtils
import app.util4.DateFormatter
import availability.AvailabilityPresenter
import availability2.AvailabilityDateUIModel
import availability3.AvailabilityFlightUIModel
import availability3.AvailabilityNoFlightUIModel
import availability3.AvailabilitySubtitleUIModel
import availability3.SelectedFlightUiModel
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.renbefen.pegasus.R
import insider.InsiderAnalyticsRepository
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.settings.AppSettings
import ticketinfo.presenter.TicketInfoStore

open class ReturnFlightBaseScreen : AvailabilityPresenter() {

    /**
     * Injected. It must be set before showSelectedFlight's coroutine runs.
     */
    @Inject
    lateinit var insiderAnalyticsRepository: InsiderAnalyticsRepository

    /**
     * A return date cannot be before the departure day. The departure flight must already be
     * stored, or the !! throws.
     */
    override fun isDateAvailable(date: LocalDate): Boolean {
        val departureDate = TicketInfoStore.instance.load().departureFlight!!.departureDateTime?.toLocalDate()
        return date >= departureDate
    }

    override val isReturnSearch = false

    /**
     * Only records analytics. Passenger count falls back to PassengerCount(0) without a booking
     * fragment, and the date, time and destination come from the last connected leg's arrival.
     */
    override fun selectFlight(flight: PgsFlight, flightIndex: Int) {
        val passengerCount = bookingFragment?.createSearchRequest() ?: PassengerCount(0)
        Analytics.setSelectedFlight(FlightProduct(flight, null, passengerCount, false, flightIndex))

        val flightDateTime = flight.getLastConnectedFlight().arrivalDateTime
        Analytics.setFlightTime(flightDateTime?.let { DateFormatter.formatDateTime(it) })
        Analytics.setFlightDate(flightDateTime?.toLocalDate())

        val destinationPortCode = flight.getLastConnectedFlight().arrivalLocation
        Analytics.setDestinationCity(destinationPortCode?.cityName)

        Analytics.setFlightMissing(TicketInfoStore.instance.load().isFlightMissing())
    }

    /**
     * Always false when the return flow is disabled. Otherwise it is true for every flow type
     * except 10.
     */
    override val isDepartureSelected get() = when {
        !AppSettings.isReturnFlowEnabled() -> false
        else -> SsrFlowManager.reservationInfo.flowType != 10
    }

    /**
     * Only stores the date as the current return date, which resetFlightList later looks up.
     */
    override fun loadFlightsForDate(date: LocalDate?) {
        TicketInfoStore.instance.load().createTicketInfo().currentReturnDate = date
    }

    override fun isBookingFlow() = true

    override fun updateFlightUi() {
    }

    override fun processFlights(flightList: ArrayList<AvailabilityFlightUIModel>?): ArrayList<AvailabilityFlightUIModel> {
        val items = super.processFlights(flightList)

        // The local copy lets Kotlin smart-cast the getter-backed property after the null check
        // below.
        val fareRequest = fareRequest
        // Selection marks are applied before eligibility is computed and the list is sent to the
        // view.
        markSelectedFlights(selectedDate, items)

        if (CollectionUtils.isNotEmpty(items)) {
            for (item in items) {
                val arrivalTime = item.getArrivalTime()
                // Eligible only if the flight arrives after the chosen flight departs. For
                // example, a departure at 14:00 rules out an arrival at 13:00. With no fare
                // request, any flight with an arrival time qualifies.
                item.isAvailableForReturn = (arrivalTime != null) && (fareRequest == null || arrivalTime > fareRequest.flight.getDepartureTime())
            }
            view.updateFlights(searchRequest, fareRequest, items, resetState = true)
        } else {
            showEmptyState()
        }

        return items
    }

    open fun reloadFlights() {
        // priceSummary is the same object selectedDate returns, so this reprocesses the selected
        // day's flights.
        processFlights(bookingFragment?.priceSummary?.flightList)
    }

    /**
     * Despite its name, it does not call selectFlight. It reprocesses the selected day and reports
     * the first flight that has a fare to trackFlightItems.
     */
    fun selectFirstAvailableFlight() {
        view.hideFlightList()
        val flightList = selectedDate?.flightList
        markSelectedFlights(selectedDate, flightList)
        processFlights(flightList)

        if (CollectionUtils.isNotEmpty(flightList)) {
            // Flights without a fare are skipped, and null is passed when none has a fare.
            val flightToSelect = flightList?.firstOrNull { it.flight.fare != null }
            trackFlightItems(flightToSelect?.flight, false)
        }
    }

    override fun showSelectedFlight(selectedFlight: AvailabilityFlightUIModel, flightIndex: Int, totalFlights: Int) {
        val flight = selectedFlight.flight

        // Stores the tapped position and list size in shared counters and clears secondFlag before
        // analytics read the selection.
        CounterState.instance.thirdCounter = flightIndex
        CounterState.instance.fourthCounter = totalFlights
        CounterState.instance.secondFlag = false
        selectFlight(flight, flightIndex)

        // Insider Data Tracking
        viewLifecycleScope?.launch {
            Analytics.sendFlightSelection(false, flight.connectedFlight?.departureLocation?.portCode)
            insiderAnalyticsRepository.setFlightRoute(Analytics.trackingEvent())
        }

        bookingFragment?.selectReturn(flight, true)
    }

    override fun showFlightDetails(selectedFlight: AvailabilityFlightUIModel) {
        // The details tap is handed to the booking fragment as a departure selection with false.
        bookingFragment?.selectDeparture(selectedFlight.flight, false)
    }

    override val searchRequest: AvailabilitySubtitleUIModel
        get() = AvailabilitySubtitleUIModel(view.getScreenTitle(false))

    override fun resetFlightList() {
        // Keeps only dates on or after the departure day. Unlike the campaign screen, there is no
        // upper bound.
        val newDateList = ArrayList(
                dates.orEmpty()
                        .filter { item ->
                            item.date >= TicketInfoStore.instance
                                    .load()
                                    .departureFlight!!
                                    .departureDateTime
                                    ?.toLocalDate()
                        }
        )
        // Throws if no return date has been stored yet.
        val selectedIndex = newDateList.indexOfFirst {
            it.date == TicketInfoStore.instance.load()
                    .createTicketInfo()
                    .currentReturnDate!!
        }

        // Without a match, no date is marked or loaded, but the view is still refreshed below.
        if (selectedIndex != -1) {
            markSelectedDate(newDateList, newDateList[selectedIndex])
            loadDateFlights(newDateList, selectedIndex)
        }

        view.updateDates(newDateList, "none")
        selectFirstAvailableFlight()
    }

    override fun scrollToDateTime(nextDate: LocalDateTime) {
        // The store is cleared before the new return date is saved and loadFlights runs, so
        // loading starts from an empty DailyFlightStore.
        DailyFlightStore.clearAll()
        TicketInfoStore.instance.load().createTicketInfo().currentReturnDate = nextDate.toLocalDate()
        loadFlights()
    }

    override fun filterDates(dateList: List<AvailabilityDateUIModel>): ArrayList<AvailabilityDateUIModel> {
        val filteredDates = ArrayList<AvailabilityDateUIModel>()
        for (model in dateList) {
            val today = LocalDate.now()
            // Keeps dates later than today and not before the current departure date, which falls
            // back to today. For example, with today the 5th and departure the 8th, the 6th is
            // dropped and the 8th is kept.
            if (model.date.compareTo(DateFormatter.toDisplayDate(today)) > 0 && model.date >= (TicketInfoStore.instance.load().createTicketInfo().currentDepartureDate ?: today)) {
                filteredDates.add(model)
            }
        }
        return ArrayList(filteredDates)
    }

    /**
     * This and the three getters below read live from bookingFragment and are null when it is
     * absent.
     */
    override val dates: ArrayList<AvailabilityDateUIModel>?
        get() = bookingFragment?.pendingPairs

    override val selectedTags: ArrayList<FlightTagType>?
        get() = bookingFragment?.cartTags

    override val selectedDate: AvailabilityDateUIModel?
        get() = bookingFragment?.priceSummary

    override val fareRequest: SelectedFlightUiModel?
        get() = bookingFragment?.flightSummary

    override fun applyTagFilter(tagList: ArrayList<FlightTagType>) {
        bookingFragment?.updateTags(tagList)
    }

    override fun showUnselectableFlight() {
        view.generalDialogBuilder.showErrorDialog {
            setMessage(LocalizedStrings.getString(R.string.flightDetails_checkFlights_message))
            setPrimaryActionButtonDetails(ActionButtonDetails(text = LocalizedStrings.getString(R.string.general_okModal_button)))
        }
    }

    override fun showEmptyState(serviceFail: Boolean, serviceTimeout: Boolean) {
        // With active tag filters, a filter-specific empty state is shown without date or
        // service-failure details.
        if (CollectionUtils.isNotEmpty(selectedTags)) {
            view.showEmptyFlightState(emptyFlightUIModel = AvailabilityNoFlightUIModel(filterActivated = true))
        } else {
            view.showEmptyFlightState(searchRequest, fareRequest, AvailabilityNoFlightUIModel(currentDate = selectedDate?.date, nextFlightDateTime = selectedDate?.nextDate, serviceFail = serviceFail, serviceTimeout = serviceTimeout))
        }
    }

    override fun getAvailabilityTitle(): String {
        return LocalizedStrings.getString(R.string.flightDetails_return_title)
    }
}
