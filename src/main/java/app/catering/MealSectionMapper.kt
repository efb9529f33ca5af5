/*
 * Turns flight segments and their passengers into the meal page's section models. For an available
 * segment, every catering from its groups is collected, passenger states are built with their
 * selections resolved against that list, and the meals are split into free and paid groups laid
 * out as two-item rows whose buttons come from MealItemMapper. An unavailable segment gets
 * passenger states resolved against no catering and always starts collapsed. The callbacks are
 * passed unchanged into the models they build.
 */
package app.catering

import app.flight.ButtonModel
import app.flight.FlightSegment
import app.flight.MealGroupUIModel
import app.flight.MealItemModel
import app.flight.MealItemModel.ItemUIModel
import app.flight.MealRowUIModel
import app.flight.MealSegment
import app.flight.RenvaNexPassenger
import app.flight.RenvaNexPassengerModel
import app.flight.RenvaNexPassengerSelectedMealModel
import app.meal.list.CateringMeal
import app.model3.Catering
import com.renbefen.pegasus.R

object MealSectionMapper {

    /**
     * Only an available segment whose modelName equals defaultExpandedSegment starts expanded;
     * unavailable segments ignore it.
     */
    fun buildSections(
        segments: List<FlightSegment>,
        defaultExpandedSegment: String?,
        onToggleExpansion: (String, Boolean) -> Unit,
        onClickImage: (ItemUIModel) -> Unit,
        onMealCountChange: (ItemUIModel, Int) -> Unit,
        onClickClearAll: (String, Boolean) -> Unit
    ): List<MealSegment> = segments.map { segment ->
        when (segment) {
            is FlightSegment.AvailableSegment -> buildSegmentSection(
                segment = segment,
                isExpanded = segment.modelName == defaultExpandedSegment,
                onToggleExpansion = onToggleExpansion,
                onClickImage = onClickImage,
                onMealCountChange = onMealCountChange,
                onClickClearAll = onClickClearAll
            )

            is FlightSegment.UnavailableSegment -> buildUnavailableSection(segment, onToggleExpansion)
        }
    }

    private fun buildSegmentSection(
        segment: FlightSegment.AvailableSegment,
        isExpanded: Boolean,
        onToggleExpansion: (String, Boolean) -> Unit,
        onClickImage: (ItemUIModel) -> Unit,
        onMealCountChange: (ItemUIModel, Int) -> Unit,
        onClickClearAll: (String, Boolean) -> Unit
    ): MealSegment.AvailableMealSegment {
        // Flattens every catering group in order, so the later free/paid split does not depend on
        // the original groups.
        val meals = mutableListOf<CateringMeal>()

        segment.model.cateringGroup.forEach {
            meals.addAll(it.mealList)
        }

        val cateringList = meals.map(CateringMeal::catering)

        // Passenger states are built before the groups because buildMealGroups reads their
        // addedMeals to set counts and buttons.
        val passengerStates = segment.passengers.map { buildPassengerState(it,
            cateringList, true) }

        return MealSegment.AvailableMealSegment(
            segmentId = segment.modelName,
            departureLocation = segment.departureLocation,
            arrivalLocation = segment.arrivalLocation,
            passengers = passengerStates,
            isExpanded = isExpanded,
            onToggleExpansion = onToggleExpansion,
            mealGroupList = buildMealGroups(cateringList, segment.modelName, passengerStates, onClickImage, onMealCountChange),
            onClickClearAll = onClickClearAll,
            isRequired = segment.isModelActive
        )
    }

    private fun buildUnavailableSection(
        segment: FlightSegment.UnavailableSegment,
        onToggleExpansion: (String, Boolean) -> Unit
    ): MealSegment.UnavailableMealSegment {

        // With an empty catering list every selected meal fails the lookup and is dropped, so
        // addedMeals is empty. Passing false picks the "cannot select" text.
        val passengerStates = segment.passengers.map { buildPassengerState(it, emptyList(), false) }

        return MealSegment.UnavailableMealSegment(
            segmentId = segment.segmentId,
            departureLocation = segment.departureLocation,
            arrivalLocation = segment.arrivalLocation,
            passengers = passengerStates,
            isExpanded = false,
            onToggleExpansion = onToggleExpansion,
            unavailableReason = segment.unavailableReason
        )
    }

