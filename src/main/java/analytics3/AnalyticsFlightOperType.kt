/*
 * Holds three optional operation-type strings, one per flight leg, each defaulting to null.
 */
package analytics3

data class AnalyticsFlightOperType(
    val departureOperType: String? = null,
    val connectedOperType: String? = null,
    val arrivalOperType: String? = null
)
