package app.talsalio

import app.port.model.PortContentUIModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The destination search ("where to fly") groups a departure's arrivals by country and can narrow
 * them to direct flights.
 */
class TalsaLioUiStateTest {

    private fun port(name: String, country: String, direct: Boolean?) =
        PortContentUIModel(portName = name, portCode = name.take(3).uppercase(), countryName = country, isDirect = direct)

    private val arrivals = listOf(
        port("Rome", "Italy", direct = false),
        port("Berlin", "Germany", direct = true),
        port("Milan", "Italy", direct = null),
        port("Bremen", "Germany", direct = false),
    )

    @Test
    fun groupingSelectsTheFirstCountryByNameAndKeepsTheDirectFilterOnlyWhenSomePortIsDirect() {
        val grouped = TalsaLioUiState(showDirectFlightsOnly = true).groupByCountry(arrivals)

        assertEquals("Germany", grouped.selectedCountry)
        assertEquals(listOf("Berlin", "Bremen"), grouped.groupedArrivalPorts.getValue("Germany").map { it.portName })
        assertTrue(grouped.showDirectFlightsOnly)
        assertTrue(grouped.hasDirectArrivalPorts)

        val noDirect = TalsaLioUiState(showDirectFlightsOnly = true)
            .groupByCountry(arrivals.filter { it.isDirect != true })
        assertFalse(noDirect.showDirectFlightsOnly)
        assertFalse(noDirect.hasDirectArrivalPorts)
    }

    @Test
    fun theDirectFilterHidesCountriesWithoutDirectPortsAndNonDirectPorts() {
        val state = TalsaLioUiState().groupByCountry(arrivals).copy(showDirectFlightsOnly = true)

        assertEquals(listOf("Germany"), state.countryNames)
        assertEquals(-1, state.getCountryIndex("Italy"))
        assertEquals(listOf("Berlin"), state.getArrivalPorts("Germany").map { it.portName })
        // A null isDirect counts as not direct.
        assertEquals(emptyList<String>(), state.getArrivalPorts("Italy").map { it.portName })

        val all = state.copy(showDirectFlightsOnly = false)
        assertEquals(listOf("Germany", "Italy"), all.countryNames)
        assertEquals(listOf("Milan", "Rome"), all.getArrivalPorts("Italy").map { it.portName })
    }

    @Test
    fun anUnknownCountryLeavesTheSelectionAndArrivalsWaitForAnUnfocusedDeparture() {
        val state = TalsaLioUiState().groupByCountry(arrivals).withSelectedCountry("Italy")
        assertEquals("Italy", state.selectedCountry)
        assertEquals("Italy", state.withSelectedCountry("Spain").selectedCountry)

        assertFalse(state.isReadyForArrivalSelection)
        val departure = port("Istanbul", "Turkey", direct = null)
        assertFalse(state.copy(selectedDeparturePort = departure, isInputFocused = true).isReadyForArrivalSelection)
        assertTrue(state.copy(selectedDeparturePort = departure).isReadyForArrivalSelection)
    }
}
