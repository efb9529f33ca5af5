/*
 * Keeps the current check-in session in one process-wide object. The CheckinInfo is read from
 * CheckinInfoStore on first access and written back on each temporary background event. Queries
 * filter its passengers, match them against the SsrCartManager cart for seats, and compare cart
 * counts with the ssrLimits baseline.
 */
package app.checkin

import api.dto.PassengerSeat
import app.model3.Passenger
import app.model3.SsrType2 as SsrType
import app.storage.FilterTemporaryBackgroundSource
import app.util4.orZero
import cart.SsrCartManager as AppScope
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import delegates.LazyProperty
import kotlin.math.max
import seat.passenger.SeatPassengerSelectionPassengerUIModel

object CheckinSsrManager {

    /**
     * The baseline subtracted by getRemainingSsrCount; a null value counts as zero, and
     * clearCheckinSsrLists sets it back to null.
     */
    var ssrLimits: CheckInSsrState? = null

    val checkinInfo: CheckinInfo by LazyProperty {
        loadCheckinInfo()
    }

    init {
        // Persists the current check-in info on every temporary background event
        FilterTemporaryBackgroundSource().observeTemporaryBackground()
            .A {
                saveInitialCheckinInfo(it)
            }
    }

    private fun saveInitialCheckinInfo(it: Int?) =
        CheckinInfoStore().saveCheckinInfo(checkinInfo)

    private fun loadCheckinInfo(): CheckinInfo = CheckinInfoStore().loadCheckinInfo()

    private fun matchesPassenger(passenger: Passenger, ssrItem: SSRCartItem): Boolean =
        ssrItem.passengerId == passenger.passengerId

    fun resetCheckin() {
        // The stored copy is removed first; the in-memory instance is kept, so the next background
        // save writes whatever reset() left in it.
        CheckinInfoStore().clearCheckinInfo()
        checkinInfo.reset()
    }

    /**
     * Clears the check-in's SSR lists once it is done: the services in the cart (of [ssrType], or
     * of every type for null) and the counts taken before them. The check-in info is kept, so the
     * success screen can still show the passengers' boarding passes.
     */
    fun clearCheckinSsrLists(ssrType: SsrType?) {
        // A null type empties the whole cart; otherwise only that type goes, so clearing meals
        // leaves seats in place.
        if (ssrType == null) AppScope.clearCart() else AppScope.ssrCart.removeAll { it.type == ssrType }
        ssrLimits = null
    }

    fun findPassenger(passengerId: String?): Passenger? {
        if (passengerId == null) return null
        return checkinInfo.passengers.firstOrNull { it.passengerId == passengerId }
    }

    /**
     * An extra seat is carried as a passenger record attached to its owner (parentId set, like an
     * infant's), and takes no services of its own.
     */
    private fun Passenger.isExcluded(): Boolean = !parentId.isNullOrEmpty() && !isInfant()

    /**
     * This drops both extra seats and infants; getNonInfantPassengers keeps extra seats, and
     * getFilteredPassengers keeps infants.
     */
    fun getEligiblePassengers(): List<Passenger> = checkinInfo.passengers.filter {
        !it.isExcluded() && !it.isInfant()
    }

    fun getBookingStatus() = checkinInfo.flight?.checkHesCode

    val recordLocator get() = checkinInfo.flight?.checkInInfo?.legId

    fun getNonInfantPassengers() = checkinInfo.passengers.filter { !it.isInfant() }

    fun getFilteredPassengers() = checkinInfo.passengers.filter { !it.isExcluded() }

    fun findPassengerByCoupon(couponId: String) =
        checkinInfo.passengers.firstOrNull { it.checkinData?.couponId?.equals(couponId)  == true}

    /**
     * Yields one PassengerSeat per passenger, infants and extra seats included. Only the first
     * cart seat is used, and with no seat at all the seat is an empty string.
     */
    fun buildSsrItems() = this.checkinInfo.passengers.map { checkinPassenger ->
        val cartSeat =
            AppScope.filterCartCopiesByType(SsrType.SEAT) { matchesPassenger(checkinPassenger, it) }
        val passengerId: String = checkinPassenger.passengerId
        if (cartSeat.isNotEmpty()) {
            // a seat from the cart takes precedence over the coupon's seat
            PassengerSeat(passengerId, cartSeat[0].seatNumber)
        } else {
            PassengerSeat(passengerId, checkinPassenger.checkinData?.seat.orEmpty())
        }
    }

    /**
     * Null when the flight, its check-in info or its passenger list is missing, or the list is
     * empty.
     */
    val firstFlightId get() = checkinInfo.flight?.checkInInfo?.checkinPassengerList?.firstOrNull()?.checkinData?.pnrId

    fun getRemainingSsrCount(ssrType: SsrType): Int {
        val checkinSsrCount = CheckInSsrState(
            AppScope.getCartCopiesByType(SsrType.MEAL).size,
            AppScope.getCartCopiesByType(SsrType.BAGGAGE).size,
            AppScope.getCartCopiesByType(SsrType.IFE).size
        )

        val oldCheckinSsrCount = ssrLimits
        // Returns the cart count above the baseline, never below zero: 3 meals against a baseline
        // of 1 gives 2, and 1 against 2 gives 0. The when has no else, so a new SsrType constant
        // needs its own branch here.
        return when (ssrType) {
            SsrType.MEAL -> max(0, checkinSsrCount.mealAmount - oldCheckinSsrCount?.mealAmount.orZero())
            SsrType.BAGGAGE -> max(0, checkinSsrCount.baggageAmount - oldCheckinSsrCount?.baggageAmount.orZero())
            SsrType.IFE -> max(0, checkinSsrCount.ifeAmount - oldCheckinSsrCount?.ifeAmount.orZero())
            SsrType.SEAT -> throw IllegalStateException("Ssr type not handled!")
            SsrType.FLEX -> throw IllegalStateException("Ssr type not handled!")
            SsrType.EQUIPMENT -> throw IllegalStateException("Ssr type not handled!")
            SsrType.NONE -> throw IllegalStateException("Ssr type not handled!")
            SsrType.WCH -> throw IllegalStateException("Ssr type not handled!")
        }
    }

    val bookingCurrency get() = checkinInfo.flight?.segmentId

    fun hasCheckinPassengers(): Boolean = checkinInfo.checkinPassengerIds.isNotEmpty()

    fun updateCheckinPassengers(passengerList: List<SeatPassengerSelectionPassengerUIModel>) {
        // Keeps passengers who were not purchasedBefore and whose assigned seat is set with no
        // selection or equals the selection. Assigned 12A with nothing selected is kept, 12A with
        // 12A is kept, 12A with 14C is dropped, and both null is kept.
        checkinInfo.checkinPassengerIds = passengerList.filter { passenger ->
            val seatPassengerPurchased = passenger.purchasedBefore
            val passengerPurchasedAndNotSelected = passenger.assignedSeatCode != null && passenger.selectedSeatName == null
            val missAllocated = passenger.assignedSeatCode == passenger.selectedSeatName
            !seatPassengerPurchased && (passengerPurchasedAndNotSelected || missAllocated)
        }.map { it.passengerId }
    }
}
