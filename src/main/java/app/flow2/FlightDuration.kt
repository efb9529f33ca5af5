package app.flow2

import android.content.Context
import core.ScreenMetrics

/** The navigation bar's share of the screen, which a scroll to the bottom must clear. */
object FlightDuration {

    /** The navigation bar's height, 0 where the system names none. */
    fun offset(context: Context): Int = ScreenMetrics.systemDimension(context, "navigation_bar_height")
}
