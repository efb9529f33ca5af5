package app.flow2

import android.content.Context
import android.content.res.Configuration
import app.context.AppContextProvider

/** A tablet is a device whose shorter screen side is at least 600dp, the Android convention. */
object TabletChecker {

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp.let {
            it != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED && it >= 600
        }

    @JvmStatic
    fun isTablet(): Boolean = isTablet(AppContextProvider.getContext())
}
