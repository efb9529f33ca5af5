package ui.radio

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import app.theme.ColorPalette
import app.theme.Dimens

/**
 * The two border colours default to the same value, so by default only the dot shows selection.
 */
data class RadioButtonOptions(
    val size: Dp = Dimens.Space20,
    val radioSize: Dp = Dimens.Space12,
    val borderWidth: Dp = Dimens.Space2,
    val selectedBorderColor: Color = ColorPalette.Silver,
    val unselectedBorderColor: Color = ColorPalette.Silver,
    val radioColor: Color = ColorPalette.Red
)
