/*
 * Keeps meal-selection state in memory for the whole process. Passenger meal entries are keyed by
 * segment, meal code and free flag, and per-segment maps hold each passenger's allowance and
 * selection count. registerMeals seeds these maps the first time a key or segment is seen. Other
 * calls read or update entries in place and derive statuses and summary text from them.
 * clearSelection also removes the matching items from SsrCartManager. clearAll empties every map,
 * including stateCache.
 */
package renvanex

import android.os.Parcelable
import app.localization.LocalizedStrings
import app.model3.Catering
import app.model3.PgsSsr
import app.model3.SsrType2
import app.reservation.SsrFlowManager
import app.util4.orZero
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.model.SsrType
import com.renbefen.pegasus.R
import java.math.BigDecimal

object RenvaNexStore {
    /**
     * Segment id to passenger id to a running count; set to 0 at registration and changed only
     * through adjustSelectionCount.
     */
    private val selectionCounts = mutableMapOf<String, MutableMap<String, Int>>()
    /**
     * Segment id to passenger id to the paid-meal limit checked by hasRemainingSlot.
     */
    private val allowanceCounts = mutableMapOf<String, MutableMap<String, Int>>()
    private val mealPassengerLists = mutableMapOf<String, MutableList<RenvaNexItemUIModel>>()
    val stateCache = mutableMapOf<String, Parcelable?>()

    fun findMealItem(
        segmentId: String,
        mealCode: String,
        passengerId: String,
        catering: Catering
    ): RenvaNexItemUIModel? {
        val key = buildKey(segmentId, mealCode, catering.isFreeMeal)
        // An entry matches on passenger id, catering code, price amount and free flag together,
        // the same rule replaceMealItem uses.
        return mealPassengerLists[key]?.firstOrNull {
            it.passenger.passengerId == passengerId &&
                    it.catering.code == catering.code &&
                    it.catering.price.amount == catering.price.amount &&
                    it.catering.isFreeMeal == catering.isFreeMeal
        }
    }

    fun registerMeals(
        segmentId: String,
        mealCode: String,
        isFreeMeal: Boolean,
        mealPassengerList: MutableList<RenvaNexItemUIModel>
    ) {
        val key = buildKey(segmentId, mealCode, isFreeMeal)
        // Only the first list registered for a key is kept, and it is the caller's list object
        // itself. Counts are seeded only for a segment's first registered list, so passengers who
        // appear only in later lists get no allowance.
        if (mealPassengerLists[key] == null) {
            mealPassengerLists[key] = mealPassengerList
            if (allowanceCounts[segmentId] == null) {
                initAllowances(segmentId, mealPassengerList)
            }
            if (selectionCounts[segmentId] == null) {
                initSelectionCounts(segmentId, mealPassengerList)
            }
        }
    }

    fun isSegmentComplete(segmentId: String): Boolean {
        val mealCodes = getMealCodes(segmentId)
        // A segment with no passenger ids is reported as not complete.
        if (mealCodes.isEmpty()) return false

        return mealCodes.all {
            getFreeMealsWithoutCharge(segmentId, it).isNotEmpty()
        }
    }

    private fun areAllSelected(segmentId: String, mealCode: String, isFreeMeal: Boolean): Boolean {
        val mealsByCode = getMealsByCode(segmentId, mealCode, isFreeMeal)
        if (mealsByCode.isNullOrEmpty()) return false
        // "All selected" means every entry for the code has a pending amount above zero; a missing
        // or empty list counts as not selected.
        return mealsByCode.all { it.notSubmittedAmount > 0 }
    }

    private fun hasSelectableMeal(segmentId: String, mealCode: String, isFreeMeal: Boolean): Boolean {
        val mealsByCode =
            getMealsByCode(segmentId, mealCode, isFreeMeal) ?: return true
        if (mealsByCode.isEmpty()) {
            return false
        }

        return mealsByCode.any {
            hasRemainingSlot(it)
        }
    }

