package com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia

import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import android.os.Bundle
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatBookingStore
import analytics3.AncillaryProduct
import kotlin.math.abs
import app.model3.FareAmount
import app.model3.Passenger
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.model3.SsrType2 as SsrType
import app.reservation.SsrFlowManager
import brirelia.PGSBrireLia as BrireLia
import app.util4.orFalse
import app.util4.orZero

/**
 * Passengers are fixed when the instance is created. Passenger lists given to later load calls are
 * ignored until reset.
 */
class BrireLiaManager private constructor(private val passengers: List<Passenger>) {

    companion object {
        /** Singleton instance of [BrireLiaManager] for internal management. */
        private var instance: BrireLiaManager? = null

        /** Flag to prevent duplicate loading of departure flights. */
        private var departureSynced: Boolean = false

        /** Flag to prevent duplicate loading of arrival flights. */
        private var arrivalSynced: Boolean = false

        /**
         * Resets the state, clearing the current instance and resetting sync flags.
         */
        fun reset() {
            // Dropping the instance discards its list and counts. Clearing both flags lets the
            // next load for either direction repopulate.
            instance = null
            departureSynced = false
            arrivalSynced = false
        }

        /**
         * Gets the currently active [BrireLiaManager] instance.
         * @return The singleton instance or null if not initialized.
         */
        fun getInstance(): BrireLiaManager? = instance

        /**
         * Loads the given equipment list into the current or new instance.
         * If no instance exists, it creates a new one with passenger reference.
         * @param equipmentList List of special equipment.
         * @param passengerList List of passenger entities associated with this equipment list.
         * @param segmentIdList List of segment IDs to load the equipment for.
         * @param isDeparture True if it's for departure flight, false if arrival.
         */
        fun load(equipmentList: List<BrireLia>, passengerList: List<Passenger>, segmentIdList: List<String>, isDeparture: Boolean) {
            // The instance is reused while it exists, so its equipmentList keeps earlier loads and
            // new ones are appended.
            if (instance == null) {
                instance = BrireLiaManager(passengerList)
            }
            instance?.loadEquipment(equipmentList, segmentIdList, isDeparture)
        }

        /**
         * Recounts the current instance's equipment from the cart.
         */
        fun clear() {
            // Keeps the instance, its list and the sync flags; only the amounts are recounted from
            // the cart.
            instance?.apply {
                recountEquipment()
            }
        }
    }

    /** Current list of special equipment items. */
    val equipmentList = mutableListOf<BrireLia>()

    /** Keeps track of already selected flight segment IDs for departure flights. */
    private val selectedSegmentIds = mutableListOf<String>()

    /** Tracks available equipment counts per segment and equipment code. */
    private val remainingCounts: MutableMap<String, MutableMap<String, Int>> = mutableMapOf()

    /**
     * Assigns existing cart items to the current modified equipment list
     * so that UI can show "already added" quantities.
     */
    private fun assignCartItems(passengerList: List<Passenger>, segmentIdList: List<String>) {
        passengerList.forEach { passenger ->
            segmentIdList.forEach { segmentId ->
                val cartItemList = getCartItems(passengerId = passenger.passengerId, segmentId = segmentId)
                equipmentList.forEachIndexed { index, equipment ->
                    val inPackageAmount = cartItemList.count { it.code == equipment.code }
                    equipmentList[index] = equipment.copy(inPackageAmount = inPackageAmount)
                }
            }
        }
    }

    /**
     * Adds a special equipment item to the cart. If the flight has a connected flight,
     * a zero-priced copy for the connected flight's segment is added too.
     */
    private fun addCartItems(changedEquipment: BrireLia, pgsFlight: PgsFlight?) {
        SsrCartManager.addItem(SSRCartItem(changedEquipment))

        // The connected flight gets a zero-priced copy under its own segment id, so one paid item
        // and one free item are added per step.
        if (pgsFlight?.hasConnectedFlight.orFalse()) {
            val segmentId = pgsFlight?.connectedFlight?.segmentId
            val connectedEquipment = changedEquipment.copy(price = FareAmount(), segmentId = segmentId)
            SsrCartManager.addItem(SSRCartItem(connectedEquipment))
        }
    }

