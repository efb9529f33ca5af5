/*
 * Holds the default look and resources for the currency header. Every field has a default, so
 * PgsCurrencyHeaderOptions() gives the standard appearance and copy() changes individual fields.
 */
package app.currency

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import com.renbefen.pegasus.R

import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * labelResource and iconResource are Android resource ids. backgroundColor is used while the
 * header is selected and disabledBackgroundColor otherwise, and contentPadding defaults to
 * Dimens.space16 horizontally and Dimens.space12 vertically.
 */
data class PgsCurrencyHeaderOptions(

    val labelResource: Int = R.string.flightDetails_currency_label,
    val iconResource: Int = R.drawable.v2_ic_filled_small_change,
    val labelTextStyle: TextStyle = AppTypography.labelStyle(),
    val currencyTextStyle: TextStyle = AppTypography.currencyStyle(),
    val iconOptions: PgsIconOptions = PgsIconOptions(
        outerTint = ColorPalette.white,
        innerTint = ColorPalette.red
    ),
    val iconSize: Dp = Dimens.iconSize,

    val backgroundColor: Color = ColorPalette.lavender,
    val disabledBackgroundColor: Color = ColorPalette.ivory,
    val contentPadding: PaddingValues = PaddingValues(
        horizontal = Dimens.space16,
        vertical = Dimens.space12,
    )

)
