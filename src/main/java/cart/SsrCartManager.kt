/*
 * Keeps one shared in-memory list of extra-service cart items. The list is loaded lazily from
 * CartDataSource and saved back whenever the temporary-background source emits. Reservation
 * details come in through addFromReservation and addFlightSsrs, which pass each flight's SSRs, and
 * those of any connected flights, to type-specific methods that either fill a missing pnrSsrId on
 * a PAID entry or append a new PAID entry. User toggles go through addItem, removeItem and
 * discardItem, which cancel, restore or flag matching entries and emit TRIGGER on
 * SsrFlowManager.actionSubject. Readers get unmodifiable lists of copied items, and the confirm
 * and purge methods settle ADD and REMOVE entries once their outcome is known.
 */
package cart

import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.PgsSsr
import app.model3.SsrType2
import app.model3.filterSsrs
import app.model3.filterSsrsByStatus
import app.reservation.ReservationInfoFromDetails
import app.reservation.SsrFlowManager
import app.rx.ShareInfoAction
import app.storage.FilterTemporaryBackgroundSource
import app.util4.CollectionUtils
import app.util4.orZeroDecimal
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.model.cart.CartDataSource
import delegates.LazyProperty
import java.math.BigDecimal
import java.util.Collections

object SsrCartManager {

    /** This object itself, for callers that go through SsrCartManager.instance. */
    val instance: SsrCartManager
        get() = this

    /**
     * The cart is whatever CartDataSource().getSsrCart returns when handed a fresh empty list, and
     * it is built on the first read of ssrCart, not when the object is created.
     */
    private val ssrCartLazy = LazyProperty<Any?, ArrayList<SSRCartItem>> { CartDataSource().getSsrCart(ArrayList()) }

    /**
     * Every method edits this one list in place, so item objects taken straight from it are live
     * cart entries, unlike the copies the filter methods return.
     */
    val ssrCart: ArrayList<SSRCartItem> by ssrCartLazy
    init {
        // persist the cart whenever the background source emits
        val filtertemporarybackgroundsource = FilterTemporaryBackgroundSource()
        val observetemporarybackground = filtertemporarybackgroundsource.observeTemporaryBackground()
        // The emitted Int is ignored; each emission writes the whole current cart through a new
        // CartDataSource.
        val consumer: (Int?) -> Unit = { _ -> CartDataSource().saveSsrCart(ssrCart) }
        observetemporarybackground.subscribe(consumer)

    }

    /**
     * Sets the passed item to ADD or REMOVE, then settles each equivalent entry: a pending ADD
     * entry is dropped, a REMOVE entry with the same code goes back to PAID when adding, and a
     * PAID entry becomes REMOVE. Example: the cart holds PAID bag X and an equivalent bag Y is
     * added; X turns REMOVE and Y is appended once through alreadyPaidRemoved, leaving X REMOVE
     * and Y ADD. Removing Y again drops it, but X stays REMOVE.
     */
    fun setItemStatus(ssrCartItem: SSRCartItem, add: Boolean, triggerTotalAmount: Boolean = true) {
        // Only baggage with code "PDBG" sets the fourth flag of isEquivalent; every other item
        // passes false there.
        var isNegative = ssrCartItem.type == SsrType2.BAGGAGE && ssrCartItem.code == "PDBG"

        var ssrStatus = if (add) SSRCartItem.Status.ADD else SSRCartItem.Status.REMOVE

        ssrCartItem.status = ssrStatus
        var willBeAdded = true
        // The isEmpty check keeps this list at one element, so several PAID matches still append
        // the passed item only once.
        var alreadyPaidRemoved = arrayListOf<SSRCartItem>()


        CollectionUtils.forEachWithIterator(ssrCart) { iterator, ssrItem ->
            if (
                    ssrItem.isEquivalent(ssrCartItem, true, true, isNegative, true)
            ) {
                when (ssrItem.status) {
                    SSRCartItem.Status.ADD -> {
                        // Removing through the iterator keeps the traversal valid while the list
                        // shrinks.
                        iterator.remove()
                    }
                    SSRCartItem.Status.REMOVE -> {
                        if (add) {
                            // A REMOVE entry with a different code stays REMOVE, and the new item
                            // may still be appended below.
                            if (ssrCartItem.code == ssrItem.code) {
                                ssrItem.status = SSRCartItem.Status.PAID
                                willBeAdded = false

                            }
                        }
                    }
                    SSRCartItem.Status.PAID -> {
                        ssrItem.status = SSRCartItem.Status.REMOVE
                        if (add) {
                            willBeAdded = false
                            if (alreadyPaidRemoved.isEmpty()) alreadyPaidRemoved.add(ssrCartItem)
                        }
                    }
                }

            }
        }
        // Appending after the loop avoids changing the list while it is being walked.
        ssrCart.addAll(alreadyPaidRemoved)
        if (add && willBeAdded) {
            ssrCart.add(ssrCartItem)
        }
        // discardItem passes false here, so the total-amount listeners are not triggered.
        if (triggerTotalAmount) {
            SsrFlowManager.actionSubject.onNext(ShareInfoAction.TRIGGER)
        }
    }

