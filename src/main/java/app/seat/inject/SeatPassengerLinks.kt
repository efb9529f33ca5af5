package app.seat.inject

import app.model3.Passenger
import app.reservation.ReservationInfo

/** The reservation's passengers that stand for another passenger's extra seat; each refers to its owner. */
internal val ReservationInfo.ssrPassengers: List<Passenger>
    get() = passengers.filter { it.isSeatPassenger }

/** The passengers the extra seat passengers refer to: all the others. */
internal val ReservationInfo.sourcePassengers: List<Passenger>
    get() = passengers.filterNot { it.isSeatPassenger }

/** The passenger an extra seat passenger belongs to. */
internal val Passenger.referencePassengerId: String?
    get() = parentId

/** The owner takes over the check-in state of its extra seat passenger when it has none of its own. */
internal fun Passenger.mergeWith(other: Passenger) {
    if (checkinData == null) checkinData = other.checkinData
}
