package app.booking.model

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The search form's dates: the return never falls before the departure.
 */
class FlightSearchTest {

    private val tenth = LocalDate.of(2026, 12, 10)

    @Test
    fun departureMovedOntoOrPastTheReturnPushesTheReturnToTheNextDay() {
        val search = FlightSearch(currentDepartureDate = tenth.minusDays(3), currentReturnDate = tenth)

        search.currentDepartureDate = tenth
        assertEquals(tenth.plusDays(1), search.currentReturnDate)

        search.currentDepartureDate = tenth.plusDays(5)
        assertEquals(tenth.plusDays(6), search.currentReturnDate)
    }

    @Test
    fun departureBeforeTheReturnLeavesTheReturnAlone() {
        val search = FlightSearch(currentDepartureDate = tenth.minusDays(3), currentReturnDate = tenth)

        search.currentDepartureDate = tenth.minusDays(1)

        assertEquals(tenth, search.currentReturnDate)
    }

    @Test
    fun aOneWaySearchTakesAnyDepartureAndKeepsNoReturn() {
        val search = FlightSearch()

        search.currentDepartureDate = tenth

        assertEquals(tenth, search.currentDepartureDate)
        assertEquals(null, search.currentReturnDate)
    }

    @Test
    fun aReturnOnTheDepartureDayIsAllowed() {
        val search = FlightSearch(currentDepartureDate = tenth)

        search.currentReturnDate = tenth

        assertEquals(tenth, search.currentReturnDate)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aReturnBeforeTheDepartureIsRefused() {
        FlightSearch(currentDepartureDate = tenth).currentReturnDate = tenth.minusDays(1)
    }
}
