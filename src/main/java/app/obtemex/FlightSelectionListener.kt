package app.obtemex

/**
 * Told which flight card of a flight list was tapped; the item carries the tapped flight's index.
 */
interface FlightSelectionListener {
    fun onFlightSelected(obteMexFlightItemUiModel: ObteMexFlightItemUiModel)
}
