/*
 * Holds the icons, tints, badge colour and text style that QuantityStepper reads. Every property
 * has a default from the drawable resources or the app theme, so callers set only the values they
 * want to change.
 */
package app.buttons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.renbefen.pegasus.R
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * QuantityStepper uses the Disabled tints at the bounds: decrementIconDisabledTint when count is
 * not positive, and incrementIconDisabledTint once count reaches max.
 */
data class QuantityButtonOptions(
    val decrementIcon: Int = R.drawable.v2_ic_minus,
    val incrementIcon: Int = R.drawable.v2_ic_plus,
    val decrementIconTint: Color = ColorPalette.steel,
    val decrementIconDisabledTint: Color = ColorPalette.silver,
    val incrementIconTint: Color = ColorPalette.steel,
    val incrementIconDisabledTint: Color = ColorPalette.silver,
    val quantityBackgroundColor: Color = ColorPalette.red,
    val quantityTextStyle: TextStyle = AppTypography.counterStyle,
) {
    /**
     * Replaces the generated toString and lists all eight properties under the label written here.
     */
    override fun toString(): String =
        "PgsQuantityButtonOptions(decrementIcon=$decrementIcon, incrementIcon=$incrementIcon, " +
            "decrementIconTint=$decrementIconTint, decrementIconDisabledTint=$decrementIconDisabledTint, " +
            "incrementIconTint=$incrementIconTint, incrementIconDisabledTint=$incrementIconDisabledTint, " +
            "quantityBackgroundColor=$quantityBackgroundColor, quantityTextStyle=$quantityTextStyle)"
}
