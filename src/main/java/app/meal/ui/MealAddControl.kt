package app.meal.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import app.expandable.options.PgsIconOptions
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R
import tooltip2.TooltipBox

/**
 * A plus icon button inside a tooltip box whose tooltip says the meal limit is exceeded. A click
 * runs onClick when enabled, otherwise it shows the tooltip when the tooltip is enabled.
 */
@Composable
fun MealAddControl(
    tooltipEnabled: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = ColorPalette.darkGreen,
    icon: Int = R.drawable.v2_ic_plus,
    onClick: () -> Unit,
) {
    TooltipBox(
        modifier = modifier,
        tooltipContent = LimitExceededLambdas.limitExceededContent,
    ) { tooltipOnClick ->
        // When enabled is false the icon is always ColorPalette.cream, whatever color was passed.
        val iconModel = PgsButtonModel.Icon(
            iconResId = icon,
            iconOptions = PgsIconOptions(if (!enabled) ColorPalette.cream else color),
            iconSize = Dimens.space20,
        )
        // The handler captures enabled, onClick, tooltipEnabled and tooltipOnClick, so it is
        // rebuilt when any of them changes; leaving one out would keep an outdated handler.
        val clickHandler = remember(enabled, onClick, tooltipEnabled, tooltipOnClick) {
            {
                // When enabled and tooltipEnabled are both false, a click does nothing.
                if (enabled) onClick.invoke()
                else if (tooltipEnabled) tooltipOnClick.invoke()
            }
        }
        AppButtons.IconButton(
            Modifier.size(Dimens.space32),
            iconModel,
            clickHandler,
        )
    }
}
