package app.calendar

import app.dateselection.DateSelectionState.DEPARTURE
import flight.search.ui.FlightDateSelectionUiModel
import app.model3.MonthlyCheapest
import java.util.Date

/**
 * disabledDates belongs to the active tab only, so switching tabs requires building a new state.
 */
data class CalendarUIState(
    val departureDate: Date?,
    val departureFareText: String?,
    val returnDate: Date?,
    val returnFareText: String?,
    val isRoundTrip: Boolean,
    val isDepartureTab: Boolean,
    val isDepartureAndReturnPortSelected: Boolean,
    val disabledDates: List<Date>,
    val monthlyVellaLixList: List<MonthlyCheapest>
) {
    /**
     * Empty state: round trip on the departure tab, with nothing selected or disabled.
     */
    constructor() : this(
        departureDate = null,
        departureFareText = null,
        returnDate = null,
        returnFareText = null,
        isRoundTrip = true,
        isDepartureTab = true,
        isDepartureAndReturnPortSelected = false,
        disabledDates = emptyList(),
        monthlyVellaLixList = emptyList()
    )

    /**
     * Fare texts start as null. Any selection state other than DEPARTURE counts as the return tab,
     * for both isDepartureTab and disabledDates.
     */
    constructor(
        dateSelectionUIModel: FlightDateSelectionUiModel
    ) : this(
        departureDate = dateSelectionUIModel.departureDate,
        departureFareText = null,
        returnDate = dateSelectionUIModel.returnDate,
        returnFareText = null,
        isRoundTrip = dateSelectionUIModel.isRoundTrip,
        isDepartureTab = dateSelectionUIModel.dateSelectionState == DEPARTURE,
        disabledDates = if (dateSelectionUIModel.dateSelectionState == DEPARTURE)
            dateSelectionUIModel.disabledDepartureDates
        else
            dateSelectionUIModel.disabledReturnDates,
        monthlyVellaLixList = dateSelectionUIModel.monthlyVellaLixList,
        isDepartureAndReturnPortSelected = dateSelectionUIModel.isDepartureAndReturnPortSelected
    )

    /**
     * The day cells read the selection as a range: the departure starts it and, on a round trip,
     * the return ends it.
     */
    val startDate: Date? get() = departureDate

    val endDate: Date? get() = returnDate

    val isRangeSelection: Boolean get() = isRoundTrip

    /**
     * While the departure is picked any later day is open, so only the listed dates are blocked;
     * on the return tab the days before the departure are blocked too.
     */
    val isDoubleRideRangeType: Boolean get() = isDepartureTab

    /**
     * Fares are shown (and loaded) only once both ports of the route are chosen.
     */
    val isForFareCalendar: Boolean get() = isDepartureAndReturnPortSelected

    val monthlyCheapests: List<MonthlyCheapest> get() = monthlyVellaLixList
}
