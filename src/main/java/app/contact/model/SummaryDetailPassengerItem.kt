/*
 * A passenger row; isExpandedByDefault sets whether it starts open, and flights holds that
 * passenger's flights.
 */
package app.contact.model

data class SummaryDetailPassengerItem(
    val passengerId: String,
    val fullName: String,
    val gender: String,
    val birthDate: String,
    val isExpandedByDefault:Boolean,
    val flights: List<SummaryDetailPassengerFlight>
)
