/*
 * Holds the add-passenger button's content as one Composable lambda in an object. actionButton
 * passes this same instance on every call instead of building a new lambda each time it composes.
 */
package app.checkin.passenger

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import com.renbefen.pegasus.R
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

object AddButtonSingletons {
    /**
     * An icon and a label sit in a full-width row padded by Dimens.space16. spacedBy with
     * CenterHorizontally puts Dimens.space4 between them and keeps the pair centred; both are also
     * centred vertically.
     */
    val addButtonLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(Dimens.space16),
            horizontalArrangement = Arrangement.spacedBy(Dimens.space4, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The plus icon's tint is set explicitly to ColorPalette.navy rather than left to the
            // icon's options default.
            PgsIcon(
                iconId = R.drawable.v2_ic_line_x_small_plus,
                options = PgsIconOptions(
                    drawableTint = ColorPalette.navy,
                ),
            )
            // The label comes from the string resource through formatWithPreviewFallback and uses
            // the button typography.
            Text(
                text = formatWithPreviewFallback(R.string.groupCheckin_passenger_add_button),
                style = AppTypography.button,
            )
        }
    }
}
