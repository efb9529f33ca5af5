package app.calendar

import app.dateselection.DateSelectionState
import flight.search.ui.FlightDateSelectionUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class CalendarUIStateTest {

    private val departure = Date(1_741_000_000_000)
    private val returnDate = Date(1_742_000_000_000)
    private val noDepartureFlight = listOf(Date(1_741_500_000_000))
    private val noReturnFlight = listOf(Date(1_743_000_000_000))

    private fun selection(state: DateSelectionState, portsChosen: Boolean = true) = FlightDateSelectionUiModel(
        departureDate = departure,
        returnDate = returnDate,
        isRoundTrip = true,
        dateSelectionState = state,
        disabledDepartureDates = noDepartureFlight,
        disabledReturnDates = noReturnFlight,
        isDepartureAndReturnPortSelected = portsChosen,
    )

    @Test
    fun pickingTheDepartureBlocksOnlyItsNoFlightDays() {
        val state = CalendarUIState(selection(DateSelectionState.DEPARTURE))

        assertTrue(state.isDepartureTab)
        assertEquals(noDepartureFlight, state.disabledDates)
        assertTrue(state.isDoubleRideRangeType)
        assertEquals(departure, state.startDate)
        assertEquals(returnDate, state.endDate)
        assertTrue(state.isRangeSelection)
    }

    @Test
    fun pickingTheReturnUsesTheReturnDaysAndTheDepartureAsTheRangeStart() {
        val state = CalendarUIState(selection(DateSelectionState.RETURN))

        assertFalse(state.isDepartureTab)
        assertEquals(noReturnFlight, state.disabledDates)
        assertFalse(state.isDoubleRideRangeType)
        assertEquals(departure, state.startDate)
    }

    @Test
    fun faresAreShownOnlyOnceBothPortsAreChosen() {
        assertTrue(CalendarUIState(selection(DateSelectionState.DEPARTURE)).isForFareCalendar)
        assertFalse(CalendarUIState(selection(DateSelectionState.DEPARTURE, portsChosen = false)).isForFareCalendar)
        assertFalse(CalendarUIState().isForFareCalendar)
    }
}
