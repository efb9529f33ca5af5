/*
 * Holds every setting for one toast: duration, bottomMargin and fillHorizontal configure the
 * Android Toast, and the rest are read when PgsToastMessage draws the card.
 */
package app.toast

import android.widget.Toast

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import com.renbefen.pegasus.R

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens.space16
import app.theme.Dimens.space4

/**
 * cornerRadius and bottomMargin are resource ids rather than sizes. They are resolved only when
 * the toast is shown. borderAlpha replaces the alpha of borderColor, so 0.08 gives a faint border
 * whatever alpha that colour has.
 */
internal data class PGSToastMessageOptions(
    @DrawableRes val iconResId: Int? = null,
    val duration: Int = Toast.LENGTH_SHORT,
    @DimenRes val cornerRadius: Int = R.dimen.space_x_large,
    @DimenRes val bottomMargin: Int = R.dimen.pgs_toast_bottom_margin,
    val fillHorizontal: Boolean = false,
    val backgroundColor: Color = ColorPalette.steel,
    val borderColor: Color = ColorPalette.navy,
    val borderAlpha: Float = 0.08f,
    val elevation: Dp = space4,
    val iconSize: Dp = space16,
    val textStyle: TextStyle = AppTypography.textStyle(),
    val horizontalArrangement: Arrangement.Horizontal = Arrangement.Start
)
