package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of effects drawn around cards.
 */
object AppColors {

    /** The shadow cast below a card: the palette's translucent blue-grey. */
    val cardShadow: Color = ColorPalette.umber
}