    fun hasRemainingSlot(item: RenvaNexItemUIModel): Boolean {
        // Free meals allow one each. Paid meals use the passenger's stored allowance, or 0 if
        // none. Example: allowance 2 with notSubmittedAmount 1 gives true; a free meal with
        // notSubmittedAmount 1 gives false.
        val allowanceCount = when {
            item.catering.isFreeMeal -> 1
            else -> allowanceCounts[item.segmentId]?.get(item.passenger.passengerId).orZero()
        }
        return item.notSubmittedAmount < allowanceCount
    }

    fun clearSelection(segmentId: String, passengerId: String) {
        // Only free, zero-price entries with a committed amount are reset. Paid selections for the
        // passenger are left as they are.
        getFreeMealsWithoutCharge(segmentId, passengerId).forEach {
            val removedMeal =
                it.copy(
                    status = RenvaNexStatus.NOT_SELECTED,
                    notSubmittedStatus = RenvaNexStatus.NOT_SELECTED,
                    currentAmount = 0,
                    notSubmittedAmount = 0
                )
            replaceMealItem(removedMeal)
            // The cart item must match the meal's type, code, segment, price and passenger. Only
            // the first match is removed.
            val cartItem = SsrCartManager.filterCartCopies { ssrCartItem ->
                ssrCartItem.ssrType == SsrType2.MEAL
                        && ssrCartItem.ssrCode == removedMeal.catering.code
                        && ssrCartItem.segmentId == removedMeal.segmentId
                        && ssrCartItem.price?.amount == removedMeal.catering.price.amount
                        && ssrCartItem.passengerId == removedMeal.passenger.passengerId
            }.firstOrNull()
            cartItem?.let {
                SsrCartManager.removeItem(it)
            }
        }
    }

    /**
     * Replaces the stored entry that matches the given item's passenger and catering.
     */
    fun replaceMealItem(item: RenvaNexItemUIModel) {
        val key = buildKey(item.segmentId, item.catering.code, item.catering.isFreeMeal)
        val mealPassengerList = mealPassengerLists[key]
        val foundItem = mealPassengerList?.firstOrNull {
            it.passenger.passengerId == item.passenger.passengerId &&
                    it.catering.code == item.catering.code &&
                    it.catering.price.amount == item.catering.price.amount &&
                    it.catering.isFreeMeal == item.catering.isFreeMeal

        }
        // If the key or a matching entry is missing, nothing is stored; this never adds new
        // entries.
        mealPassengerList?.let {
            foundItem?.let {
                val index = mealPassengerList.indexOf(it)
                if (index != -1) {
                    //It can be 0
                    mealPassengerList[index] = item
                }
            }
        }
    }

    fun adjustSelectionCount(segmentId: String, passengerId: String, changeAmount: Int) {
        // Passengers without a seeded count are ignored. There is no lower bound, so 0 plus -1
        // stores -1.
        if (selectionCounts[segmentId]?.get(passengerId) != null) {
            val newAmount = selectionCounts[segmentId]?.get(passengerId).orZero() + changeAmount
            selectionCounts.getValue(segmentId)[passengerId] = newAmount
        }

    }

    fun clearAll() {
        selectionCounts.clear()
        allowanceCounts.clear()
        mealPassengerLists.clear()
        stateCache.clear()
    }

    fun resetMealCounts() {
        // Discards pending edits by copying each entry's committed amount back into its pending
        // amount, changing the stored objects in place.
        mealPassengerLists.values.forEach { mealList ->
            mealList.forEach { item ->
                item.notSubmittedAmount = item.currentAmount
            }
        }
    }

