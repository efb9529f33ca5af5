/*
 * Wraps the chevron-drawing function object once, through c_2.c with a fixed key and false, and
 * exposes the result as chevronContent for use as composable content.
 */
package app.booking.success

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R
import w0.c_2

object PaymentSuccessComposables {

    /**
     * Draws the small right chevron in steel, sized by Dimens.space20.
     */
    private object ChevronIconContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // The group is skipped only when changed masked with 0xb equals 2 and the composer
            // reports skipping; e.g. changed = 2 gives 2 and may skip, while changed = 10 gives 10
            // and always draws.
            if ((changed and 0xb == 2) && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (@Composable {
                    PgsIcon(
                        R.drawable.v2_ic_filled_tiny_chevron_right,
                        Modifier.size(Dimens.space20),
                        null,
                        PgsIconOptions(drawableTint = ColorPalette.steel),
                    )
                } as (Composer, Int) -> Unit)(composer, 0)
            }
        }
    }

    val chevronContent: Function2<Composer, Int, Unit> = c_2.c(
        1081429668,
        false,
        PaymentSuccessComposables.ChevronIconContent
    ) as Function2<Composer, Int, Unit>
}
