package app.obtemex

import app.flight.search.SearchFlightHeaderModel
import kotlinx.parcelize.Parcelize

/**
 * The header row of a reservation's flight list: its PNR and passenger count.
 */
@Parcelize
data class ObteMexFlightsHeaderUiModel(
    val pnrHeaderUiModel: SearchFlightHeaderModel,
) : AbstractParcelableBase()
