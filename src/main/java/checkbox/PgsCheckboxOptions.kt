/*
 * Holds the visual settings for PgsCheckbox, with defaults from the app theme. Being a data class,
 * it lets callers change one setting through copy and keep the rest.
 */
package checkbox

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * borderColor and borderColorChecked default to the same color, so by default only the background
 * and checkmark show the state.
 */
data class PgsCheckboxOptions(
    val size: Dp = Dimens.space20,
    val outerRadius: Dp = Dimens.space4,
    val innerRadius: Dp = Dimens.space2,
    val checkmarkColor: Color = Color.White,
    val backgroundColorChecked: Color = ColorPalette.red,
    val backgroundColor: Color = ColorPalette.transparent,
    val borderColor: Color = ColorPalette.silver,
    val borderColorChecked: Color = ColorPalette.silver,
    val borderWidth: Dp = Dimens.space2,
    val padding: Dp = Dimens.space4,
    val checkmarkSizeMultiplier: Float = 0.8f,
)
