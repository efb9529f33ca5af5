/*
 * Holds the styling for the text items inside a text switch: selected and unselected text styles,
 * padding, background colour or gradient, shadow, and stroke, each defaulting to theme values.
 */
package textswitch

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.text.style2.TextStyle2
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Because this is a data class, copy can change a single field, such as strokeWidth, while every
 * other field keeps its value.
 */
data class PgsTextSwitchInnerOptions(
    val textStyleUnSelected: TextStyle2 = AppTypography.textSwitchUnselected(),
    val textStyleSelected: TextStyle2 = AppTypography.textSwitchSelected(),
    val paddingValues: PaddingValues = PaddingValues(horizontal = Dimens.space16, vertical = Dimens.space8),
    val textBackgroundColor: Color = Color.White,
    val textBackgroundGradientColors: List<Color>? = null,
    val shadowSize: Dp = Dimens.space0,
    val shadowColor: Color = Color.Black,
    val strokeColor: Color = ColorPalette.white,
    val strokeWidth: Dp = Dimens.space0,
)

/** The same options under the name the switch and its screens use. */
typealias TextSwitchInnerOptions = PgsTextSwitchInnerOptions
