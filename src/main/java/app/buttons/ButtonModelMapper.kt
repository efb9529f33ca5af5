/*
 * Picks a text style for a button model: a disabled model always gets the disabled style, and an
 * enabled one gets primary for Text and Outlined or secondary for Filled, FullWidth and Icon.
 * mapModel only forwards here.
 */
package app.buttons

import app.text.style2.TextStyle2
import app.theme.AppTypography

fun mapModel(model: PgsButtonModel): TextStyle2 {

    return mapModelToColor(model)
}

fun mapModelToColor(model: PgsButtonModel): TextStyle2 {
    // With no else branch on the sealed class, a new subclass won't compile until handled.
    return when (model) {
        is PgsButtonModel.Text -> {
            if (model.isEnabled) {
                AppTypography.primary()
            } else {
                AppTypography.disabled()
            }
        }
        is PgsButtonModel.Outlined -> {
            if (model.isEnabled) {
                AppTypography.primary()
            } else {
                AppTypography.disabled()
            }
        }
        is PgsButtonModel.Filled,
        is PgsButtonModel.FullWidth,
        is PgsButtonModel.Icon -> {
            if (model.isEnabled) {
                AppTypography.secondary()
            } else {
                AppTypography.disabled()
            }
        }
    }
}
