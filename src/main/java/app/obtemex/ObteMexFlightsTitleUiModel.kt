package app.obtemex

import kotlinx.parcelize.Parcelize

/**
 * A section title row of a flight list.
 */
@Parcelize
data class ObteMexFlightsTitleUiModel(
    val title: String,
) : AbstractParcelableBase()
