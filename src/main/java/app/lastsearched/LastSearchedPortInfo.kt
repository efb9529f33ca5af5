/*
 * Port data for a recent search; only portCode has no default.
 */
package app.lastsearched

data class LastSearchedPortInfo(
    val portCode: String,
    val portName: String = "",
    val cityName: String = "",
    val countryCode: String = ""
)
