/*
 * Holds a passenger's meal code, free flag and count.
 */
package app.meal

data class MealCountChangeComparisonModel(val passengerId: String, val mealCode: String, val isFree: Boolean, val count: Int)