    /**
     * Appends one PAID equipment entry per SSR unless an equipment entry with the same passenger,
     * code, segment and pnrSsrId exists. The check compares the SSR's raw nullable fields, while
     * the stored entry gets "" for a null passenger, code or segment.
     */
    fun addEquipmentItems(legSegmentId: String?, ssrs: List<PgsSsr>) {
        for (ssr in ssrs) {
            var canAddItem = true
            if (ssrCart.isNotEmpty()) {
                for (ssrItem in ssrCart) {
                    if (ssrItem.type == SsrType2.EQUIPMENT && ssr.passengerId == ssrItem.passengerId && ssr.selectedSsrCode == ssrItem.code
                            && legSegmentId == ssrItem.segmentId && ssr.pnrSsrId == ssrItem.pnrSsrId) {
                        canAddItem = false
                        break
                    }
                }
            }
            if (canAddItem) {
                ssrCart.add(SSRCartItem(ssr.passengerId ?: "", SsrType2.EQUIPMENT, ssr.selectedSsrCode ?: "", null, ssr.pnrSsrId, legSegmentId ?: "", null, SSRCartItem.Status.PAID, null, ssr.ssrPaymentStatus))
            }
        }
    }


    /**
     * forEach returns Unit, so the run block runs only when segments is null; only in that case
     * are the departure and return flights read and code "0" baggage set to PAID.
     */
    fun addFromReservation(reservationInfo: ReservationInfoFromDetails) {
        // Missing payment details give an empty status string to the status filters.
        var pnrStatus = reservationInfo.paymentDetails?.status ?: ""
        reservationInfo.let {
            reservationInfo.segments?.forEach { pgsFlight ->
                addFlightSsrs(pgsFlight, pnrStatus)
            }
                    ?: run {

                        addFlightSsrs(it.departureFlight, pnrStatus)
                        if (it.hasReturnSegments()) {
                            addFlightSsrs(it.returnFlight, pnrStatus)
                        }
                        payAllFreeBaggage()
                    }

        }
    }

    /**
     * Matches on type, code and segment only, so every passenger's entry for that service and
     * segment gets the same fare object, whatever its status.
     */
    fun applyPriceCopy(ssrCartItem: SSRCartItem, price: FareAmount?) {
        ssrCart.filter { it.type == ssrCartItem.type && it.code == ssrCartItem.code && it.segmentId == ssrCartItem.segmentId }.forEach {
            it.fare = price
        }
    }

