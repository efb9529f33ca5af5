package app.cards

import androidx.annotation.DrawableRes
import com.renbefen.pegasus.R

/**
 * The two ways the flexible search shows fares, with the icons of their selection buttons.
 */
enum class FlexibleSearchSelectionType(
    @DrawableRes val iconRes: Int,
    @DrawableRes val activeIconResId: Int,
    @DrawableRes val inactiveIconResId: Int,
    @DrawableRes val arrowIconResId: Int
) {
    CALENDAR(
        R.drawable.ic_icons_large_calendar,
        R.drawable.ic_icons_large_calendar,
        R.drawable.ic_icons_large_calendar,
        R.drawable.v2_ic_filled_tiny_chevron_down
    ),
    GRAPH(
        R.drawable.ic_calendar_graph,
        R.drawable.ic_calendar_graph,
        R.drawable.ic_calendar_graph,
        R.drawable.v2_ic_filled_tiny_chevron_down
    )
}
