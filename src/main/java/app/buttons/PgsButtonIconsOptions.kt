/*
 * Pairs leading and trailing icon options, both built from ColorPalette.steel by default.
 */
package app.buttons

import app.expandable.options.PgsIconOptions
import app.theme.ColorPalette

data class PgsButtonIconsOptions(
    val leadingIconOptions: PgsIconOptions = PgsIconOptions(ColorPalette.steel),
    val trailingIconOptions: PgsIconOptions = PgsIconOptions(ColorPalette.steel),
)
