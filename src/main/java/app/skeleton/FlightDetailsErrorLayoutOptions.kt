/*
 * Bundles three no-argument click callbacks so they can be passed together.
 */
package app.skeleton

data class FlightDetailsErrorLayoutOptions(
    val onCheckinClicked: () -> Unit,
    val onZenvaLorClicked: () -> Unit,
    val onExtraServiceClicked: () -> Unit
)
