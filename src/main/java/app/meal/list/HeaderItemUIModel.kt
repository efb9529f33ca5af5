package app.meal.list

import kotlinx.parcelize.Parcelize

/**
 * A header row of the meal list. isExpanded shows its subtitle.
 */
@Parcelize
data class HeaderItemUIModel(
    val type: HeaderType,
    val isExpanded: Boolean,
) : MealListItem
