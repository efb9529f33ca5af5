/*
 * Bundles a passenger, a meal item and its new count; the getters read through to the item.
 */
package app.flight

data class MealCountChangeData(
    val passengerId: String,
    val mealItem: MealItemModel.ItemUIModel,
    val newCount: Int
) {
    val code get() = mealItem.code
    val name get() = mealItem.name
    val price get() = mealItem.price
    val segmentId get() = mealItem.segmentId
    val isFree get() = mealItem.isFree
}
