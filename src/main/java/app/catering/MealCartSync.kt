/*
 * Keeps the cart's MEAL entries in step with the meal counts picked for each passenger and
 * segment. applyMealChanges takes each MealCountChangeData in turn, counts the matching entries
 * still in the cart, and adds or removes copies of one freshly built cart item until the count
 * reaches newCount. A free meal with a positive count first drops the passenger's same-priced
 * entries with another code on that segment. removeSegmentMeals clears one price group of a
 * segment. Cart items read their leg, position and dates from SsrFlowManager.reservationInfo.
 */
package app.catering

import analytics3.AncillaryProduct
import app.flight.MealCountChangeData
import app.flight.MealItemModel
import app.model3.Catering
import app.model3.FareAmount
import app.model3.PassengerCount
import app.model3.SsrType2
import app.model3.isPositiveAmount
import app.reservation.SsrFlowManager
import app.util4.DateFormatter
import app.util4.isNegative
import app.util4.isPositive
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import kotlin.math.abs

object MealCartSync {

    /**
     * Builds the cart entry together with its analytics product from a meal card. The segment
     * index found for segmentId is reused for the leg, the segment and the position, which is
     * index + 1, so index 0 is reported as position 1. Departure and arrival dates are formatted
     * only when present and are null otherwise.
     */
    private fun MealItemModel.ItemUIModel.toSsrCartItem(passengerId: String): SSRCartItem {
        val catering = Catering(
            code = code,
            title = name,
            price = price,
            explanation = description,
            isFreeMeal = isFree
        )

        val segmentIndex = SsrFlowManager.reservationInfo.getSegmentIndex(segmentId)
        // Every leg but the return leg (1) is reported as departure, as the IFE and meal pages do.
        val isDeparture =
            SsrFlowManager.reservationInfo.getFlightLeg(segmentIndex) != 1
        val segment = SsrFlowManager.reservationInfo.getSegment(segmentIndex)

        return SSRCartItem(
            catering,
            passengerId,
            segmentId,
            AncillaryProduct(
                catering = catering,
                productCategory = SsrFlowManager.reservationInfo.getFlightCode(isDeparture).orEmpty(),
                passengerCount = PassengerCount(SsrFlowManager.reservationInfo.passengers),
                position = segmentIndex + 1,
                departure = isDeparture,
                price = catering.price.amount.toDouble(),
                departureDate = segment.departureDateTime?.let {
                    DateFormatter.formatDate(
                        it
                    )
                },
                arrivalDate = segment.arrivalDateTime?.let {
                    DateFormatter.formatDate(
                        it
                    )
                }
            ))
    }

    /**
     * Used by matchesActiveMeal: an entry counts as this meal only when both its price and its SSR
     * code equal those of the change.
     */
    private fun hasSamePriceAndCode(ssrCartItem: SSRCartItem, changeData: MealCountChangeData): Boolean =
        changeData.price == ssrCartItem.price && changeData.code == ssrCartItem.ssrCode

    /**
     * isGroupMismatch is true when the fare's isPositiveAmount() differs from isFreeGroup. With
     * isFreeGroup = true, an entry whose fare is not positive gives false != true, so it is
     * removed, while a positive fare is kept; with false, only positive-fare entries are removed.
     */
    fun removeSegmentMeals(segmentId: String, isFreeGroup: Boolean) {
        val groupPredicate: (FareAmount?) -> Boolean = { fare -> isGroupMismatch(isFreeGroup, fare) }
        // Matching entries are gathered into a list before any removal starts.
        SsrCartManager.filterCartCopiesByType(
            SsrType2.MEAL,
            predicate = { matchesSegmentAndGroup(segmentId, groupPredicate, it) }
        ).forEach {
            SsrCartManager.removeItem(it)
        }
    }

    private fun isGroupMismatch(isFreeGroup: Boolean, fare: FareAmount?) =
        fare.isPositiveAmount() != isFreeGroup

    private fun matchesSegmentAndGroup(
        segmentId: String,
        groupPredicate: (FareAmount?) -> Boolean,
        cartItem: SSRCartItem
    ) = cartItem.segmentId == segmentId &&
            groupPredicate(cartItem.price)

    fun applyMealChanges(mealCountChangeDataList: List<MealCountChangeData>) {
        mealCountChangeDataList.forEach { change ->
            if (change.isFree && change.newCount.isPositive()) {
                SsrCartManager.filterCartCopiesByType(SsrType2.MEAL,
                    predicate = matchesRemovableChange(change)
                ).forEach {
                    SsrCartManager.removeItem(it)
                }
            }

            // Entries with status REMOVE are left out, so items already marked for removal do not
            // count toward the current total.
            val activeMealItems = SsrCartManager
                .filterCartCopiesByType(
                    SsrType2.MEAL,
                    predicate = matchesActiveMeal(change)
                )

            // Example: newCount 3 with 1 active entry gives diff 2, so the item is added twice.
            // newCount 0 with 2 active entries gives -2, so removeItem runs twice.
            val diff = change.newCount - activeMealItems.size
            // Built before the when, even when the count is unchanged. removeItem is given this
            // new item rather than one of the entries found above.
            val cartItem = change.mealItem.toSsrCartItem(change.passengerId)

            when {
                diff.isPositive() -> repeat(diff) {
                    SsrCartManager.addItem(cartItem)
                }

                diff.isNegative() -> repeat(abs(diff)) {
                    SsrCartManager.removeItem(cartItem)
                }

                // An unchanged count leaves the cart as it is and goes on to the next change
                else -> return@forEach
            }
        }
    }

    /**
     * Returns a predicate: same passenger, segment and price, but a different code.
     */
    private fun matchesRemovableChange(change: MealCountChangeData) = { cartItem: SSRCartItem ->
        cartItem.passengerId == change.passengerId &&
        cartItem.segmentId == change.segmentId &&
                cartItem.price == change.price &&
        cartItem.ssrCode != change.code
    }

    /**
     * Returns a predicate for entries that count toward this change's current total.
     */
    private fun matchesActiveMeal(change: MealCountChangeData) = { cartItem: SSRCartItem ->
        cartItem.status != SSRCartItem.Status.REMOVE
                && cartItem.passengerId == change.passengerId
                && change.segmentId == cartItem.segmentId
                && hasSamePriceAndCode(cartItem, change)
    }
}
