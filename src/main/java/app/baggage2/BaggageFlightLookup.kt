package app.baggage2

import app.model3.PgsFlight
import app.model3.PgsSsr
import app.model3.SsrType2
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.model.SSRCartItem

object BaggageFlightLookup {

    /**
     * Checks that the given flight and, if there is one, its connected flight
     * both have PDBG baggage for the passenger.
     */
    fun hasBaggageForPassenger(flight: PgsFlight?, passengerId: String?): Boolean {
        // Both lookups run even without a connected flight. Both results are required when there
        // is one.
        val baggage = findPdbgBaggage(flight, passengerId)
        val connectedFlight = flight?.connectedFlight
        return if (connectedFlight != null) {
            findPdbgBaggage(connectedFlight, passengerId) != null && baggage != null
        } else {
            baggage != null
        }
    }

    /**
     * Checks if baggage is ready for the flight at the given position.
     * If not all-domestic, the flight and its connected flight must both be domestic.
     */
    fun isFlightPositionBaggageReady(flightPosition: Int): Boolean {
        val reservationInfo = SsrFlowManager.getReservationInfo2()
        val segments = reservationInfo.segments
        val segment = segments?.getOrNull(flightPosition)

        // All-domestic short-circuits the segment lookup. A position out of range yields a null
        // segment and so false.
        if (reservationInfo.isAllDomestic) return true
        if (!BooleanUtils.isTrue(segment?.domestic)) return false

        val connectedFlight = segment?.connectedFlight
        // Without a connected flight this is false, so a lone domestic segment is not ready.
        return BooleanUtils.isTrue(connectedFlight?.domestic)
    }

    /**
     * Checks the FR/TK flag of the passenger's PDBG baggage SSR on the segment.
     */
    fun hasSegmentBaggage(segmentId: String?, passengerId: String?): Boolean {
        val baggage = findSegmentBaggage(segmentId, passengerId)
        return BooleanUtils.isTrue(baggage?.isFrOrTk)
    }

    /**
     * Checks if there is a matching cart item with BAGGAGE type,
     * matching passenger and segment, and satisfying the predicate.
     */
    fun hasMatchingItem(passengerId: String?, segmentId: String?, predicate: (SSRCartItem) -> Boolean): Boolean {
        // A null passengerId or segmentId matches only cart items whose field is also null.
        val matchingItems = SsrCartManager.filterCartCopiesByType(SsrType2.BAGGAGE) { item ->
            item.passengerId == passengerId && item.segmentId == segmentId && predicate(item)
        }
        return matchingItems.isNotEmpty()
    }

    /**
     * Checks if there is a KK-marked matching cart item with BAGGAGE type
     * and satisfying the predicate.
     */
    fun hasKkMatchingItem(passengerId: String?, segmentId: String?, predicate: (SSRCartItem) -> Boolean): Boolean {
        // Only items with status "KK" count. Otherwise this is the same as hasMatchingItem.
        val matchingItems = SsrCartManager.filterCartCopiesByType(SsrType2.BAGGAGE) { item ->
            item.ssrPaymentStatus == "KK" && item.passengerId == passengerId && item.segmentId == segmentId && predicate(item)
        }
        return matchingItems.isNotEmpty()
    }

    fun findPdbgBaggage(flight: PgsFlight?, passengerId: String?): PgsSsr? {
        // Only the first BAGGAGE group is searched, and later groups of that type are ignored.
        return flight?.ssrInfo?.ssrGroupList
            ?.find { it.ssrType == SsrType2.BAGGAGE }
            ?.ssrList
            ?.find { it.passengerId == passengerId && it.ssrCode == "PDBG" }
    }

    fun findSegmentBaggage(segmentId: String?, passengerId: String?): PgsSsr? {
        // Takes the first segment with this id across all segments. A null segmentId matches a
        // segment whose id is null.
        return SsrFlowManager.getReservationInfo2()
            .allSegments
            .find { it.segmentId == segmentId }
            ?.ssrInfo
            ?.ssrGroupList
            ?.find { it.ssrType == SsrType2.BAGGAGE }
            ?.ssrList
            ?.find { it.ssrCode == "PDBG" && it.passengerId == passengerId }
    }
}
