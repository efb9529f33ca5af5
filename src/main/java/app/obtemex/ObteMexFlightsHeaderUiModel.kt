package app.obtemex

import app.flight.search.SearchFlightHeaderModel
import kotlinx.parcelize.Parcelize

/**
 * The header row of a flight list: the reservation's locator and passenger count.
 */
@Parcelize
data class ObteMexFlightsHeaderUiModel(
    val pnrHeaderUiModel: SearchFlightHeaderModel,
) : AbstractParcelableBase()
