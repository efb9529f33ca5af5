/*
 * Defines the button variants as a sealed class whose data-class subclasses carry icons, size,
 * colors and the enabled state. Each subclass overrides isEnabled and hands the same value to the
 * base constructor, so the two enabled properties match. Filled and FullWidth default their icons
 * to navy, while Outlined and Text use the steel defaults of PgsButtonIconsOptions.
 */
package app.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.expandable.options.PgsIconOptions
import app.theme.ColorPalette
import app.theme.Dimens

sealed class PgsButtonModel(val enabled: Boolean) {

    /**
     * Each subclass overrides this as a constructor property defaulting to true, and the mapper's
     * choice of style rests on it.
     */
    abstract val isEnabled: Boolean

    data class Filled(
        val leadingIconResId: Int? = null,
        val trailingIconResId: Int? = null,
        val buttonSize: ButtonSize = ButtonSize.LARGE,
        val backgroundColor: Color = ColorPalette.red,
        val disabledBackgroundColor: Color = ColorPalette.silver,
        override val isEnabled: Boolean = true,
        val iconOptions: PgsButtonIconsOptions = PgsButtonIconsOptions(
            leadingIconOptions = PgsIconOptions(
                ColorPalette.navy
            ),
            trailingIconOptions = PgsIconOptions(
                ColorPalette.navy
            )
        )
    ) : PgsButtonModel(isEnabled)

    /**
     * Same fields and defaults as Filled except that it has no buttonSize.
     */
    data class FullWidth(
        val leadingIconResId: Int? = null,
        val trailingIconResId: Int? = null,
        val backgroundColor: Color = ColorPalette.red,
        val disabledBackgroundColor: Color = ColorPalette.silver,
        override val isEnabled: Boolean = true,
        val iconOptions: PgsButtonIconsOptions = PgsButtonIconsOptions(
            leadingIconOptions = PgsIconOptions(
                ColorPalette.navy
            ),
            trailingIconOptions = PgsIconOptions(
                ColorPalette.navy
            )
        )
    ) : PgsButtonModel(isEnabled)

    /**
     * Unlike Filled, this has no background colors, so only icons, size and enabled state vary.
     */
    data class Outlined(
        val leadingIconResId: Int? = null,
        val trailingIconResId: Int? = null,
        val buttonSize: ButtonSize = ButtonSize.LARGE,
        override val isEnabled: Boolean = true,
        val iconOptions: PgsButtonIconsOptions = PgsButtonIconsOptions()
    ) : PgsButtonModel(isEnabled)

    data class Text(
        val leadingIconResId: Int? = null,
        val trailingIconResId: Int? = null,
        val buttonSize: ButtonSize = ButtonSize.LARGE,
        override val isEnabled: Boolean =  true,
        val iconOptions: PgsButtonIconsOptions = PgsButtonIconsOptions()
    ) : PgsButtonModel(isEnabled)

    /**
     * Holds one icon rather than a leading and trailing pair, so iconOptions is a single
     * PgsIconOptions, and iconResId has no default, so every Icon must name one.
     */
    data class Icon(
        val iconResId: Int,
        val iconOptions: PgsIconOptions = PgsIconOptions(ColorPalette.steel),
        val backgroundColor: Color = ColorPalette.red,
        val backgroundShape: RoundedCornerShape = CircleShape,
        val iconSize: Dp = Dimens.space24,
        val iconPadding: PaddingValues = PaddingValues(),
        val buttonContentPaddingValues: PaddingValues = PaddingValues(Dimens.space6),
        override val isEnabled: Boolean = true
    ) : PgsButtonModel(isEnabled)
}
