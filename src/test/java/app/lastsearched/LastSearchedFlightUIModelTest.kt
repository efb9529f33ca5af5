package app.lastsearched

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class LastSearchedFlightUIModelTest {

    private val departure = Date(1_741_000_000_000)
    private val returnDate = Date(1_742_000_000_000)

    private fun stored(adults: Int = 2, children: Int = 1, returnCountry: String? = null) = LastSearchedFlightModel(
        departureDate = departure,
        roundTrip = true,
        returnDate = returnDate,
        departurePortCode = "SAW",
        returnPortCode = "ADB",
        adultCount = adults,
        childCount = children,
        infantCount = 0,
        soldierCount = 0,
        departureCountryCode = "TR",
        returnCountryCode = returnCountry,
    )

    @Test
    fun aStoredSearchComesBackWithItsRouteDatesAndPassengers() {
        val model = LastSearchedFlightUIModel(stored())

        assertEquals(departure, model.departureDate)
        assertEquals(returnDate, model.returnDate)
        assertTrue(model.roundTrip)
        assertEquals(LastSearchedPortInfo(portCode = "SAW", countryCode = "TR"), model.departurePort)
        // A missing country code is kept as an empty one.
        assertEquals(LastSearchedPortInfo(portCode = "ADB", countryCode = ""), model.returnPort)
        assertEquals(3, model.passengerCounts.getTotalCount())
        assertFalse(model.selected)
    }

    @Test
    fun searchesWithTheSameRouteDatesAndPassengerTotalAreTheSame() {
        val twoAdultsOneChild = LastSearchedFlightUIModel(stored(adults = 2, children = 1))
        val threeAdults = LastSearchedFlightUIModel(stored(adults = 3, children = 0, returnCountry = "TR"))

        assertTrue(twoAdultsOneChild.isSameSearch(threeAdults.copy(selected = true)))
        assertFalse(twoAdultsOneChild.isSameSearch(LastSearchedFlightUIModel(stored(adults = 1, children = 1))))
        assertFalse(twoAdultsOneChild.isSameSearch(twoAdultsOneChild.copy(returnPort = LastSearchedPortInfo("ESB"))))
        assertFalse(twoAdultsOneChild.isSameSearch(twoAdultsOneChild.copy(roundTrip = false, returnDate = null)))
    }
}
