package app.meal.list

import android.os.Parcelable

/**
 * A row of a meal list page: a header or a meal.
 */
interface MealListItem : Parcelable
