package availability

import analytics3.Analytics
import analytics3.FlightProduct
import app.base.dialog.BaseDialogPresenter
import app.booking.BookingFlightSelectionFragment
import app.filter.base.FilterScreenNavigationModel
import app.filter.base.ScreenType
import app.flights.DailyFlightStore
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.network3.NetworkException
import app.remoteconfig.RemoteConfig2
import availability2.AvailabilityDateUIModel
import availability3.AvailabilityFlightUIModel
import availability3.AvailabilitySubtitleUIModel
import availability3.EmptyAvailabilityItem
import availability3.SelectedFlightUiModel
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.lorberix.mea.pegasus.ui.filter.FilterActivity
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchLauncher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.SocketTimeoutException
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Availability of one leg: loads the daily flights of the search, keeps the selected day, and
 * hands the day's flights to the list. The departure and return presenters decide which days and
 * flights can be chosen and what a choice does; the booking presenter above them holds the day
 * lists, tags and sorting both legs share.
 */
abstract class AvailabilityPresenter : BaseDialogPresenter<FlightSelectionView>() {

    abstract val isDepartureSelected: Boolean

    /**
     * False while this leg is shown inside a flow that keeps the booking's own return search.
     */
    abstract val isReturnSearch: Boolean

    abstract val searchRequest: AvailabilitySubtitleUIModel
    abstract val fareRequest: SelectedFlightUiModel?
    abstract val dates: ArrayList<AvailabilityDateUIModel>?
    abstract val selectedTags: ArrayList<FlightTagType>?
    abstract val selectedDate: AvailabilityDateUIModel?

    abstract fun getAvailabilityTitle(): String
    abstract fun isDateAvailable(date: LocalDate): Boolean
    abstract fun isBookingFlow(): Boolean
    abstract fun loadFlightsForDate(date: LocalDate?)
    abstract fun updateFlightUi()
    abstract fun selectFlight(flight: PgsFlight, flightIndex: Int)
    abstract fun showSelectedFlight(selectedFlight: AvailabilityFlightUIModel, flightIndex: Int, totalFlights: Int)
    abstract fun showFlightDetails(selectedFlight: AvailabilityFlightUIModel)
    abstract fun showUnselectableFlight()
    abstract fun showEmptyState(serviceFail: Boolean = false, serviceTimeout: Boolean = false)
    abstract fun applyTagFilter(tagList: ArrayList<FlightTagType>)
    abstract fun filterDates(dateList: List<AvailabilityDateUIModel>): ArrayList<AvailabilityDateUIModel>
    abstract fun resetFlightList()
    abstract fun scrollToDateTime(nextDate: LocalDateTime)

    /**
     * The booking presenter this leg's screen is attached under, or null before it is attached.
     */
    val bookingFragment: BookingFlightSelectionFragment?
        get() = parent as? BookingFlightSelectionFragment

    private val visibleState = MutableStateFlow(true)

    /**
     * Whether the return prompt row of the list is on screen; the list asks for it again when it
     * scrolls out of view.
     */
    val visibleFlow: StateFlow<Boolean> = visibleState

    private var loading = false
    private var shown = false

    fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    fun isDateSelecting(): Boolean = loading

    fun onViewShown() {
        shown = true
    }

    /**
     * A request still running when the screen leaves is dropped; the next loadFlights asks again.
     */
    fun onViewHidden() {
        shown = false
        if (loading) {
            DailyFlightStore.pauseRequests()
            loading = false
        }
    }

    /**
     * Fetches the search's daily flights (the cached answer when there is one) and rebuilds the
     * day strip and the selected day's list from it.
     */
    fun loadFlights() {
        loading = true
        view.setDatesVisible(true)
        fareRequest.let { view.showLoadingState(searchRequest, it) }
        val request = DailyFlightStore.fetchDailyFlightsNow(ownerActivityId).subscribe(
            { onFlightsLoaded() },
            { onFlightsFailed(it) },
        )
        addDisposable(request)
    }