    fun buildSummaryText(
        segmentId: String,
        passengerId: String
    ): String? {
        // Entries reach the summary only if they pass getSelectedMeals and also have a pending
        // amount above zero, so free meals need both amounts set.
        val selectedMeals =
            getSelectedMeals(segmentId, passengerId)
                .filter { it.notSubmittedAmount > 0 }
        val freeMeals = selectedMeals.filter {
            it.catering.isFreeMeal
        }
        val paidMeals = selectedMeals.filter {
            !it.catering.isFreeMeal
        }

        val freeCateringItems = getCateringItems(segmentId, passengerId, true)
        val paidCateringItems = getCateringItems(segmentId, passengerId, false)

        val freeMealMap = mutableMapOf<String, Int>()
        val paidMealMap = mutableMapOf<String, Int>()

        // Free meals add 1 per entry, and the free summary shows only names, so these counts never
        // show in the text.
        freeMeals.forEach {
            val mealName = LocalizedStrings.getString(it.catering.title)
            freeMealMap[mealName] = freeMealMap[mealName].orZero() + 1
        }

        freeCateringItems.forEach {
            val mealName = it.ssrName?.let { name -> LocalizedStrings.getString(name) }.orEmpty()
            freeMealMap[mealName] = freeMealMap[mealName].orZero() + 1
        }

        paidMeals.forEach {
            val mealName = LocalizedStrings.getString(it.catering.title)
            // Paid meals add their pending amount, while catering items from SsrFlowManager add 1
            // each. For example, two "Pasta" entries with amounts 2 and 1 give a count of 3.
            paidMealMap[mealName] = paidMealMap[mealName].orZero() + it.notSubmittedAmount
        }

        paidCateringItems.forEach {
            val mealName = it.ssrName?.let { name -> LocalizedStrings.getString(name) }.orEmpty()
            paidMealMap[mealName] = paidMealMap[mealName].orZero() + 1
        }

        val summaryList = listOf(
            buildFreeMealSummary(freeMealMap),
            buildPaidMealSummary(paidMealMap),
        ).filter {
            it.isNotEmpty()
        }
        // Gives null when both parts are empty, a single part when one is present, or "free -
        // paid" when both are.
        return when {
            summaryList.count() > 1 -> summaryList.joinToString(separator = " - ")
            else -> summaryList.getOrNull(0)
        }
    }

    private fun buildFreeMealSummary(freeMealMap: Map<String, Int>): String {
        return when {
            // Each distinct free meal name gets the localized free-meal label appended, and names
            // are joined with " - ".
            freeMealMap.keys.size > 1 -> freeMealMap.keys.joinToString(separator = " - ") {
                it + LocalizedStrings.getString(R.string.ssr_meal_selectedFreeMeal_label)
            }
            freeMealMap.keys.size == 1 -> freeMealMap.keys.first().plus(
                LocalizedStrings.getString(R.string.ssr_meal_selectedFreeMeal_label)
            )
            else -> ""
        }
    }

    private fun buildPaidMealSummary(paidMealMap: Map<String, Int>): String {
        return when {
            paidMealMap.keys.size > 1 -> paidMealMap.entries.joinToString(separator = " - ") {
                formatMealCount(it.key, it.value)
            }
            paidMealMap.keys.size == 1 -> {
                val mealName = paidMealMap.keys.first()
                val mealAmount = paidMealMap.values.first()
                formatMealCount(mealName, mealAmount)
            }
            else -> ""
        }
    }

    private fun formatMealCount(mealName: String, mealAmount: Int): String {
        return when {
            // Example: ("Pasta", 3) gives "Pasta" followed by the count label formatted with 3;
            // ("Pasta", 1) gives just "Pasta"; 0 or less gives an empty string.
            mealAmount > 1 -> {
                mealName + LocalizedStrings.getString(
                    R.string.ssr_meal_selectedMealCount_label,
                    mealAmount
                )
            }

            mealAmount == 1 -> {
                mealName
            }

            else -> ""
        }
    }

    fun getMealStatus(
        segmentId: String,
        mealCode: String,
        isFreeMeal: Boolean
    ): RenvaNexStatus {
        // Checks run in order: all selected, then any open slot, else INVALID_STATE. A registered
        // code whose entries are all at their limit and not all pending is therefore
        // INVALID_STATE.
        return if (this.areAllSelected(segmentId, mealCode, isFreeMeal)) {
            RenvaNexStatus.SELECTED_FOR_ALL
        } else {
            if (hasSelectableMeal(segmentId, mealCode, isFreeMeal)) {
                RenvaNexStatus.REMOVED_FROM_SOME
            } else {
                RenvaNexStatus.INVALID_STATE
            }
        }
    }

    private fun getSelectedMeals(
        segmentId: String,
        passengerId: String
    ): List<RenvaNexItemUIModel> {
        // Free entries count as selected by their committed amount and paid entries by their
        // pending amount. Entries are gathered from every key, so one passenger can appear under
        // several meal codes.
        return mealPassengerLists.values.flatten().filter { item ->
            item.segmentId == segmentId && item.passenger.passengerId == passengerId
        }.filter { item ->
            (item.catering.isFreeMeal && item.currentAmount > 0) ||
                    (!item.catering.isFreeMeal && item.notSubmittedAmount > 0)
        }
    }