    /**
     * For each SSR, looks for entries with the same type, passenger, code and segment. If any
     * exist, only the first one without a pnrSsrId is updated, and only when it is PAID. If every
     * match already has an id, nothing is added; a new PAID entry is appended only when there is
     * no match at all.
     */
    fun addOrUpdateSsrs(legSegmentId: String?, ssrType: SsrType2, ssr: List<PgsSsr>) {
        for (ssr in ssr) {
            val existingItem = ssrCart.filter { ssrType == it.type && ssr.passengerId == it.passengerId && ssr.selectedSsrCode == it.code && legSegmentId == it.segmentId }
            if (existingItem.isNotEmpty()) {
                // there is an SSR of same type, passenger, segment
                val emptyEntry = existingItem.find { it.pnrSsrId.isNullOrEmpty() }
                emptyEntry?.let {
                    val itemIndex = ssrCart.indexOf(it)
                    if (emptyEntry.status == SSRCartItem.Status.PAID && itemIndex != -1) {
                        // copy() puts a new object at that index, so any reference to the old
                        // entry keeps the old pnrSsrId.
                        ssrCart[itemIndex] = ssrCart[itemIndex].copy(pnrSsrId = ssr.pnrSsrId)
                    }
                }
            } else {
                ssrCart.add(SSRCartItem(ssr.passengerId ?: "", ssrType, ssr.selectedSsrCode ?: "", null, ssr.pnrSsrId, legSegmentId
                        ?: "", null, SSRCartItem.Status.PAID, null))
            }
        }
    }

    fun addBaggageItems(legSegmentId: String?, ssr: List<PgsSsr>) {
        // first holds the "PDBG" SSRs, matched by ssrCode in addBaggageByCode; second holds the
        // rest, matched by selectedSsrCode in addOrUpdateSsrs.
        val splitter = ssr.partition { it.ssrCode == "PDBG" }
        if (splitter.second.isNotEmpty()) addOrUpdateSsrs(legSegmentId, SsrType2.BAGGAGE, splitter.second)
        if (splitter.first.isNotEmpty()) addBaggageByCode(legSegmentId, splitter.first)
    }


    fun addSsrsForSegment(legSegmentId: String?, ssr: List<PgsSsr>) {
        // Ids are filled on existing equipment entries first, so the duplicate check in
        // addEquipmentItems then sees the updated pnrSsrId.
        assignEquipmentSeats(legSegmentId, ssr)
        addEquipmentItems(legSegmentId, ssr)
    }

    /**
     * Fills the pnrSsrId of the first PAID baggage entry that has none and matches passenger,
     * ssrCode and segment; otherwise appends a PAID entry that carries the SSR's payment status.
     */
    fun addBaggageByCode(legSegmentId: String?, ssr: List<PgsSsr>) {
        for (ssr in ssr) {
            val itemIndex = ssrCart.indexOfFirst { it.passengerId == ssr.passengerId && it.code == ssr.ssrCode && it.segmentId == legSegmentId && it.status == SSRCartItem.Status.PAID && it.pnrSsrId.isNullOrEmpty() }
            if (itemIndex != -1) {
                ssrCart[itemIndex] = ssrCart[itemIndex].copy(pnrSsrId = ssr.pnrSsrId)
            } else {
                ssrCart.add(SSRCartItem(ssr.passengerId ?: "", SsrType2.BAGGAGE, ssr.ssrCode, null, ssr.pnrSsrId, legSegmentId
                        ?: "", null, SSRCartItem.Status.PAID, null, ssr.ssrPaymentStatus))
            }
        }
    }

    /**
     * Same matching as applyPriceCopy, applied while walking the cart directly.
     */
    fun applyPriceToMatching(ssrCartItem: SSRCartItem, price: FareAmount?) {
        for (item in ssrCart) {
            if (item.type == ssrCartItem.type && item.code == ssrCartItem.code && item.segmentId == ssrCartItem.segmentId) {
                item.fare = price
            }
        }
    }

