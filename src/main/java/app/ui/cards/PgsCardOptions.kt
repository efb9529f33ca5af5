package app.ui.cards

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Border width and elevation default to Dimens.space0. Set them to show a border or shadow.
 * useRipple shows the press ripple on a clickable card; contentPadding spaces the content from the
 * card's edges.
 */
data class PgsCardOptions(
    val backgroundColor: Color = ColorPalette.white,
    val cornerRadius: Dp = Dimens.space4,
    val borderWidth: Dp = Dimens.space0,
    val borderColor: Color = ColorPalette.ivory,
    val elevation: Dp = Dimens.space0,
    val isMaxWidth: Boolean = true,
    val useRipple: Boolean = false,
    val contentPadding: Dp = Dimens.space0
)