    /**
     * Removes a special equipment item from the cart. If the flight has a connected flight,
     * the zero-priced copy for the connected flight's segment is removed too.
     */
    private fun removeCartItems(changedEquipment: BrireLia, pgsFlight: PgsFlight?) {
        SsrCartManager.removeItem(SSRCartItem(changedEquipment))

        // Removal mirrors addCartItems, so both the paid item and its zero-priced connected copy
        // leave the cart.
        if (pgsFlight?.hasConnectedFlight.orFalse()) {
            val segmentId = pgsFlight?.connectedFlight?.segmentId
            val connectedEquipment = changedEquipment.copy(price = FareAmount(), segmentId = segmentId)
            SsrCartManager.removeItem(SSRCartItem(connectedEquipment))
        }
    }

    /**
     * Applies the `submittedAmount` values to the `selectedAmount`,
     * syncing user input with internal state.
     */
    fun propagateItems() {
        // Replacing an element by index does not change the list's size, so iterating this list
        // while replacing is allowed.
        equipmentList.forEach { equipment ->
            instance?.replaceEquipment(equipment.copy(selectedAmount = equipment.submittedAmount))
        }
    }

    /**
     * Converts a [BrireLia] to an [AncillaryProduct] with item details, flight info, passenger count and price.
     */
    fun toUiModel(brireLia: BrireLia): AncillaryProduct {
        SsrFlowManager.reservationInfo.findFlight(brireLia.segmentId)
        val passengerCount = PassengerCount(SsrFlowManager.reservationInfo.passengers)

        val isDeparture = isDepartureSegment(brireLia.segmentId ?: "")
        val flightInfo = SsrFlowManager.reservationInfo.getFlightCode(isDeparture).orEmpty()
        return AncillaryProduct(
            brireLia,
            flightInfo,
            passengerCount,
            isDeparture,
            brireLia.price.amount.toDouble()
        )
    }

    /**
     * Returns existing cart items for a given passenger and segment that are of type EQUIPMENT and already paid.
     */
    private fun getCartItems(passengerId: String, segmentId: String): List<SSRCartItem> {
        return SsrCartManager.filterCartCopies {
            it.ssrType == SsrType.EQUIPMENT
                    && it.status == SSRCartItem.Status.PAID
                    && it.passengerId == passengerId
                    && it.segmentId == segmentId
        }
    }

    /**
     * Returns the list of [BrireLia] available for a given segment.
     */
    fun getEquipmentForSegment(segmentId: String) = equipmentList.filter { it.segmentId == segmentId }

    /**
     * Returns the remaining available count for a given equipment code in a specific segment.
     */
    fun getRemainingCount(segmentId: String, equipmentCode: String): Int {
        // The limit is per segment and shared by all passengers. With a limit of 3 and two
        // passengers selecting 2 each, 3 - 4 = -1 is floored to 0. An unregistered code has a
        // limit of 0.
        val originalCount = remainingCounts[segmentId]?.get(equipmentCode).orZero()
        val cartCount = equipmentList
            .filter { it.code == equipmentCode && it.segmentId == segmentId }
            .sumOf { it.selectedAmount }
        return (originalCount - cartCount).coerceAtLeast(0)
    }

    /**
     * Appends equipment list with information from service response. BrireLia has count for each
     * passenger. It searches item count in cart and if cart doesn't have this brireLia adds
     * 0 as selected amount to our list.
     *
     * @param availableEquipmentList it is listed by segment and has no count information in it.
     */
    private fun addAvailableEquipment(
        availableEquipmentList: List<BrireLia>,
        passengerList: List<Passenger>,
        segmentIdList: List<String>
    ) {
        // Adds one entry per segment, passenger and available item. For example, 2 segments, 3
        // passengers and 4 items give 24 entries.
        segmentIdList.forEach { segmentId ->
            passengerList.forEach { passenger ->
                val cartItemList = getCartItems(passengerId = passenger.passengerId, segmentId = segmentId)
                availableEquipmentList.forEach { equipment ->
                    val selectedAmount = cartItemList.count { it.code == equipment.code }
                    // All three amounts start at the count of paid cart items. A passenger with 2
                    // paid items of a code on a segment gets 2, 2 and 2.
                    equipmentList += equipment.copy(selectedAmount = selectedAmount, submittedAmount = selectedAmount,
                        passenger = passenger, segmentId = segmentId, inPackageAmount = selectedAmount)
                }
            }
        }
    }

