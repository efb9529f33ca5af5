/*
 * Data for one legend row; isFullSize selects adapter view type 1.
 */
package flexiblesearch.legend

import androidx.annotation.DrawableRes

data class FlexibleSearchLegendUIModel(
    @DrawableRes val icon: Int,
    val label: String,
    val content: String,
    val isFullSize: Boolean = false
)