    private fun initSelectionCounts(
        segmentId: String,
        mealPassengerList: MutableList<RenvaNexItemUIModel>
    ) {
        // Duplicate passenger ids in the list keep their first seeded value of 0.
        for (i in mealPassengerList.indices) {
            val item = mealPassengerList[i]
            val passengerId = item.passenger.passengerId
            if (selectionCounts[segmentId] == null) {
                selectionCounts[segmentId] = mutableMapOf()
            }
            if (selectionCounts[segmentId]?.get(passengerId) == null) {
                selectionCounts.getValue(segmentId)[passengerId] = 0
            }
        }
    }

    private fun initAllowances(
        segmentId: String,
        mealPassengerList: MutableList<RenvaNexItemUIModel>
    ) {
        for (i in mealPassengerList.indices) {
            val item = mealPassengerList[i]
            val passengerId = item.passenger.passengerId
            if (allowanceCounts[segmentId] == null) {
                allowanceCounts[segmentId] = mutableMapOf()
            }
            val foundCount = allowanceCounts[segmentId]?.get(passengerId)
            // A stored 0 is treated as unset and looked up again, so a passenger with a 0 result
            // is requeried on every seeding.
            if (foundCount == null || foundCount == 0) {
                // The value returned by SsrFlowManager.findPassengerIndex is stored as the
                // allowance.
                val allowance = SsrFlowManager
                    .findPassengerIndex(passengerId, segmentId)
                allowanceCounts.getValue(segmentId)[passengerId] = allowance
            }
        }
    }

    private fun getMealCodes(segmentId: String): List<String> {
        // In the mandatory SSR change flow (21), segmentId is not used. Passenger ids from every segment of the
        // missing catering SSRs are returned, and duplicates are kept.
        return if (SsrFlowManager.isStepTwentyOne()) {
            SsrFlowManager.reservationInfo.offers?.filter { missingSsr ->
                missingSsr.ssrType == SsrType.CATERING
            }?.flatMap { missingSsr ->
                missingSsr.ssrSelectionSegmentList.orEmpty().flatMap { segment ->
                    segment.ssrSelectionPassengerList.orEmpty().map { it.passengerId.orEmpty() }
                }
            }?.toList() ?: listOf()
        } else {
            // Outside step 21, this returns the passenger ids whose allowance was seeded for the
            // segment, not catering codes.
            allowanceCounts[segmentId]?.keys?.toList() ?: listOf()
        }
    }

    fun getMealsByCode(
        segmentId: String,
        mealCode: String,
        isFreeMeal: Boolean
    ): MutableList<RenvaNexItemUIModel>? {
        val key = buildKey(segmentId, mealCode, isFreeMeal)
        // Returns a new list holding the stored objects, so adding to or removing from it leaves
        // the store unchanged, while changing an item's fields does change the store. It is null
        // when the key was never registered.
        return mealPassengerLists[key]?.filter { it.catering.code == mealCode }?.toMutableList()
    }

    private fun buildKey(segmentId: String, mealCode: String, isFreeMeal: Boolean): String =
        segmentId + mealCode + isFreeMeal

    private fun getCateringItems(
        segmentId: String, passengerId: String,
        isFreeMeal: Boolean,
    ): List<PgsSsr> {
        return SsrFlowManager.findPassengerFreeSsrs(
            passengerId,
            segmentId,
            SsrType2.MEAL,
            isFreeMeal
        )
    }

    fun getFreeMealsWithoutCharge(
        segmentId: String,
        passengerId: String,
    ): List<RenvaNexItemUIModel> {
        // compareTo is used so that prices such as 0.00 count as zero; entries with a null price
        // amount are excluded.
        return mealPassengerLists.values.flatten().filter { item ->
            item.segmentId == segmentId &&
                    item.passenger.passengerId == passengerId &&
                    item.catering.isFreeMeal &&
                    item.catering.price.amount?.compareTo(BigDecimal.ZERO) == 0 &&
                    item.currentAmount > 0
        }
    }
}