    /**
     * Main entry point to load equipment into the internal list.
     * Assigns cart items once, then loads departure and arrival equipment only once each.
     * @param equipmentList List of special equipment.
     */
    private fun loadEquipment(
        equipmentList: List<BrireLia>,
        segmentIdList: List<String>,
        isDeparture: Boolean
    ) {
        // Runs before addAvailableEquipment. On a freshly created instance the list is still empty
        // here, so only equipment from an earlier load is updated.
        if (!SeatBookingStore.bookingData.equipmentPropertiesUpdatedAfterOfferAccepted) {
            assignCartItems(passengers, segmentIdList)
            SeatBookingStore.setEquipmentUpdated(true)
        }

        // Each direction loads once until reset. Only departure segment ids are recorded, so
        // arrival segments never count as departure in isDepartureSegment.
        if (isDeparture) {
            if (departureSynced) return
            departureSynced = true
            selectedSegmentIds.clear()
            selectedSegmentIds.addAll(segmentIdList)
        } else {
            if (arrivalSynced) return
            arrivalSynced = true
        }

        addAvailableEquipment(equipmentList, passengers, segmentIdList)
        registerCounts(equipmentList, segmentIdList)
    }

    /**
     * Caches the original available count of equipment per segment for limit comparison.
     */
    private fun registerCounts(availableEquipmentList: List<BrireLia>, segmentIdList: List<String>) {
        segmentIdList.forEach { segmentId ->
            availableEquipmentList.forEach { equipment ->
                putCount(segmentId, equipment)
            }
        }
    }

    private fun putCount(segmentId: String, equipment: BrireLia) {
        val counts = remainingCounts.getOrPut(segmentId) { mutableMapOf() }
        // The first limit registered for a code on a segment is kept; later loads never overwrite
        // it.
        if (counts[equipment.code] == null) {
            counts[equipment.code] = equipment.limitAmount
        }
    }

    /**
     * Utility to check whether a given segment is part of the departure segments.
     */
    private fun isDepartureSegment(segmentId: String) = selectedSegmentIds.contains(segmentId)

    /**
     * Handles the logic of adding or removing cart items based on the change in selection.
     * Updates the submitted amounts after applying the changes.
     */
    fun applyPendingChanges() {
        // The sign of remainingAmount picks the action and its absolute value the repeat count.
        // For example, -2 removes two cart items.
        equipmentList
            .filter { it.remainingAmount != 0 }
            .forEach { equipment ->
                val amount = equipment.remainingAmount
                val pgsFlight = SsrFlowManager.reservationInfo.findFlight(equipment.segmentId)
                repeat(abs(amount)) {
                    if (amount > 0) {
                        addCartItems(equipment, pgsFlight)
                    } else {
                        removeCartItems(equipment, pgsFlight)
                    }
                }
            }

        // reset the count after updating cart
        resetCounts()
    }

    /**
     * Triggers analytics tracking for a list of special equipment.
     */
    fun trackEquipmentEvent(
        brireLiaList: List<BrireLia>,
        action: String,
        eventParameter: String
    ) {
        val bundle: Bundle = AnalyticsSession.getBaseBundle()
        val uiModelList = brireLiaList.map { toUiModel(it) }
        AnalyticsTracker.trackEcommerce(
            action,
            "Special Equipments",
            eventParameter,
            bundle,
            uiModelList
        )
    }

    /**
     * Sets the submittedAmount of all equipment to their current selectedAmount.
     */
    private fun resetCounts() {
        // submittedAmount becomes selectedAmount for every item once the cart reflects the
        // selection.
        val resetList = equipmentList.map { it.copy(submittedAmount = it.selectedAmount) }
        equipmentList.clear()
        equipmentList.addAll(resetList)
    }

    /**
     * Recounts selected and submitted amounts from the equipment items in the cart.
     */
    private fun recountEquipment() {
        // Unlike getCartItems, this counts equipment items of every status, matched by code,
        // segment and passenger.
        val cartItemList = SsrCartManager.getItems(SsrType.EQUIPMENT)
        val resetList = equipmentList.map { item ->
            val count = cartItemList.count {
                it.code == item.code &&
                        it.segmentId == item.segmentId &&
                        it.passengerId == item.passenger?.passengerId
            }
            item.copy(selectedAmount = count, submittedAmount = count)
        }
        equipmentList.clear()
        equipmentList.addAll(resetList)
    }

    /**
     * Replaces an existing equipment item in the list with an updated one that matches by identity.
     */
    fun replaceEquipment(equipment: BrireLia) {
        // Only the first matching item is replaced; an item with no match is ignored.
        val index = equipmentList.indexOfFirst { it.isSameItem(equipment) }
        if (index == -1) return
        equipmentList[index] = equipment
    }
}
