/*
 * Renders one flight route as a single stateless Compose row. The caller supplies every string
 * already formatted, and RouteRow only lays the strings out with theme dimensions, colors and
 * typography.
 */
package app.bundle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

object RouteRows {
    /**
     * The flight's route on a white full-width row: departure port and time, an arrow, arrival
     * port and time (spaced by space8) at the start, and the departure date at the end.
     */
    @Composable
    fun RouteRow(
        departurePortCode: String,
        departureTime: String,
        arrivalPortCode: String,
        arrivalTime: String,
        departureDate: String,
        modifier: Modifier = Modifier,
    ) {
        // The caller's modifier comes first, then fillMaxWidth, background and padding. Because
        // background comes before padding, the white fill also covers the padded area.
        // SpaceBetween pushes the inner group to the start and the date to the end.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(ColorPalette.white)
                .padding(Dimens.space16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Ports use routeLabel and times use routeTime, so restyling one kind leaves the other
            // alone. Gaps between all five children come from spacedBy, not from padding on each
            // child.
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = departurePortCode, style = AppTypography.routeLabel)
                Text(text = departureTime, style = AppTypography.routeTime)
                // The arrow is sized to Dimens.space16 and gets ColorPalette.red through
                // PgsIconOptions.
                PgsIcon(
                    R.drawable.v2_ic_line_x_small_arrow_right,
                    Modifier.size(Dimens.space16),
                    null,
                    PgsIconOptions(ColorPalette.red),
                )
                Text(text = arrivalPortCode, style = AppTypography.routeLabel)
                Text(text = arrivalTime, style = AppTypography.routeTime)
            }
            Text(text = departureDate, style = AppTypography.routeLabel)
        }
    }
}
