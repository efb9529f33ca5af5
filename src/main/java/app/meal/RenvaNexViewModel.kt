/*
 * Runs a meal selection screen whose whole UI state lives in one MutableStateFlow and changes only
 * through stateFlow.update. Page arguments are taken once from PendingHolder at construction and
 * turned into meal sections by MealSectionMapper, which receives this class's handlers as
 * callbacks. A count change is applied directly when the first segment has at most one passenger;
 * otherwise the meal detail modal opens, and its result comes back through onActivityResult. That
 * result is compared with the current state, turned into MealCountChangeData and passed both to
 * uiModelHelper for the state and to MealCartSync. Continue emits an event only after every
 * required segment passes validation; the header title follows whether the total amount panel is
 * expanded.
 */
package app.meal

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.booking.ui.TotalAmountJaldeBexModel
import app.booking.ui.TotalAmountComposableModel
import app.catering.MealCartSync
import app.catering.MealCountUpdater
import app.catering.MealSectionMapper
import app.errors.DialogViewModel
import app.flight.AutoScrollData
import app.flight.FlightSegment
import app.flight.MealCountChangeData
import app.flight.MealItemModel
import app.flight.MealSegment
import app.flight.RenvaNexPageArguments
import app.flight.RenvaNexUIModel
import app.flow.stateInLifecycle
import app.flow2.ConfigPreferences
import androidx.activity.result.ActivityResult
import app.meal.tracking.trackAddMeal
import app.meal.tracking.trackMealAccordionClick
import app.model3.FareAmount
import app.mealdetail.MealDetailParams
import app.mealdetail.MealDetailPassengerParams
import app.mealdetail.MealDetailSelectionParams
import app.pending.PendingHolder
import app.reservation.ReservationInfoProvider
import app.settings.AppSettings
import app.ssr.fare.BookingDateHelper
import app.util4.isPositive
import app.util4.isTrue
import app.util4.orZero
import com.lorberix.mea.pegasus.ui.ssr.mealcompose.mealdetailmodal.presentation.MealDetailModalFragment
import com.renbefen.pegasus.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RenvaNexViewModel(
    private val reservationInfoManager: ReservationInfoProvider,
    private val uiModelHelper: MealCountUpdater
) : DialogViewModel() {

    /**
     * Declared before stateFlow because createInitialState reads it. takePending hands the
     * arguments over once; without them the screen shows a header image and no segments.
     */
    private val renvaNexArgs = PendingHolder.takePending() ?: createDefaultArguments()
    private val stateFlow = MutableStateFlow(createInitialState(renvaNexArgs))
    val uiState = stateFlow.asStateFlow()

    private val mealEvents = MutableSharedFlow<Unit>()
    val mealEventsFlow = mealEvents.asSharedFlow()

    /**
     * Starts with the meal header until uiState emits through TitleFlow.
     */
    val headerTitleRes: StateFlow<Int> =
        TitleFlow(uiState).stateInLifecycle(R.string.other_ssr_meal_header)

    /**
     * Only the first segment's passengers count here. With zero or one passenger, isSingleOption
     * is true and a count change skips the modal.
     */
    private val mealOptions = renvaNexArgs.segmentArgumentsList.firstOrNull()?.passengers.orEmpty()
    private val isSingleOption = mealOptions.size.orZero() <= 1
    /**
     * The first passenger's id, passed as the first argument of MealCountChangeData in the
     * single-option path. buildRenvaNexChanges fills the same slot with a passenger id.
     */
    private val defaultSegmentId = mealOptions.firstOrNull()?.id.orEmpty()

    /**
     * Sets only autoScrollData to null; every other field is kept.
     */
    fun clearState() = stateFlow.update { it.copy(autoScrollData = null) }

    private fun emitUpdateEvent() {
        // The shared flow has no replay or buffer, so emit suspends until current collectors
        // receive the event. If there are no collectors at that moment, the event is dropped.
        viewModelScope.launch { mealEvents.emit(Unit) }
    }

    /**
     * Prefers the AvailableSegment marked active, otherwise the first AvailableSegment. Returns
     * null when there is none, in which case no auto scroll is requested.
     */
    private fun findSelectedSegmentId(): String? = renvaNexArgs
        .segmentArgumentsList
        .filterIsInstance<FlightSegment.AvailableSegment>()
        .let { segments -> segments.firstOrNull { it.isModelActive } ?: segments.firstOrNull() }
        ?.modelName

    private fun createDefaultArguments(): RenvaNexPageArguments {
        return RenvaNexPageArguments(true, emptyList())
    }

    /**
     * The section callbacks are method references; they are invoked only later, so fields declared
     * after stateFlow, such as isSingleOption, are set by then.
     */
    private fun createInitialState(arguments: RenvaNexPageArguments?): RenvaNexUIModel {
        val activeSegmentId = findSelectedSegmentId()
        val hasHeaderImage = arguments?.displayHeaderImage.isTrue()
        val meals = MealSectionMapper.buildSections(
            segments = arguments?.segmentArgumentsList.orEmpty(),
            defaultExpandedSegment = activeSegmentId,
            onToggleExpansion = ::onToggleExpansion,
            onClickImage = ::navigateToMealDetailModal,
            onMealCountChange = ::handleMealCountChange,
            onClickClearAll = ::onClickClearAll
        )
        return RenvaNexUIModel(
            displayHeaderImage = hasHeaderImage,
            segmentRenvaNexUIModelList = meals,
            totalAmountUIModel = TotalAmountComposableModel(
                actionTextResId = submitButtonTextRes,
                amount = reservationInfoManager.priceInfo ?: FareAmount(),
                currencySelectionEnabled = false,
                navigationFlow = reservationInfoManager.reservationInfo.flowType,
                jaldeBexModel = createSsrConfig()
            ),
            autoScrollData = activeSegmentId?.let { AutoScrollData.Segment(300L, it) },
            hasInternational = hasAvailableMeals()
        )
    }

    /**
     * A getter, so it re-scans the arguments each time it is read. If any passenger in any segment
     * already has a selected meal, the button reads update; otherwise it reads complete.
     */
    private val submitButtonTextRes: Int
        get() {
            val hasSelectedMeals = renvaNexArgs.segmentArgumentsList.any { segment ->
                segment.passengers.any { it.selectedMealList.size.isPositive() }
            }
            return if (hasSelectedMeals) {
                R.string.ssr_meal_mealMenu_update_button
            } else {
                R.string.ssr_meal_mealMenu_complete_button
            }
        }

    private fun createSsrConfig(): TotalAmountJaldeBexModel = TotalAmountJaldeBexModel(
        isPointLayoutVisible = ConfigPreferences.isDisplayBolPuanSwitch && AppSettings.isPointEnabled,
        pointAmount = BookingDateHelper.getBookingDateText()
    )

    /**
     * True when at least one flight is neither domestic nor fakeDomestic; an empty flight list
     * gives false.
     */
    private fun hasAvailableMeals(): Boolean {
        val flights = reservationInfoManager.reservationInfo.flights
        return flights.any { !it.fakeDomestic && !it.domestic }
    }

    /**
     * Example: a first segment with one passenger tracks the item and applies newCount directly.
     * With two passengers the modal opens and newCount is not used.
     */
    private fun handleMealCountChange(item: MealItemModel.ItemUIModel, newCount: Int) {
        if (isSingleOption) {
            trackRenvaNex(item)
            submitMealChanges(listOf(MealCountChangeData(defaultSegmentId, item, newCount)))
            return
        }
        navigateToMealDetailModal(item)
    }

    private fun navigateToMealDetailModal(item: MealItemModel.ItemUIModel) {
        // Reads the current state, so the modal shows live selections. An unknown segmentId gives
        // empty passenger and selection lists.
        val segment = uiState.value.segmentRenvaNexUIModelList.find { it.segmentId == item.segmentId }
        val passengers = segment?.passengers.orEmpty()

        val mealDetailPassengers = passengers.map { passenger ->
            MealDetailPassengerParams(
                id = passenger.id,
                fullName = passenger.fullName,
                mealLimit = passenger.mealLimit
            )
        }

        val currentSelections = passengers.flatMap { passenger ->
            passenger.addedMeals.map { meal ->
                MealDetailSelectionParams(
                    passengerId = passenger.id,
                    isFree = meal.isFree,
                    code = meal.code,
                    name = meal.name,
                    addedCount = meal.count
                )
            }
        }

        val params = MealDetailParams(
            segmentId = item.segmentId,
            isFreeMeal = item.isFree,
            mealCode = item.code,
            name = item.name,
            description = item.description,
            price = item.price,
            passengers = mealDetailPassengers,
            selections = currentSelections
        )
        viewModelScope.launch {
            navigationEventOwner.handleEvent(MealDetailModalFragment.buildIntent(params))
        }
    }

    /**
     * When the panel is expanded, the first press only collapses it. Otherwise the event goes out
     * only if validation passes. The result is true on every path.
     */
    fun onContinue(): Boolean {
        if (uiState.value.totalAmountUIModel.isExpanded) {
            toggleFlightDetailsVisibility()
        } else {
            if (areAllSegmentsSelected()) {
                emitUpdateEvent()
            }
        }
        return true
    }

    fun onBottomSheetDismissed() {
        stateFlow.update { uiModelHelper.resetSelection(it) }
    }

    /**
     * The state is cleared first and then the cart. The handler is passed again so that rebuilt
     * items keep their count callback.
     */
    private fun onClickClearAll(segmentId: String, isFreeGroup: Boolean) {
        stateFlow.update { uiModelHelper.updateSegmentMealCount(it, segmentId, isFreeGroup, ::handleMealCountChange) }
        MealCartSync.removeSegmentMeals(segmentId, isFreeGroup)
    }

    fun refreshIfNeeded() {
        if (!areAllSegmentsSelected()) return
        emitUpdateEvent()
    }

    fun toggleFlightDetailsVisibility() {
        stateFlow.update {
            it.copy(totalAmountUIModel = it.totalAmountUIModel.copy(isExpanded = !it.totalAmountUIModel.isExpanded))
        }
    }

    /**
     * Keeps at most one section open. Example: A is open and B is tapped with wasExpanded false,
     * so B opens, A closes and a scroll to B is requested. Tapping B again closes it and clears
     * the scroll. Tracking fires only on opening.
     */
    fun onToggleExpansion(segmentId: String, wasExpanded: Boolean) {
        if (!wasExpanded) trackMealAccordionClick()
        stateFlow.update { current ->
            current.copy(
                segmentRenvaNexUIModelList = current.segmentRenvaNexUIModelList.map { segment ->
                    when {
                        segment.segmentId == segmentId -> segment.withExpanded(!wasExpanded)
                        segment.isExpanded -> segment.withExpanded(false)
                        else -> segment
                    }
                },
                autoScrollData = if (wasExpanded) null else AutoScrollData.Segment(segmentId = segmentId)
            )
        }
    }

    /**
     * Re-reads priceInfo so the total shows the current price, falling back to an empty
     * FareAmount.
     */
    fun resetMealPriceConfig() {
        stateFlow.update {
            it.copy(
                totalAmountUIModel = it.totalAmountUIModel.copy(
                    amount = reservationInfoManager.priceInfo ?: FareAmount()
                )
            )
        }
    }

    override fun onActivityResult(result: g.a_2, requestCode: Int) {
        // 65451 is the request code of the meal detail modal
        if (requestCode != 65451 || result.b() != Activity.RESULT_OK) return
        // The modal's selections are taken from PendingHolder; if none are waiting, nothing
        // changes.
        val selectedMealParams: MealDetailParams = PendingHolder.takePendingResult() ?: return
        submitMealChanges(selectedMealParams.buildRenvaNexChanges())
    }

    /**
     * Snapshot of one segment's added meals per passenger, empty if the segment is not in the
     * state.
     */
    private fun getSegmentMealItems(segmentId: String): Set<MealCountChangeComparisonModel> = uiState
        .value
        .segmentRenvaNexUIModelList
        .find { it.segmentId == segmentId }
        ?.passengers
        .orEmpty()
        .flatMap { passenger ->
            passenger.addedMeals.map { meal ->
                MealCountChangeComparisonModel(passenger.id, meal.code, meal.isFree, meal.count)
            }
        }
        .toSet()

    private fun MealDetailParams.toMealItemSet(): Set<MealCountChangeComparisonModel> = selections
        .map { selection ->
            MealCountChangeComparisonModel(selection.passengerId, selection.code, selection.isFree, selection.addedCount)
        }
        .toSet()

    /**
     * Entries equal in both sets are left alone, and entries missing from the new set are resent
     * with count 0. Example: current holds (p1, A, 1) and (p1, B, 2), and new holds (p1, A, 2).
     * Then updated is (p1, A, 2) and removed is (p1, A, 0) and (p1, B, 0). distinctBy keeps the
     * first entry per key, and updated comes first, so A ends at 2 and B at 0.
     */
    private fun MealDetailParams.buildRenvaNexChanges(): List<MealCountChangeData> {
        val currentItems = getSegmentMealItems(segmentId)
        val newItems = toMealItemSet()

        val updatedItems = newItems - (currentItems intersect newItems)
        // Meals no longer selected are sent with a count of zero
        val removedItems = (currentItems - (currentItems intersect newItems)).map { it.copy(count = 0) }
        val mealChanges = (updatedItems + removedItems).distinctBy { it.passengerId + it.mealCode + it.isFree }

        // Only AvailableMealSegment sections are searched. A change whose code and free flag match
        // no ItemUIModel there is dropped by mapNotNull.
        val availableSegment = uiState.value.segmentRenvaNexUIModelList
            .filterIsInstance<MealSegment.AvailableMealSegment>()
            .find { it.segmentId == segmentId }
        val availableMeals = availableSegment?.mealGroupList.orEmpty()
            .flatMap { it.mealRowList }
            .flatMap { it.mealItemUIModels }
            .filterIsInstance<MealItemModel.ItemUIModel>()

        return mealChanges.mapNotNull { change ->
            availableMeals.find { it.code == change.mealCode && it.isFree == change.isFree }?.let { meal ->
                MealCountChangeData(change.passengerId, meal, change.count)
            }
        }
    }

    /**
     * Called only from the direct single-option path; a price with a value marks the event as
     * JaldeBex.
     */
    private fun trackRenvaNex(item: MealItemModel.ItemUIModel) = trackAddMeal(
        productName = item.code,
        productPrice = item.price.amount.toDouble(),
        isFreeMeal = item.isFree,
        isJaldeBex = item.price.hasValue(),
        isAddedFromListing = true
    )

    /**
     * onBottomSheetDismissed is handed over so the helper can later reset the selection.
     */
    fun onSegmentIdsChanged(segmentIds: List<String>) {
        stateFlow.update { uiModelHelper.selectSegments(it, segmentIds, ::onBottomSheetDismissed) }
    }

    /**
     * The state update and the cart sync receive the same change list.
     */
    private fun submitMealChanges(changes: List<MealCountChangeData>) {
        viewModelScope.launch {
            stateFlow.update { uiModelHelper.applyMealCountChanges(it, changes, ::handleMealCountChange) }
        }
        MealCartSync.applyMealChanges(changes)
    }

    /**
     * A required AvailableMealSegment is unresolved when any passenger has no free meal among the
     * added meals. Other segment types always pass. On failure, the unresolved ids are handed to
     * onSegmentIdsChanged as a side effect.
     */
    private fun areAllSegmentsSelected(): Boolean {
        val unresolved = uiState
            .value
            .segmentRenvaNexUIModelList
            .filter { segment ->
                val mealSegment = segment as? MealSegment.AvailableMealSegment
                mealSegment?.isRequired.isTrue() && segment.passengers.any { passenger ->
                    passenger.addedMeals.none { it.isFree }
                }
            }
        if (unresolved.isNotEmpty()) {
            onSegmentIdsChanged(unresolved.map { it.segmentId })
            return false
        }
        return true
    }

    /**
     * Maps each emitted state to a title string resource: the flight details title while the total
     * panel is expanded, otherwise the meal header.
     */
    private class TitleFlow(private val flow: Flow<RenvaNexUIModel>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            flow.collect(TitleFlowCollector(collector))
        }

        private class TitleFlowCollector(private val collector: FlowCollector<Int>) :
            FlowCollector<RenvaNexUIModel> {
            override suspend fun emit(value: RenvaNexUIModel) {
                collector.emit(
                    if (value.totalAmountUIModel.isExpanded) {
                        R.string.flightDetails_totalAmountScreen_title
                    } else {
                        R.string.other_ssr_meal_header
                    }
                )
            }
        }
    }
}
