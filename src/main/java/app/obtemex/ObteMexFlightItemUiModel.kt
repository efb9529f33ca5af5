package app.obtemex

import app.flight.search.FlightCardUIModel
import kotlinx.parcelize.Parcelize

/**
 * One flight card of a reservation in a flight list: the card, the reservation it belongs to when
 * known, and which of the card's flights was tapped (a copy carries the tapped index to the
 * listener).
 */
@Parcelize
data class ObteMexFlightItemUiModel(
    val flightCardUiModel: FlightCardUIModel,
    val pnrInfo: PnrInfo? = null,
    val selectedFlightIndex: Int = 0,
) : AbstractParcelableBase()
