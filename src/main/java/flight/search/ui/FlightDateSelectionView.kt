package flight.search.ui

import app.calendar2.RangeEndpoint
import java.util.Date
import mvp2.BackNavigationWarningHost

/**
 * View contract for departure and return date selection.
 */
interface FlightDateSelectionView : BackNavigationWarningHost {
    /**
     * Renders the page with the current flight mode and selected dates.
     */
    fun bindData(data: FlightDateSelectionUiModel)

    /**
     * Updates trip-type selection state.
     */
    fun setTripTypeEnabled(isEnabled: Boolean, isRoundTrip: Boolean)

    /**
     * Enables or disables return-mode interaction.
     */
    fun setReturnDateEnabled(isEnabled: Boolean, isRoundTrip: Boolean)

    /**
     * Updates which date card is currently active.
     */
    fun setDepartureSelection(isDepartureSelected: Boolean, isReturnVisible: Boolean)

    /**
     * Updates the return-column visibility for one-way vs round-trip layouts.
     */
    fun setReturnVisibility(isDepartureSelected: Boolean, isReturnVisible: Boolean)

    /**
     * Updates the visible content for one date column.
     */
    fun showDateSelectionState(dateSelectionState: RangeEndpoint)

    /**
     * Resets the date column state to its empty layout.
     */
    fun resetSelection()

    /**
     * Applies formatted date text to the visible columns.
     */
    fun setDateTexts(departureText: String, returnText: String)

    /**
     * Updates which calendar endpoint(start|end) is currently active within the range calendar.
     */
    fun setSelectedSide(isLeftSelected: Boolean, forceOneWay: Boolean)

    /**
     * Configures calendar bounds and disabled dates.
     */
    fun setDateBounds(
        isRangeMode: Boolean,
        lowerBound: java.util.Date,
        upperBound: java.util.Date,
        disabledStartDates: List<java.util.Date>,
        disabledEndDates: List<java.util.Date>
    )

    /**
     * Syncs the highlighted calendar dates to match current field state.
     */
    fun setSelectedDates(departureDate: java.util.Date?, returnDate: java.util.Date?)

    /**
     * Selects and shows specific dates on the calendar.
     */
    fun selectDatesOnCalendar(
        startDate: java.util.Date,
        endDate: java.util.Date? = null,
        smoothScroll: Boolean = false
    )

    /**
     * Hides the calendar picker.
     */
    fun hideCalendar()
}
