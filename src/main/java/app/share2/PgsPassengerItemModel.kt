/*
 * Holds the name, success flag and status text that PassengerItem shows.
 */
package app.share2

data class PgsPassengerItemModel(
    val passengerName: String,
    val isSuccess: Boolean,
    val statusText: String
)
