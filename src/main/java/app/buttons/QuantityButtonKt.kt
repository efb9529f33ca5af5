/*
 * Draws a quantity stepper as a rounded row holding a minus icon, the current count in a circular
 * badge, and a plus icon. None of these composables hold state. The caller owns count and gets
 * each proposed new value through onCountChange, so the shown number changes only when the caller
 * passes the updated count back. Clicks go through decrementCount and incrementCount, which keep
 * the lower bound set by isPositive and the upper bound max. When tooltipText is not empty, the
 * plus icon is wrapped by IncrementButtonWithTooltip, so a click at max shows a tooltip instead of
 * changing the count.
 */
package app.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.util4.isNotNullOrEmpty
import app.util4.isPositive
import tooltip2.TooltipBox
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

// region Functions
@Composable
private fun IncrementButton(
    count: Int,
    max: Int,
    enabled: Boolean,
    options: QuantityButtonOptions,
    onClick: () -> Unit
) {
    // Clickability follows only the enabled flag, not count versus max, so the icon still takes
    // clicks at the maximum and the tint is the only visual cue; for example, count 5 with max 5
    // uses incrementIconDisabledTint.
    PgsIcon(
        modifier = Modifier
            .size(Dimens.space24)
            .clickable(
                enabled = enabled,
                onClick = onClick
            ),
        iconId = options.incrementIcon,
        options = PgsIconOptions(
            drawableTint = if (count < max) options.incrementIconTint else options.incrementIconDisabledTint,
        )
    )
}

@Composable
private fun IncrementButtonWithTooltip(
    count: Int,
    max: Int,
    enabled: Boolean,
    options: QuantityButtonOptions,
    modifier: Modifier = Modifier,
    tooltipText: String = "",
    onCountChange: (Int) -> Unit
) {
    // TooltipBox hands its content a tooltipOnClick callback, and the plus button's click handler
    // calls it to show tooltipText.
    TooltipBox(
        modifier = modifier,
        tooltipContent = {
            Text(
                text = tooltipText,
                style = AppTypography.tooltipStyle
            )
        }
    ) { tooltipOnClick ->
        IncrementButton(
            count = count,
            max = max,
            options = options,
            onClick = {
                // Once the maximum is reached, a click shows the tooltip instead
                if (count < max) {
                    // Both checks use the count captured at this composition. With max 5 and count
                    // 4, a click reports 5, and later clicks reach the tooltip branch only after
                    // the caller passes 5 back.
                    onCountChange(count.inc())
                } else if (tooltipText.isNotNullOrEmpty()) {
                    tooltipOnClick()
                }
            },
            enabled = enabled
        )
    }
}

@Composable
fun QuantityStepper(
    count: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    max: Int = Int.MAX_VALUE,
    tooltipText: String? = null,
    options: QuantityButtonOptions = QuantityButtonOptions(),
    onCountChange: (Int) -> Unit
) {
    Row(
        modifier = modifier
            .background(ColorPalette.background, RoundedCornerShape(Dimens.cornerRadius))
            .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This icon is clickable only while count > 0; the enabled parameter affects only the plus
        // icon.
        PgsIcon(
            modifier = Modifier
                .size(Dimens.space24)
                .clickable(
                    enabled = count > 0,
                    onClick = {
                        decrementCount(
                            count = count,
                            onCountChange = onCountChange
                        )
                    }
                ),
            iconId = options.decrementIcon,
            options = PgsIconOptions(
                drawableTint = if (count.isPositive()) options.decrementIconTint else options.decrementIconDisabledTint,
            )
        )

        Box(
            modifier = Modifier
                .background(options.quantityBackgroundColor, CircleShape)
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.contentSpacing),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = count.toString(),
                fontSize = options.quantityTextStyle.fontSize,
                style = options.quantityTextStyle
            )
        }

        // A null or empty tooltipText takes the plain branch, where clicks at max do nothing. The
        // orEmpty call below only narrows the nullable type for the non-null parameter.
        if (tooltipText.isNotNullOrEmpty()) {
            IncrementButtonWithTooltip(
                count = count,
                max = max,
                enabled = enabled,
                options = options,
                onCountChange = onCountChange,
                tooltipText = tooltipText.orEmpty()
            )
        } else {
            IncrementButton(
                options = options,
                count = count,
                max = max,
                enabled = enabled,
                onClick = {
                    incrementCount(
                        count = count,
                        max = max,
                        onCountChange = onCountChange
                    )
                }
            )
        }
    }
}

/**
 * Reports count - 1 only when count.isPositive(). For example, count 3 reports 2.
 */
private fun decrementCount(
    count: Int,
    onCountChange: (Int) -> Unit
) {
    if (count.isPositive()) onCountChange(count.dec())
}

/**
 * Reports count + 1 only while count < max; for example, count 4 with max 5 reports 5, and count 5
 * reports nothing.
 */
private fun incrementCount(
    count: Int,
    max: Int,
    onCountChange: (Int) -> Unit
) {
    // Checking count < max before inc() also keeps the default max of Int.MAX_VALUE from
    // overflowing, because count can then be at most Int.MAX_VALUE - 1.
    if (count < max) onCountChange(count.inc())
}

// endregion
