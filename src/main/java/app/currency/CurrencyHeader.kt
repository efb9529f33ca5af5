/*
 * Draws a full-width header row with a text label on the left and the currently selected currency
 * code beside a tappable icon. The isSelected flag switches the whole row between an active look
 * and a dimmed one. Every color, text style, size and resource comes from a
 * PgsCurrencyHeaderOptions value, so callers restyle the header by passing a modified copy of the
 * defaults.
 */
package app.currency

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha

import app.expandable.options.PgsIcon

import animation.formatWithPreviewFallback

import app.theme.Dimens

/**
 * The onClick callback is attached only to the icon, so it can fire only while isSelected is true.
 * A null onClick still leaves the icon tappable, but tapping it does nothing.
 */
@Composable
fun CurrencyHeader(
    currentSelectedCurrencyCode: String,
    modifier: Modifier = Modifier,
    isSelected: Boolean = true,
    options: PgsCurrencyHeaderOptions = PgsCurrencyHeaderOptions(),
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = if (isSelected) {
                    options.backgroundColor
                } else {
                    options.disabledBackgroundColor
                }
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(options.contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label and the currency code both drop to 40% opacity when the header is not
            // selected, so the row looks disabled but stays readable.
            Text(
                text = formatWithPreviewFallback(options.labelResource),
                modifier = Modifier.alpha(
                    alpha = if (isSelected) {
                        1f
                    } else {
                        .4f
                    }
                ),
                style = options.labelTextStyle
            )
            // This nested row keeps the code and icon together as one group, separated by
            // Dimens.itemSpacing.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    space = Dimens.itemSpacing
                )
            ) {
                Text(
                    text = currentSelectedCurrencyCode,
                    modifier = Modifier.alpha(
                        alpha = if (isSelected) {
                            1f
                        } else {
                            .4f
                        }
                    ),
                    style = options.currencyTextStyle
                )
                // When the header is not selected, the icon is left out entirely, which also
                // removes the only click target.
                if (isSelected) {
                    // The click shows no ripple because indication is null, and the interaction
                    // source is remembered so it survives recomposition.
                    PgsIcon(
                        iconId = options.iconResource,
                        modifier = Modifier
                            .size(size = options.iconSize)
                            .composed {
                                // Clickable without a ripple indication
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { onClick?.invoke() }
                            },
                        options = options.iconOptions
                    )
                }
            }
        }
    }
}