    // assign pnrSsrIds to paid equipment items in the cart that have none yet
    fun assignEquipmentSeats(legSegmentId: String?, ssrs: List<PgsSsr>) {
        // Only the first entry without an id is looked at per SSR; if it is not PAID, nothing
        // changes, even when a later matching entry is PAID.
        for (ssr in ssrs) {
            val emptyItems = ssrCart.filter { it.type == SsrType2.EQUIPMENT && ssr.passengerId == it.passengerId && ssr.selectedSsrCode == it.code && legSegmentId == it.segmentId && it.pnrSsrId.isNullOrEmpty() }
            if (emptyItems.isNotEmpty()) {
                val emptyItem = emptyItems.firstOrNull()
                emptyItem?.let {
                    val itemIndex = ssrCart.indexOf(emptyItem)
                    if (emptyItem.status == SSRCartItem.Status.PAID && itemIndex != -1) {
                        ssrCart[itemIndex] = ssrCart[itemIndex].copy(pnrSsrId = ssr.pnrSsrId)
                    }
                }
            }
        }
    }

    /**
     * Per type, REMOVE entries leave the cart and ADD entries become PAID; PAID entries are left
     * as they are.
     */
    fun removeSsrTypes(ssrTypeList: List<SsrType2>) {
        for (ssrType in ssrTypeList) {
            CollectionUtils.forEachWithIterator(SsrCartManager.ssrCart) { iterator, ssrCartItem ->
                if (ssrCartItem.type == ssrType) {
                    if(ssrCartItem.status == SSRCartItem.Status.REMOVE) {
                        iterator.remove()
                    } else if (ssrCartItem.status == SSRCartItem.Status.ADD) {
                        ssrCartItem.status = SSRCartItem.Status.PAID
                    }
                }
            }
        }
    }

    /**
     * A null in the list stands for every type.
     */
    fun purgeRemovedTypes(ssrTypeList: List<SsrType2?>) {
        for (ssrType in ssrTypeList) {
            CollectionUtils.removeWhen(SsrCartManager.ssrCart) { it.status == SSRCartItem.Status.REMOVE && (ssrType == null || it.type == ssrType) }
        }
    }

    /**
     * Leaves only PAID entries of each listed type; a null entry leaves only PAID entries of any
     * type.
     */
    fun purgeNotPaidTypes(ssrTypeList: List<SsrType2?>) {
        for (ssrType in ssrTypeList) {
            if (ssrType != null) {
                CollectionUtils.removeWhen(SsrCartManager.ssrCart) { it.status != SSRCartItem.Status.PAID && it.type == ssrType }
            } else {
                CollectionUtils.removeWhen(SsrCartManager.ssrCart) { it.status != SSRCartItem.Status.PAID }
            }
        }
    }

    fun changeStatusOfType(ssrType: SsrType2, old: SSRCartItem.Status, new: SSRCartItem.Status) {
        for (ssrItem in ssrCart) {
            // Only entries that are both of the given type and in the old status change.
            if (ssrItem.status == old && ssrItem.type == ssrType) ssrItem.status = new
        }
    }

    /**
     * A null flight does nothing. Connected flights are handled by recursion with the same
     * pnrStatus, so each flight in the chain adds its own SSRs under its own segmentId.
     */
    fun addFlightSsrs(flight: PgsFlight?, pnrStatus: String) {
        flight?.let { pgsflight ->
            pgsflight.ssrInfo?.ssrGroupList?.let {
                it.forEach { ssrGroup ->
                    when (ssrGroup.ssrType) {
                        SsrType2.EQUIPMENT -> addSsrsForSegment(pgsflight.segmentId, pgsflight.filterSsrsByStatus(ssrGroup.ssrType, pnrStatus))
                        // Baggage ignores pnrStatus and keeps only SSRs with payment status "KK"
                        // and code "XBAG" or "PDBG".
                        SsrType2.BAGGAGE -> addBaggageItems(pgsflight.segmentId, pgsflight.filterSsrs(ssrGroup.ssrType) { it.ssrPaymentStatus == "KK" && (it.ssrCode == "XBAG" || it.ssrCode == "PDBG") })
                        // Every other type, including NONE, goes through the same match-or-append
                        // path.
                        SsrType2.SEAT, SsrType2.MEAL, SsrType2.FLEX, SsrType2.IFE, SsrType2.WCH, SsrType2.NONE -> addOrUpdateSsrs(pgsflight.segmentId, ssrGroup.ssrType, pgsflight.filterSsrsByStatus(ssrGroup.ssrType, pnrStatus))
                    }
                }
            }
            pgsflight.connectedFlight?.let {
                addFlightSsrs(it, pnrStatus)
            }
        }

    }


