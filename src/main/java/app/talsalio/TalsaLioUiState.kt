/*
 * Holds the immutable UI state for choosing a departure port and then an arrival port grouped by
 * country. The derived properties recompute on every access from groupedArrivalPorts and
 * showDirectFlightsOnly. They apply the direct-only filter, drop empty countries and sort by name.
 * Updates return copies through groupByCountry and the country-selection methods.
 */
package app.talsalio

import app.port.model.PortContentUIModel
import app.port.model.PortListUIModel
import app.util4.isTrue
import app.util4.orFalse

data class TalsaLioUiState(

    val isInitializationError: Boolean = false,

    val departurePortList: List<PortListUIModel> = emptyList(),
    val selectedDeparturePort: PortContentUIModel? = null,
    val isInputFocused: Boolean = false,

    val groupedArrivalPorts: Map<String, List<PortContentUIModel>> = emptyMap(),
    val selectedCountry: String? = null,
    val showDirectFlightsOnly: Boolean = false
) {
    /**
     * Only countries that still have ports after the direct-only filter appear here, sorted by
     * name.
     */
    val countryNames: List<String>
        get() = sortedCountryArrivals.map { it.first }.sorted()

    val hasDirectArrivalPorts: Boolean
        get() = groupedArrivalPorts.values.flatten().any { it.isDirect.isTrue() }

    /**
     * True only once a departure port is chosen and the input has lost focus.
     */
    val isReadyForArrivalSelection: Boolean
        get() = selectedDeparturePort != null && isInputFocused.not()

    /**
     * For example, with the filter on, {A: [direct x, y], B: [y2]} becomes [(A, [x])], and B drops
     * out.
     */
    val sortedCountryArrivals: List<Pair<String, List<PortContentUIModel>>>
        get() {
            val arrivals = if (showDirectFlightsOnly) {
                groupedArrivalPorts.mapValues { (_, ports) ->
                    ports.filter { it.isDirect.isTrue() }
                }
            } else {
                groupedArrivalPorts
            }

            return arrivals.filterValues { it.isNotEmpty() }
                .map { (countryName, ports) -> countryName to ports.sortedWith(ArrivalPortComparator()) }
                .sortedWith(CountryNameComparator())
        }

    class ArrivalPortComparator : Comparator<PortContentUIModel> {
        override fun compare(left: PortContentUIModel, right: PortContentUIModel): Int =
            compareValues(left.portName, right.portName)
    }

    class CountryNameComparator : Comparator<Pair<String, List<PortContentUIModel>>> {
        override fun compare(left: Pair<String, List<PortContentUIModel>>, right: Pair<String, List<PortContentUIModel>>): Int =
            compareValues(left.first, right.first)
    }

    class PortByKeyComparator : Comparator<PortContentUIModel> {
        override fun compare(o1: PortContentUIModel, o2: PortContentUIModel): Int =
            compareValues(o1.portName, o2.portName)
    }

    /**
     * Searches the filtered countryNames, so the result is -1 for a country that is hidden or
     * absent.
     */
    fun getCountryIndex(countryName: String): Int = countryNames.indexOf(countryName)

    fun getArrivalPorts(countryName: String): List<PortContentUIModel> {
        val ports = groupedArrivalPorts[countryName]?.sortedWith(PortByKeyComparator()) ?: emptyList()
        return if (showDirectFlightsOnly) {
            ports.filter { it.isDirect.orFalse() }
        } else {
            ports
        }
    }

    /**
     * The selected country is the first group key by name, taken before filtering, so it may not
     * be in countryNames.
     */
    fun groupByCountry(ports: List<PortContentUIModel>): TalsaLioUiState {
        val groupedArrivalPorts = ports.groupBy { it.countryName }
        val firstCountry = groupedArrivalPorts.keys.sorted().firstOrNull()
        // The filter stays on only if some new port is direct; otherwise it resets so that the
        // list is not empty.
        val newShowDirectFlightsOnly = if (ports.any { it.isDirect.isTrue() }) showDirectFlightsOnly else false

        return copy(
            groupedArrivalPorts = groupedArrivalPorts,
            selectedCountry = firstCountry,
            showDirectFlightsOnly = newShowDirectFlightsOnly
        )
    }

    /**
     * Leaves the state unchanged when no country survives the filter.
     */
    fun withFirstCountrySelected(): TalsaLioUiState {
        return countryNames.firstOrNull()?.let { withSelectedCountry(it) } ?: this
    }

    fun withSelectedCountry(countryName: String): TalsaLioUiState {
        // Unknown names are ignored, and the same instance is returned.
        return if (groupedArrivalPorts.containsKey(countryName)) {
            copy(selectedCountry = countryName)
        } else {
            this
        }
    }
}
