package app.checkin

import api.dto.PassengerSeat
import app.model3.Passenger
import app.model.SsrType
import app.storage.FilterTemporaryBackgroundSource
import app.util4.orZero
import cart.SsrCartManager as AppScope
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import delegates.LazyProperty
import kotlin.math.max
import seat.passenger.SeatPassengerSelectionPassengerUIModel

object CheckinSsrManager {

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

    /**
     * The argument is ignored; this always saves the current in-memory checkinInfo.
     */
    private fun saveInitialCheckinInfo(it: Int?) =
        CheckinInfoStore().saveCheckinInfo(checkinInfo)

    private fun loadCheckinInfo(): CheckinInfo = CheckinInfoStore().loadCheckinInfo()

    private fun matchesPassenger(passenger: Passenger, ssrItem: SSRCartItem): Boolean =
        ssrItem.getPassengerId() == passenger.getPassengerId()

    /**
     * Clears the stored copy, then resets the shared instance in place so existing references see
     * the empty state.
     */
    fun resetCheckin() {
        CheckinInfoStore().clearCheckinInfo()
        checkinInfo.reset()
    }

    /**
     * A null id returns null instead of matching a passenger whose id is null.
     */
    fun findPassenger(passengerId: String?): Passenger? {
        if (passengerId == null) return null
        return checkinInfo.passengers.firstOrNull { it.getPassengerId() == passengerId }
    }

    fun getEligiblePassengers(): List<Passenger> = checkinInfo.passengers.filter {
        !it.isExcluded() && !it.isInfant()
    }

    fun getBookingStatus() = checkinInfo.booking?.isCheckHesCode()

    fun getRecordLocator() = checkinInfo.booking?.getCheckInInfo()?.getLegId()

    fun getNonInfantPassengers() = checkinInfo.passengers.filter { !it.isInfant() }

    fun getFilteredPassengers() = checkinInfo.passengers.filter { !it.isExcluded() }

    fun findPassengerByCoupon(couponId: String) =
        checkinInfo.passengers.firstOrNull { it.getCoupon()?.getCouponId()?.equals(couponId)  == true}

    fun buildSsrItems() = this.checkinInfo.passengers.map { checkinPassenger ->
        val cartSeat =
            AppScope.filterCartCopiesByType(SsrType.SEAT) { matchesPassenger(checkinPassenger, it) }
        // A missing passenger id becomes an empty string in the resulting PassengerSeat.
        val passengerId: String = checkinPassenger.getPassengerId().orEmpty()
        if (cartSeat.isNotEmpty()) {
            // a seat from the cart takes precedence over the coupon's seat
            PassengerSeat(passengerId, cartSeat[0].getSeat())
        } else {
            PassengerSeat(passengerId, checkinPassenger.getCoupon()?.getSeat().orEmpty())
        }
    }

    fun getFirstFlightId() = checkinInfo.booking?.getCheckInInfo()?.getCheckinPassengerList()?.firstOrNull()?.getCoupon()?.getPnrId()

    /**
     * Remaining count is the cart count minus the ssrLimits baseline, floored at 0. With 3 meals
     * in the cart and a baseline of 1 it returns 2, and with a baseline of 5 it returns 0. A null
     * ssrLimits counts as a baseline of 0.
     */
    fun getRemainingSsrCount(ssrType: SsrType): Int {
        val checkinSsrCount = CheckInSsrState(
            AppScope.getCartCopiesByType(SsrType.MEAL).size,
            AppScope.getCartCopiesByType(SsrType.BAGGAGE).size,
            AppScope.getCartCopiesByType(SsrType.IFE).size
        )

        val oldCheckinSsrCount = ssrLimits
        return when (ssrType) {
            SsrType.MEAL -> max(0, checkinSsrCount.mealAmount - oldCheckinSsrCount?.mealAmount.orZero())
            SsrType.BAGGAGE -> max(0, checkinSsrCount.baggageAmount - oldCheckinSsrCount?.baggageAmount.orZero())
            SsrType.IFE -> max(0, checkinSsrCount.ifeAmount - oldCheckinSsrCount?.ifeAmount.orZero())
            // Only MEAL, BAGGAGE and IFE have counts, and every other type throws.
            SsrType.SEAT -> throw IllegalStateException("Ssr type not handled!")
            SsrType.FLEX -> throw IllegalStateException("Ssr type not handled!")
            SsrType.EQUIPMENT -> throw IllegalStateException("Ssr type not handled!")
            SsrType.NONE -> throw IllegalStateException("Ssr type not handled!")
            SsrType.WCH -> throw IllegalStateException("Ssr type not handled!")
        }
    }

    fun getBookingCurrency() = checkinInfo.booking?.getSegmentId()

    fun hasCheckinPassengers(): Boolean = checkinInfo.checkinPassengerIds.isNotEmpty()

    /**
     * Keeps passengers not purchased before whose assigned seat has no selection or equals the
     * selected seat name. When both are null they still count as equal, so the passenger is kept.
     */
    fun updateCheckinPassengers(passengerList: List<SeatPassengerSelectionPassengerUIModel>) {
        checkinInfo.checkinPassengerIds = passengerList.filter { passenger ->
            val seatPassengerPurchased = passenger.purchasedBefore
            val passengerPurchasedAndNotSelected = passenger.getAssignedSeatCode() != null && passenger.getSelectedSeatName() == null
            val missAllocated = passenger.getAssignedSeatCode() == passenger.getSelectedSeatName()
            !seatPassengerPurchased && (passengerPurchasedAndNotSelected || missAllocated)
        }.map { it.getPassengerId() }
    }
}
