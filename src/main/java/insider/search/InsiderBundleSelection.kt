/*
 * Pairs a flight selection with optional package types for the departure and return legs.
 */
package insider.search

data class InsiderBundleSelection(
    val flightSelection : InsiderFlightSelection,
    val departurePackageType : String?,
    val returnPackageType : String?)
