/*
 * One flight of a passenger, named by city, with its SSR entries.
 */
package app.contact.model

data class SummaryDetailPassengerFlight(
    val departureCityName: String,
    val arrivalCityName: String,
    val ssrList: List<SummaryDetailPassengerSSRModel>
)
