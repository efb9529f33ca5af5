/*
 * Draws a single-line route label: the departure name, a red-tinted right-pointing airplane icon,
 * then the arrival name. The items are spaced by Dimens.space8 and centred vertically.
 */
package app.approval

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renbefen.pegasus.R

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions

@Composable
fun FlightRoute(
    departurePortName: String,
    arrivalPortName: String,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Text(text = departurePortName, style = AppTypography.body)
        PgsIcon(
            iconId = R.drawable.v2_ic_line_small_airplane_right,
            options = PgsIconOptions(drawableTint = ColorPalette.red)
        )
        Text(text = arrivalPortName, style = AppTypography.body)
    }
}
