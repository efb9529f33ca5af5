/*
 * Holds immutable configuration for a text field: label, placeholder string resource, line and
 * length limits, text styles from AppTypography, keyboard options, character filtering settings, a
 * focus callback and trailing-icon settings. Every property has a default, so callers pass only
 * what differs.
 */
package app.textfield

import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import com.renbefen.pegasus.R
import androidx.compose.ui.text.TextStyle

/**
 * Default expressions such as the AppTypography calls run on each construction that omits them.
 * placeholderResId and trailingIconOptions are nullable, so passing null replaces their defaults.
 */
data class
PgsTextFieldModel(
    val label: String? = null,
    val placeholderResId: Int? = R.string.general_hintText_label,
    val maxLines: Int = 1,
    val maxLength: Int? = null,
    val textStyle: TextStyle = AppTypography.inputTextStyle(),
    val errorTextStyle: TextStyle = AppTypography.errorTextStyle(),
    val labelStyle: TextStyle = AppTypography.labelTextStyle(),
    val placeholderStyle: TextStyle = AppTypography.placeholderTextStyle(),
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val disableMultipleSpaces: Boolean = false,
    val filteredChars: String = "",
    val allowedChars: String = "",
    val onFocusChanged: ((Boolean) -> Unit)? = null,
    @DrawableRes
    val trailingIconResId: Int? = null,
    val trailingIconSizeDp: Dp = Dp.Unspecified,
    val cursorColor: Color = Color.Black,
    val trailingIconOptions: PgsIconOptions? = PgsIconOptions(drawableTint = ColorPalette.silver),
)
