/*
 * Renders the meal menu's status row, where one flag, hasSelections, switches the icon, label and
 * trailing button together. With selections it shows a larger checkmark, the selections-made label
 * and an extra-small text button wired to onClickClearAll. Without selections it shows a smaller
 * gift-box icon and the free meal package label, with no button. The label takes all leftover
 * width, which keeps the button at the row's end.
 */
package app.meal.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import animation.formatWithPreviewFallback

import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonModel

import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

import com.renbefen.pegasus.R

@Composable
internal fun RenvaNexBar(
    hasSelections: Boolean,
    onClickClearAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        PgsIcon(
            iconId = if (hasSelections) R.drawable.v2_ic_filled_tiny_checkmark
            else R.drawable.v2_ic_filled_small_gift_box,
            modifier = Modifier.padding(end = Dimens.space2).size(if (hasSelections) Dimens.space20 else Dimens.space16),
            options =
                PgsIconOptions(
                    ColorPalette.ink,
                ),
        )

        Text(
            modifier = Modifier.weight(1f),
            text =
                formatWithPreviewFallback(
                    if (hasSelections) R.string.ssr_meal_mealMenu_selectionsMade_text
                    else R.string.other_ssr_free_meal_package_label,
                ),
            style = AppTypography.labelStyle,
        )

        // The clear-all button is only composed when something is selected, so onClickClearAll can
        // never fire from an empty state.
        if (hasSelections) {
            AppButtons.TextButton(
                model =
                    PgsButtonModel.Text(
                        buttonSize = ButtonSize.X_SMALL,
                    ),
                onClick = onClickClearAll,
                content = MealMenuComposables.removeSelectionsButton,
            )
        }
    }
}
