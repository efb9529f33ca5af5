/*
 * Sizes and colors that RadioButton reads; by default both border colors are the same silver, so
 * only the red inner dot marks checked.
 */
package ui.radio

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import app.theme.ColorPalette
import app.theme.Dimens

data class RadioButtonOptions(
    val size: Dp = Dimens.space20,
    val radioSize: Dp = Dimens.space12,
    val borderWidth: Dp = Dimens.space2,
    val selectedBorderColor: Color = ColorPalette.silver,
    val unselectedBorderColor: Color = ColorPalette.silver,
    val radioColor: Color = ColorPalette.red
)
