/*
 * Names one passenger on one segment whose paid seat is to be deleted.
 */
package app.seat.inject

internal data class SeatReissueCartItem(
    val passengerId: String,
    val segmentId: String,
)