    private fun onFlightsLoaded() {
        loading = false
        if (!hasView()) return
        view.setDatesVisible(false)
        view.hideLoadingState()
        view.setBackEnabled(RemoteConfig2.isFlexibleSearchEnabled)
        updateFlightUi()
        resetFlightList()
    }

    private fun onFlightsFailed(error: Throwable) {
        loading = false
        if (!hasView()) return
        view.setDatesVisible(false)
        val timeout = (error as? NetworkException)?.error?.retrofitError?.throwable is SocketTimeoutException
        showEmptyState(serviceFail = true, serviceTimeout = timeout)
    }

    /**
     * Applies the selected tags and returns the flights to list; no flights give an empty list.
     */
    open fun processFlights(flightList: ArrayList<AvailabilityFlightUIModel>?): ArrayList<AvailabilityFlightUIModel> {
        val tags = selectedTags.orEmpty()
        val flights = flightList.orEmpty().filter { model ->
            tags.isEmpty() || tags.all { tag -> model.flight.tagList.contains(tag) }
        }
        return ArrayList(flights)
    }

    /**
     * Flights whose price equals the day's lowest fare are marked as the cheapest of the day.
     */
    fun markSelectedFlights(date: AvailabilityDateUIModel?, flightList: List<AvailabilityFlightUIModel>?) {
        val cheapest = date?.vellaLix
        flightList?.forEach { model ->
            model.cheapestPriceOfTheDay = cheapest != null && model.getPriceInfo() == cheapest
        }
    }

    fun markSelectedDate(dateList: List<AvailabilityDateUIModel>, selected: AvailabilityDateUIModel) {
        dateList.forEach { it.selected = it.date == selected.date }
    }

    /**
     * Makes the day at [index] the selected one; a fetched day is listed at once, another is
     * fetched first.
     */
    fun loadDateFlights(dateList: List<AvailabilityDateUIModel>, index: Int) {
        val date = dateList[index]
        loadFlightsForDate(date.date)
        if (date.isFetched()) {
            processFlights(date.flightList)
        } else {
            DailyFlightStore.clearAll()
            loadFlights()
        }
    }

    fun onDateSelected(dateList: List<AvailabilityDateUIModel>, position: Int) {
        markSelectedDate(dateList, dateList[position])
        loadDateFlights(dateList, position)
    }

    /**
     * Puts the first listed flight (the one that has a fare) in the analytics item list of this
     * leg; null clears it.
     */
    fun trackFlightItems(flight: PgsFlight?, departure: Boolean) {
        val items = Analytics.getItems()
        items.clear()
        flight?.let {
            val passengerCount = bookingFragment?.createSearchRequest() ?: PassengerCount(0)
            items.add(FlightProduct(it, null, passengerCount, departure))
        }
    }

    fun onFlightSelected(flight: PgsFlight, flightIndex: Int) {
        selectFlight(flight, flightIndex)
    }

    /**
     * Turns the point payment off; the booking presenter then loads the departure flights again.
     */
    fun resetPointSelection() {
        bookingFragment?.updatePointsSelection(false)
    }

    /**
     * A flight that can't be paired with the other leg is refused with a message.
     */
    fun onFlightClick(model: AvailabilityFlightUIModel, flightIndex: Int, totalFlights: Int) {
        if (model.isAvailableForReturn) {
            showSelectedFlight(model, flightIndex, totalFlights)
        } else {
            showUnselectableFlight()
        }
    }

    fun onClearFiltersClicked() {
        applyTagFilter(arrayListOf())
        resetFlightList()
    }

    fun onNextDateClicked(nextDate: LocalDateTime) {
        scrollToDateTime(nextDate)
    }

    fun onBPSwitchChange(pointChecked: Boolean) {
        bookingFragment?.updatePointsSelection(pointChecked)
    }

    fun openFilter() {
        view.onNavigationEvent(
            FilterActivity.buildArgs(
                selectedTags ?: arrayListOf(),
                bookingFragment?.bookingReference ?: "SORTING_TYPE_DEP_TIME",
                FilterScreenNavigationModel(ScreenType.SCREEN_AVAILABILITY),
            )
        )
    }

    fun openFlexibleSearch() {
        FlexibleSearchLauncher.launch(view)
    }
}
