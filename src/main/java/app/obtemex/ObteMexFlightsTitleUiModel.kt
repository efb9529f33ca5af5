package app.obtemex

import kotlinx.parcelize.Parcelize

/**
 * A title row between the groups of a flight list.
 */
@Parcelize
data class ObteMexFlightsTitleUiModel(
    val title: String,
) : AbstractParcelableBase()