    fun payAllFreeBaggage() {
        // Only baggage entries with code "0" that are still ADD become PAID; the iterator is not
        // needed here.
        CollectionUtils.forEachWithIterator(ssrCart) { _, ssrCartItem ->
            if (ssrCartItem.type == SsrType2.BAGGAGE && ssrCartItem.code == "0" && ssrCartItem.status == SSRCartItem.Status.ADD) {
                ssrCartItem.status = SSRCartItem.Status.PAID
            }
        }
    }

    fun addItem(ssrCartItem: SSRCartItem) {
        // Meals and equipment use the stricter five-flag match of isSameItem; other types use
        // setItemStatus.
        if (ssrCartItem.type == SsrType2.MEAL || ssrCartItem.type == SsrType2.EQUIPMENT) setMealOrEquipmentStatus(ssrCartItem, true)
        else setItemStatus(ssrCartItem, true)
    }

    fun isSameItem(firstItem: SSRCartItem, secondItem: SSRCartItem): Boolean {
        // All five flags are true here, while setItemStatus passes four flags with the fourth
        // depending on the item.
        return firstItem.isEquivalent(secondItem, true, true, true, true, true)
    }

    fun clearCart() {
        // Stored data is cleared first, then the same in-memory list is emptied, so existing
        // references to ssrCart see it empty.
        CartDataSource().clearCart()
        ssrCart.clear()
    }

    fun removeItem(ssrCartItem: SSRCartItem) {
        if (ssrCartItem.type == SsrType2.MEAL || ssrCartItem.type == SsrType2.EQUIPMENT) setMealOrEquipmentStatus(ssrCartItem, false)
        else setItemStatus(ssrCartItem, false)
    }

    fun discardItem(ssrCartItem: SSRCartItem) {
        // Unlike removeItem, this always uses setItemStatus, even for meals and equipment, and
        // sends no TRIGGER.
        setItemStatus(ssrCartItem, false, false)
    }

    fun filterCartCopies(predicate: (SSRCartItem) -> Boolean): List<SSRCartItem> {
        // Each match is copied with copy(), so status or id changes made on a result do not reach
        // the cart, and the list itself cannot be modified.
        return Collections.unmodifiableList(ssrCart.filter(predicate).map { it.copy() })
    }

    fun filterCartCopiesByType(ssrType: SsrType2, predicate: (SSRCartItem) -> Boolean = { true }): List<SSRCartItem> {
        // With the default predicate, every entry of the type is returned.
        return filterCartCopies { it.type == ssrType && predicate(it) }
    }

