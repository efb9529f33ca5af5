/*
 * Builds updated copies of the meal-selection screen model in response to count changes, segment
 * selection and dismissal of the mandatory-selection sheet. applyMealCountChanges edits the
 * passengers of one segment through applyChangesToPassenger. rebuildSegments then passes that
 * segment to updateSegmentWithPassengers, which recomputes every item button, each group's
 * hasValidSelection and the missingRequiredMeal flag. selectSegments flags the segments still
 * needing a meal and either expands one of them or opens the warning sheet. resetSelection reads
 * that sheet's first route back, so it only expands a segment after a multi-segment selectSegments
 * call.
 */
package app.catering

import app.flight.AutoScrollData
import app.flight.MealCountChangeData
import app.flight.MealItemModel
import app.flight.MealSegment.AvailableMealSegment
import app.flight.MealSegment.UnavailableMealSegment
import app.flight.RenvaNexPassengerModel
import app.flight.RenvaNexPassengerSelectedMealModel
import app.flight.RenvaNexUIModel
import app.flight.MealSegment
import app.meal.ui2.MandatoryRenvaNexWarningOptions
import app.meal.ui2.SegmentSummary
import app.util4.isPositive

class MealCountUpdaterImpl : MealCountUpdater {

    override fun updateSegmentMealCount(
        uiModel: RenvaNexUIModel,
        segmentId: String,
        isFreeGroup: Boolean,
        onMealCountChange: (MealItemModel.ItemUIModel, Int) -> Unit
    ): RenvaNexUIModel {
        // Only the available segment whose id matches is rebuilt; every other segment, and an
        // unavailable one with that id, is returned unchanged.
        val segments = uiModel.segmentRenvaNexUIModelList.map { segment ->
            if (segment.segmentId != segmentId || segment !is AvailableMealSegment) {
                segment
            } else {
                val updatedPassengers = segment.passengers.map { passenger ->
                    val filteredMeals = passenger.addedMeals.filter { it.isFree != isFreeGroup }
                    passenger.copy(addedMeals = filteredMeals)
                }
                // No next-segment id is passed, so the segment keeps its current expansion state.
                updateSegmentWithPassengers(segment, updatedPassengers, onMealCountChange)
            }
        }
        return uiModel.copy(segmentRenvaNexUIModelList = segments)
    }

    override fun applyMealCountChanges(
        uiModel: RenvaNexUIModel,
        mealCountChangeDataList: List<MealCountChangeData>,
        onMealCountChange: (MealItemModel.ItemUIModel, Int) -> Unit
    ): RenvaNexUIModel {
        // The segment is taken from the first entry only; an empty list gives an empty id, which
        // returns uiModel unchanged unless some segment has an empty id.
        val changedSegmentId = mealCountChangeDataList.firstOrNull()?.segmentId.orEmpty()
        val changedSegment =
            uiModel.segmentRenvaNexUIModelList
                .firstOrNull { it.segmentId == changedSegmentId }
                ?: return uiModel
        // Each passenger receives only the changes carrying its own id; the original passenger
        // list is kept for the before/after comparison below.
        val updatedPassengerState = changedSegment.passengers.map { passenger ->
            applyChangesToPassenger(passenger, mealCountChangeDataList)
        }
        // Both flags test for any passenger with no free meal; the first checks the state before
        // the change, the second the state after it.
        val previousStateHasMissingOwnFreeSnackOrMeal =
            changedSegment.passengers.any { passenger -> passenger.addedMeals.none { it.isFree } }
        val newStateHasPassengerWithMissingFreeMeal =
            updatedPassengerState.any { passenger -> passenger.addedMeals.none { it.isFree } }
        // Once this change fulfils the free meal requirement, point to the next required segment still missing one
        val nextSegmentWithMissingRequirementAfterFulfilment = let {
            // True only on the transition: with two passengers, one lacking a free meal, a change
            // giving it one makes the previous flag true and the new one false. A change that
            // still leaves someone without a free meal, or one to a segment that was already
            // complete, yields null.
            val markFirstSegmentWithUnfulfilledRequirementAsExpanded =
                previousStateHasMissingOwnFreeSnackOrMeal &&
                        !newStateHasPassengerWithMissingFreeMeal
            if (!markFirstSegmentWithUnfulfilledRequirementAsExpanded) return@let null
            // Searches in list order for another available, required segment that still has a
            // passenger with no free meal; null when there is none, which leaves expansion
            // untouched.
            uiModel.segmentRenvaNexUIModelList
                .firstOrNull { segment ->
                    segment.segmentId != changedSegmentId &&
                            segment is AvailableMealSegment &&
                            segment.isRequired &&
                            segment.passengers.any { passenger -> passenger.addedMeals.none { it.isFree } }
                }
                ?.segmentId
        }
        return rebuildSegments(
            uiModel,
            changedSegmentId,
            updatedPassengerState,
            nextSegmentWithMissingRequirementAfterFulfilment,
            onMealCountChange
        )
    }

