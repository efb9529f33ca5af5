/*
 * Supplies one shared composable lambda that draws the localized no-flight tooltip text in the
 * tooltip style.
 */
package app.calendar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.localization.LocalizedStrings
import app.theme.AppTypography
import com.renbefen.pegasus.R

object NoFlightTooltipHolder {
    /**
     * Being a property, it can be passed directly as a composable slot.
     */
    val noFlightTooltip: @Composable () -> Unit = {
        Text(
            text = LocalizedStrings.getString(R.string.searchFlights_calenderScreen_noFlight_tooltip_label),
            style = AppTypography.tooltipTextStyle
        )
    }
}
