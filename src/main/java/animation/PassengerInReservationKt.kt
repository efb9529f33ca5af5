/*
 * Tells whether a selectable passenger matches an active reservation passenger by
 * relatedPassengerId. It throws IllegalStateException while SsrFlowManager reports its default
 * state.
 */
package animation

import app.model3.Passenger
import app.reservation.SsrFlowManager

fun Passenger.isInReservation(): Boolean {
    if (SsrFlowManager.isInDefaultState()) {
        throw IllegalStateException("Reservation info was empty")
    }

    if (isSelectable().not()) {
        return false
    }

    val passengers = SsrFlowManager.getReservationInfo().passengers
    return passengers.isNotEmpty() &&
            passengers.any { passenger -> passenger.isActive && passenger.id == this.relatedPassengerId }
}
