package app.textfield

import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import com.renbefen.pegasus.R
import h2.h_2
import app.text.style2.k0_2

/**
 * Settings for one text field. Being a data class, copy() can change a single option and keep the
 * style, keyboard and icon defaults.
 */
data class
PgsTextFieldModel(
    val label: String? = null,
    val placeholderResId: Int? = R.string.general_hintText_label,
    val maxLines: Int = 1,
    val maxLength: Int? = null,
    val textStyle: k0_2 = AppTypography.inputTextStyle(),
    val errorTextStyle: k0_2 = AppTypography.errorTextStyle(),
    val labelStyle: k0_2 = AppTypography.labelTextStyle(),
    val placeholderStyle: k0_2 = AppTypography.placeholderTextStyle(),
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val disableMultipleSpaces: Boolean = false,
    val filteredChars: String = "",
    val allowedChars: String = "",
    val onFocusChanged: ((Boolean) -> Unit)? = null,
    @DrawableRes
    val trailingIconResId: Int? = null,
    val trailingIconSizeDp: Dp = h_2.b.c(),
    val cursorColor: Color = Color.Black,
    val trailingIconOptions: PgsIconOptions? = PgsIconOptions(drawableTint = ColorPalette.silver),
)
