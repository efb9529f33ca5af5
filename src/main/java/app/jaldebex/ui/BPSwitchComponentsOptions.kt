/*
 * Holds display settings for a switch component: a logo resource, two switch item labels, a
 * description text, text length and line limits, and colors and stroke. Every default is evaluated
 * when an instance is created, so the currency and localized strings are those current at that
 * moment.
 */
package app.jaldebex.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import app.localization.LocalizedStrings
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * When bpSwitchItems is left at its default, it holds the selected currency first and the
 * localized points hint second. switchBackgroundColors supplies three colors in this order.
 */
data class BPSwitchComponentsOptions(
    val bpLogoResId: Int = R.drawable.ic_bol_bol_colored_shadowed,
    val bpSwitchItems: List<String> = listOf(
        CurrencyHelper.selectedCurrency,
        LocalizedStrings.getString(
            R.string.pegasusPlus_membership_pointStatus_richPointHint_label
        )
    ),
    val bpDescriptionText: String =
        LocalizedStrings.getString(R.string.general_jaldebexSwitchArea_currentJaldeBex_text),
    val bpMaxLength: Int = 15,
    val bpMaxLines: Int = 1,
    val componentBackgroundColor: Color = ColorPalette.lavender,
    val switchBackgroundColors: List<Color> = listOf(
        Color(0xFFFF5C00),
        Color(0xFFFE9615),
        Color(0xFFFDB813)
    ),
    val switchStrokeColor: Color = Color(0x4CFA660B),
    val switchStrokeWidth: Dp = Dimens.space1
)
