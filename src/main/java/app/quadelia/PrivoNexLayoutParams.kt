/*
 * Groups the inputs for the PrivoNex layout: baggage-bundle flag, recommendation text, optional
 * port names, description text and items.
 */
package app.quadelia

import app.nordeto.PrivoNexItems

data class PrivoNexLayoutParams(
    val isNoBaggageBundleInfoExists: Boolean,
    val recommendationMessage: String,
    val shouldDisplayPortNames: Boolean,
    val departurePortName: String,
    val arrivalPortName: String,
    val bundleDescriptionParams: PrivoNexTextParams,
    val privoNexItems: PrivoNexItems
)
