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
}
