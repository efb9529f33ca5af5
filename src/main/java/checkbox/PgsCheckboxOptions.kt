package checkbox

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Defaults for PgsCheckbox. checkmarkSizeMultiplier is the checkmark's share of size, and padding
 * is the gap between border and filled area.
 */
data class PgsCheckboxOptions(
    val size: Dp = Dimens.getSpace20(),
    val outerRadius: Dp = Dimens.getSpace4(),
    val innerRadius: Dp = Dimens.getSpace2(),
    val checkmarkColor: Color = Color.Transparent,
    val backgroundColorChecked: Color = ColorPalette.getRed(),
    val backgroundColor: Color = ColorPalette.getTransparent(),
    val borderColor: Color = ColorPalette.getSilver(),
    val borderColorChecked: Color = ColorPalette.getSilver(),
    val borderWidth: Dp = Dimens.getSpace2(),
    val padding: Dp = Dimens.getSpace4(),
    val checkmarkSizeMultiplier: Float = 0.8f,
)
