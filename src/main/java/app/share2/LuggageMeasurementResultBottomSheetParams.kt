/*
 * Holds one luggage measurement result for a bottom sheet: its title icon, its title text and
 * colour, and an optional click handler.
 */
package app.share2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class LuggageMeasurementResultBottomSheetParams(
    @DrawableRes val titleIconResId: Int,
    @StringRes val titleBaggageTextResId: Int,
    val titleBaggageTextColor: Color,
    val onClick: (() -> Unit)?,
)