    private fun buildMealGroups(
        meals: List<Catering>,
        segmentId: String,
        passengers: List<RenvaNexPassengerModel>,
        onClickImage: (ItemUIModel) -> Unit,
        onMealCountChange: (ItemUIModel, Int) -> Unit
    ): List<MealGroupUIModel> {
        // groupBy produces at most two groups, and only for flags that actually occur, so a
        // segment without paid meals has no paid group. sortedByDescending puts the free group
        // (true) first.
        return meals
            .groupBy { it.isFreeMeal }
            .let { buildPassengerGroups(it, segmentId, passengers, onClickImage, onMealCountChange) }
            .sortedByDescending { it.isFree }
            .toList()
    }

    private fun buildPassengerGroups(
        meals: Map<Boolean, List<Catering>>,
        segmentId: String,
        passengers: List<RenvaNexPassengerModel>,
        onClickImage: (ItemUIModel) -> Unit,
        onMealCountChange: (ItemUIModel, Int) -> Unit
    ): List<MealGroupUIModel> = meals.map { (isFree, mealList) ->
        // Paid group: any passenger has a paid meal; free group: every passenger has a free meal
        val hasSelection = if (!isFree) {
            passengers.any { it.addedMeals.any { m -> !m.isFree } }
        } else {
            // all on an empty passenger list returns true, so a segment with no passengers marks
            // its free group as selected.
            passengers.all { it.addedMeals.any { m -> m.isFree } }
        }
        // Splits the meals into rows of two. For example, 5 meals give rows of 2, 2 and 1.
        val mealRows = mealList.chunked(2, transform = {
            buildMealRow(segmentId, isFree, onClickImage, passengers, onMealCountChange, it)
        })

        MealGroupUIModel(isFree, hasSelection, mealRows)
    }

    private fun buildMealRow(
        segmentId: String,
        isFree: Boolean,
        onClickImage: (ItemUIModel) -> Unit,
        passengers: List<RenvaNexPassengerModel>,
        onMealCountChange: (ItemUIModel, Int) -> Unit,
        list: List<Catering>
    ): MealRowUIModel {
        // Each item is first built with a disabled placeholder button, because buildMealItemState
        // needs the finished item. The copy then swaps in the real button.
        val items = list
            .map { it ->
                MealItemModel.ItemUIModel(
                    segmentId = segmentId,
                    code = it.code,
                    name = it.title,
                    description = it.explanation,
                    price = it.price,
                    isFree = isFree,
                    buttonModel = ButtonModel.AddButton(false) {},
                    onClickImage = onClickImage
                ).let { i -> i.copy(buttonModel = MealItemMapper.buildMealItemState(i, passengers, onMealCountChange)) }
            }
            .plus(
                List(2 - list.size) {
                    // Pads the row to two cells: a single-meal row gets one Placeholder, and a
                    // full row gets none. chunked(2) keeps list.size at 1 or 2.
                    MealItemModel.Placeholder
                }
            )
        return MealRowUIModel(items)
    }

    /**
     * A selection is kept only if a catering with the same free flag and code exists. Its name and
     * free flag are then taken from that catering, and only the count comes from the selection.
     * mealLimit is the passenger's remaining limit.
     */
    private fun buildPassengerState(
        passenger: RenvaNexPassenger,
        cateringList: List<Catering>,
        isSegmentAvailable: Boolean
    ): RenvaNexPassengerModel {
        return RenvaNexPassengerModel(
            id = passenger.id,
            fullName = passenger.fullName,
            noSelectionDescriptionResId =
            if (isSegmentAvailable) R.string.other_ssr_not_selected_pax else R.string.other_ssr_can_not_selected_pax,
            mealLimit = passenger.remainingMealLimit,
            addedMeals = passenger.selectedMealList.mapNotNull { selectedMeal ->
                val catering = cateringList.find {
                    it.isFreeMeal == selectedMeal.isFree &&
                            it.code == selectedMeal.code
                } ?: return@mapNotNull null

                RenvaNexPassengerSelectedMealModel(
                    code = catering.code,
                    name = catering.title,
                    count = selectedMeal.count,
                    isFree = catering.isFreeMeal
                )
            }
        )
    }
}
