/*
 * Immutable state for the meal detail screen. The defaults give a disabled confirm button, no
 * passengers, a default meal and no all-passengers action.
 */
package app.mealdetail

data class MealDetailUiModel(
    val confirmButtonEnabled: Boolean = false,
    val passengerList: List<MealDetailPassengerModel> = emptyList(),
    val meal: MealDetailMealModel = MealDetailMealModel(),
    val allPassengersButtonType: RenvaNexAction? = null
) {
    override fun toString(): String {
        return "MealDetailModalUIModel(confirmButtonEnabled=$confirmButtonEnabled, passengerList=$passengerList, meal=$meal, " +
                "allPassengersButtonType=$allPassengersButtonType)"
    }
}