    override fun selectSegments(
        uiModel: RenvaNexUIModel,
        segmentIds: List<String>,
        onBottomSheetDismissed: () -> Unit
    ): RenvaNexUIModel {
        // An empty list gives an empty id and no extra segments, so no segment is expanded unless
        // one has an empty id, and the scroll targets an empty id.
        val firstSelectedId = segmentIds.firstOrNull().orEmpty()
        val includeExtraSegments = segmentIds.size > 1
        val segments = uiModel.segmentRenvaNexUIModelList.map { segment ->
            when (segment) {
                is AvailableMealSegment -> {
                    val isSelectedSegment = segmentIds.contains(segment.segmentId)
                    // With one id, that segment is expanded and flagged; with several, all are
                    // flagged as missing their required meal but none is expanded. Every
                    // unselected segment has its flag cleared.
                    segment.copy(
                        isExpanded = !includeExtraSegments && segment.segmentId == firstSelectedId,
                        missingRequiredMeal = isSelectedSegment
                    )
                }

                is UnavailableMealSegment -> segment.copy(isExpanded = false)
            }
        }
        val bottomSheetOptions = if (includeExtraSegments) {
            // Routes follow the order of the model's segment list, not of segmentIds, and this
            // order decides which segment resetSelection expands later.
            MandatoryRenvaNexWarningOptions(
                routes = uiModel.segmentRenvaNexUIModelList
                    .filter { it.segmentId in segmentIds }
                    .map { segment ->
                        SegmentSummary(
                            segmentId = segment.segmentId,
                            departureAirport = segment.departureLocation,
                            arrivalAirport = segment.arrivalLocation
                        )
                    },
                onDismiss = onBottomSheetDismissed
            )
        } else {
            null
        }
        // Several selected segments scroll to the top; a single one scrolls to that segment.
        val autoscroll = if (includeExtraSegments) {
            AutoScrollData.Top
        } else {
            AutoScrollData.Segment(segmentId = firstSelectedId)
        }
        return uiModel.copy(
            segmentRenvaNexUIModelList = segments,
            mandatorySelectionBottomSheetOptions = bottomSheetOptions,
            autoScrollData = autoscroll
        )
    }

    override fun resetSelection(uiModel: RenvaNexUIModel): RenvaNexUIModel {
        // Expands the first route listed in the sheet and collapses every other segment. Without a
        // sheet the id is empty, so every segment is passed false unless one has an empty id, and
        // the scroll targets an empty id.
        val expandedSegmentId = uiModel.mandatorySelectionBottomSheetOptions?.routes?.firstOrNull()?.segmentId.orEmpty()
        val segments = uiModel.segmentRenvaNexUIModelList.map { segment ->
            segment.withExpanded(isExpanded = segment.segmentId == expandedSegmentId)
        }
        return uiModel.copy(
            segmentRenvaNexUIModelList = segments,
            mandatorySelectionBottomSheetOptions = null,
            autoScrollData = AutoScrollData.Segment(segmentId = expandedSegmentId)
        )
    }

    /**
     * Rebuilds the button state of a real item against the new passenger list; placeholders pass
     * through unchanged.
     */
    fun updatePassengerItem(
        item: MealItemModel,
        updatedPassengers: List<RenvaNexPassengerModel>,
        onMealCountChange: (MealItemModel.ItemUIModel, Int) -> Unit
    ): MealItemModel {
        return when (item) {
            is MealItemModel.ItemUIModel -> item.copy(
                buttonModel = MealItemMapper.buildMealItemState(item, updatedPassengers, onMealCountChange)
            )
            MealItemModel.Placeholder -> item
        }
    }

