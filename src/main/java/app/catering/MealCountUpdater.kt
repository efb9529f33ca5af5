/*
 * Declares operations that each take a meal-selection screen model and return an updated one:
 * clearing a segment's free or paid meals, applying count changes, selecting segments that need a
 * meal, and resetting that selection.
 */
package app.catering

import app.flight.MealCountChangeData
import app.flight.MealItemModel
import app.flight.RenvaNexUIModel

interface MealCountUpdater {

    fun updateSegmentMealCount(
        uiModel: RenvaNexUIModel,
        segmentId: String,
        isFreeGroup: Boolean,
        onMealCountChange: (MealItemModel.ItemUIModel, Int) -> Unit
    ): RenvaNexUIModel

    fun applyMealCountChanges(
        uiModel: RenvaNexUIModel,
        mealCountChangeDataList: List<MealCountChangeData>,
        onMealCountChange: (MealItemModel.ItemUIModel, Int) -> Unit
    ): RenvaNexUIModel

    fun selectSegments(
        uiModel: RenvaNexUIModel,
        segmentIds: List<String>,
        onBottomSheetDismissed: () -> Unit
    ): RenvaNexUIModel

    fun resetSelection(uiModel: RenvaNexUIModel): RenvaNexUIModel
}
