package app.flight.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.localizedString
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Composable lambdas used by the flight details free refund tooltip.
 */
object TooltipComposables {

    /**
     * Close icon that invokes the given click handler when tapped.
     */
    val closeIcon: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
        PgsIcon(
            R.drawable.v2_ic_filled_x_small_moon,
            Modifier.size(Dimens.iconSmall).clickable { onClick() },
            options = PgsIconOptions(ColorPalette.iconTint)
        )
    }

    /**
     * Free refund tooltip text label.
     */
    val tooltipText: @Composable () -> Unit = {
        Text(
            localizedString(R.string.flightDetails_freeRefund_tooltip_label),
            style = AppTypography.tooltipLabel
        )
    }
}
