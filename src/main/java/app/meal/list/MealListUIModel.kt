package app.meal.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The rows of one meal list page, headers and meals in display order. Passed to the page in its
 * arguments.
 */
@Parcelize
data class MealListUIModel(val items: List<MealListItem>) : Parcelable