    /**
     * firstSegmentMissingRequirementAfterFulfilment is only checked for null: any non-null id
     * collapses this segment so that the next required segment can take the expansion.
     */
    fun updateSegmentWithPassengers(
        segment: AvailableMealSegment,
        updatedPassengers: List<RenvaNexPassengerModel>,
        onMealCountChange: (MealItemModel.ItemUIModel, Int) -> Unit,
        firstSegmentMissingRequirementAfterFulfilment: String? = null
    ): MealSegment {
        // Every item in every row is rebuilt from updatedPassengers, not only the item whose count
        // changed.
        val updatedGroups = segment.mealGroupList.map { group ->
            val updatedRows = group.mealRowList.map { row ->
                row.copy(
                    mealItemUIModels = row.mealItemUIModels.map { item ->
                        updatePassengerItem(item, updatedPassengers, onMealCountChange)
                    }
                )
            }
            // A free group is valid only when every passenger has at least one free meal, while a
            // paid group is valid as soon as any passenger has a paid one. With no passengers the
            // free check is true and the paid check false.
            val hasValidSelection = if (group.isFree) {
                updatedPassengers.all { passenger -> passenger.addedMeals.any { it.isFree } }
            } else {
                updatedPassengers.any { passenger -> passenger.addedMeals.any { !it.isFree } }
            }
            group.copy(
                mealRowList = updatedRows,
                hasValidSelection = hasValidSelection
            )
        }
        // The flag can stay set or be cleared here, but never turns on: it remains true only if it
        // was already set and some passenger still lacks a free meal.
        val hasPulsingRows = segment.missingRequiredMeal &&
                updatedPassengers.any { passenger -> passenger.addedMeals.none { it.isFree } }
        return segment.copy(
            passengers = updatedPassengers,
            mealGroupList = updatedGroups,
            missingRequiredMeal = hasPulsingRows,
            isExpanded = if (firstSegmentMissingRequirementAfterFulfilment != null) {
                false
            } else {
                segment.isExpanded
            }
        )
    }

    fun applyChangesToPassenger(
        passenger: RenvaNexPassengerModel,
        mealCountChangeDataSet: List<MealCountChangeData>
    ): RenvaNexPassengerModel {
        // Changes apply in list order, so a later entry for the same code and isFree overrides an
        // earlier one.
        val relatedChanges = mealCountChangeDataSet.filter { it.passengerId == passenger.id }
        val mutableMeals = passenger.addedMeals.toMutableList()
        relatedChanges.forEach { change ->
            val existingIndex = mutableMeals.indexOfFirst { existing ->
                existing.code == change.code &&
                        existing.isFree == change.isFree
            }
            // For a matching meal whose new count isPositive accepts, only its count is replaced,
            // and the passenger's other free meals stay.
            if (existingIndex > -1 && change.newCount.isPositive()) {
                val existing = mutableMeals[existingIndex]
                mutableMeals[existingIndex] = existing.copy(count = change.newCount)
            } else if (change.newCount.isPositive()) {
                // A newly added free meal replaces the passenger's other free meals
                mutableMeals.removeIf { existing ->
                    change.isFree && existing.isFree
                }
                // Example: a passenger holding free A and paid C who gets free B with count 1 ends
                // with paid C and free B; a new paid meal is simply appended.
                mutableMeals += RenvaNexPassengerSelectedMealModel(
                    code = change.code,
                    name = change.name,
                    count = change.newCount,
                    isFree = change.isFree
                )
            } else if (existingIndex > -1) {
                // A non-positive count removes a matching meal; when nothing matches, the change
                // is ignored.
                mutableMeals.removeAt(existingIndex)
            }
        }
        return passenger.copy(addedMeals = mutableMeals)
    }

    /**
     * Every segment except the changed available one only has its expansion reconsidered; the
     * changed one is fully rebuilt with the new passengers.
     */
    fun rebuildSegments(
        uiModel: RenvaNexUIModel,
        changedSegmentId: String,
        updatedPassengerState: List<RenvaNexPassengerModel>,
        firstSegmentMissingRequirementAfterFulfilment: String?,
        onMealCountChange: (MealItemModel.ItemUIModel, Int) -> Unit
    ): RenvaNexUIModel {
        val allSegments = uiModel.segmentRenvaNexUIModelList.map { segment ->
            if (segment.segmentId != changedSegmentId || segment !is AvailableMealSegment)
                // With a target id, exactly that segment is expanded and all others are collapsed;
                // without one, each segment keeps its state.
                segment.withExpanded(
                    isExpanded = if (firstSegmentMissingRequirementAfterFulfilment != null) {
                        segment.segmentId == firstSegmentMissingRequirementAfterFulfilment
                    } else {
                        segment.isExpanded
                    }
                )
            else
                updateSegmentWithPassengers(
                    segment,
                    updatedPassengerState,
                    onMealCountChange,
                    firstSegmentMissingRequirementAfterFulfilment
                )
        }
        // A null target sets autoScrollData to null, clearing any scroll request left in the
        // model.
        val autoScroll = if (firstSegmentMissingRequirementAfterFulfilment != null) {
            AutoScrollData.Segment(
                segmentId = firstSegmentMissingRequirementAfterFulfilment,
                scrollDelay = 300L
            )
        } else {
            null
        }
        return uiModel.copy(
            segmentRenvaNexUIModelList = allSegments,
            autoScrollData = autoScroll
        )
    }
}
