/*
 * Holds two reusable composable lambdas: one draws the buy-ticket button label from a string
 * resource in the button text style inside a row, the other draws a souvenir ticket section.
 */
package app.promo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R

object OfferComposables {
    @JvmField
    var lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = formatWithPreviewFallback(
                R.string.mainMenu_personalizedOfferComponent_souvenirTicket_buyTicket_button
            ),
            style = AppTypography.button
        )
    }

    /**
     * Passes an empty string, true and a click handler that does nothing, so the section can be
     * shown without real data.
     */
    @JvmField
    var lambda2: @Composable () -> Unit = {
        SouvenirTicketSection("", true) { }
    }
}
