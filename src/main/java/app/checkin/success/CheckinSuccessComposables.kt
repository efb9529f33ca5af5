/*
 * Holds one reusable composable that draws the tiny filled right-chevron drawable tinted silver
 * through PgsIcon, kept as a lambda value so it can be passed as a slot.
 */
package app.checkin.success

import androidx.compose.runtime.Composable
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.ColorPalette
import com.renbefen.pegasus.R

internal object CheckinSuccessComposables {

    val ChevronIconComposable: @Composable () -> Unit = {
        PgsIcon(
            iconId = R.drawable.v2_ic_filled_tiny_chevron_right,
            options = PgsIconOptions(
                drawableTint = ColorPalette.silver
            )
        )
    }
}