    /** Copies of the cart's items of a type, under the names other screens read them by. */
    fun getCartCopiesByType(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    /**
     * This and the following getters all return filterCartCopiesByType(ssrType) unchanged.
     */
    fun getSsrCartItems(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    fun getCartItems(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    /** Copies of the cart's items of a type, under the other names screens read them by. */
    fun getItemsByType(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    fun getCartItemsByType(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    fun cartItemsOfType(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    fun getSsrsByType(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    fun findItems(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    fun getItemsOfType(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    fun getItems(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    fun getCartItemsOfType(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    fun getSelectedItems(ssrType: SsrType2): List<SSRCartItem> = filterCartCopiesByType(ssrType)

    /** Sets the fare of every cart entry with the item's type, code and segment. */
    fun updatePrice(ssrCartItem: SSRCartItem, price: FareAmount?) = applyPriceToMatching(ssrCartItem, price)

    /** Empties the cart, stored copy included. */
    fun resetCart() = clearCart()

    /** After the server accepted a delete: entries of these types marked REMOVE leave the cart. */
    fun confirmRemovedItems(ssrTypeList: List<SsrType2?>) = purgeRemovedTypes(ssrTypeList)

    /** After the server accepted an add: entries of these types marked ADD become PAID. */
    fun confirmAddedItems(ssrTypeList: List<SsrType2?>) {
        // A null in the list matches every type; the cart is walked once per listed type.
        for (ssrType in ssrTypeList) {
            for (ssrItem in ssrCart) {
                if (ssrItem.status == SSRCartItem.Status.ADD && (ssrType == null || ssrItem.type == ssrType)) {
                    ssrItem.status = SSRCartItem.Status.PAID
                }
            }
        }
    }

    /**
     * True when some entry of the type has a fare amount above zero, not counting entries on the
     * given segment that are not PAID. Example: an ADD entry on "S1" priced 10 is skipped for
     * segmentId "S1" but counts for "S2". A missing fare counts as zero.
     */
    fun hasPricedSsr(ssrType: SsrType2, segmentId: String): Boolean {
        return filterCartCopiesByType(ssrType)
                .any { cartItem -> cartItem.fare?.amount.orZeroDecimal() > BigDecimal.ZERO && !(cartItem.segmentId == segmentId && cartItem.status != SSRCartItem.Status.PAID)
                }
    }

    /**
     * Same rule as hasPricedSsr, applied to ffAmount.
     */
    fun hasPricedTaxSsr(ssrType: SsrType2, segmentId: String): Boolean {
        return filterCartCopiesByType(ssrType)
                .any { cartItem -> cartItem.fare?.ffAmount.orZeroDecimal() > BigDecimal.ZERO && !(cartItem.segmentId == segmentId && cartItem.status != SSRCartItem.Status.PAID)
                }
    }

    /**
     * Settles at most one matching entry: removing drops a pending ADD or turns a PAID entry into
     * REMOVE, and adding turns a REMOVE entry back into PAID. Adding when the only matches are ADD
     * or PAID changes none of them and appends a copy of the item.
     */
    fun setMealOrEquipmentStatus(ssrCartItem: SSRCartItem, add: Boolean) {
        val ssrStatus = if (add) SSRCartItem.Status.ADD else SSRCartItem.Status.REMOVE
        ssrCartItem.status = ssrStatus
        var equalOne = false
        var removedItems = mutableListOf<SSRCartItem>()
        for (ssrItem in ssrCart) {
            if (!equalOne && SsrCartManager.isSameItem(ssrItem, ssrCartItem)) {
                val equals = when (ssrItem.status) {
                    SSRCartItem.Status.ADD -> {
                        if (!add) {
                            removedItems.add(ssrItem)
                            true
                        } else false
                    }
                    SSRCartItem.Status.REMOVE -> {
                        if (add) {
                            ssrItem.status = SSRCartItem.Status.PAID
                            true
                        } else false
                    }
                    SSRCartItem.Status.PAID -> {
                        if (!add) {
                            ssrItem.status = SSRCartItem.Status.REMOVE
                            true
                        } else false
                    }
                }
                if (equals) {
                    equalOne = true
                }
            }
        }
        if (add && !equalOne) {
            // A copy is stored, so later edits to the caller's object do not change this cart
            // entry.
            ssrCart.add(ssrCartItem.copy())
        }

        // Removal happens after the for-each loop, because removing from an ArrayList inside that
        // loop would throw ConcurrentModificationException.
        for (item in removedItems) {
            SsrCartManager.ssrCart.remove(item)
        }
        // Unlike setItemStatus, this always emits TRIGGER.
        SsrFlowManager.actionSubject.onNext(ShareInfoAction.TRIGGER)
    }
}
