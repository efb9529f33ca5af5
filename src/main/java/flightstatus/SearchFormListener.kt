/*
 * Callbacks from the search form for searching, switching port side and clearing.
 */
package flightstatus

interface SearchFormListener {
    fun onSearchRequested(uiModel: FlightStatusSearchUiModel)
    fun onPortTypeChanged(departurePort: Boolean)
    fun onClearRequested()
}
