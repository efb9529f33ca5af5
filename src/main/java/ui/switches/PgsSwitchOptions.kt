/*
 * Holds the four colours that Switch reads: thumb and track, each for the checked and unchecked
 * state.
 */
package ui.switches

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

@Immutable data class PgsSwitchOptions(
    val checkedThumbColor: Color = ColorPalette.white,
    val unCheckedThumbColor: Color = ColorPalette.white,
    val checkedTrackColor: Color = ColorPalette.red,
    val unCheckedTrackColor: Color = ColorPalette.silver,
)
