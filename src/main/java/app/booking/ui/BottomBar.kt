/*
 * Lays out a booking screen with caller content filling the space above a shadowed bottom strip,
 * all driven by one TotalAmountComposableModel. Its isExpanded flag switches between two states.
 * When expanded, a total-amount section slides in from the right over the content. When collapsed,
 * the strip shows TotalAmount and the submit button. The price summary row is always shown, and
 * tapping it only calls onClickTotalAmount.
 */
package app.booking.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp

import app.buttons.AppButtons
import animation.directionalShadow
import app.localization.localizedString
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import io.ShadowDirection
import app.text.AppText
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.isTrue

import com.renbefen.pegasus.R

@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    model: TotalAmountComposableModel,
    onClickTotalAmount: () -> Unit,
    onClickButton: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // Weight 1f gives this Box all the height left after the bottom strip is measured. Content
        // is drawn first, so the animated total section is layered over it.
        Box(
            modifier = Modifier.weight(1f),
        ) {
            content()
            AnimatedTotalContent(
                model = model
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .directionalShadow(direction = ShadowDirection.UP),
        ) {
            // TotalAmount with jaldeBexModel is removed at once when expanded, while the submit
            // button below animates out.
            if (!model.isExpanded) {
                TotalAmount(model = model.jaldeBexModel)
            }

            // Clickable is applied before background and padding, so the whole padded area takes
            // the tap. The heightIn minimum keeps the bar at least the dimension height even with
            // short text.
            PriceSummary(
                modifier = Modifier
                    .heightIn(min = dimensionResource(id = R.dimen.total_amount_bar_height))
                    .clickable(onClick = onClickTotalAmount)
                    .background(ColorPalette.white)
                    .padding(horizontal = Dimens.space16),
                model = model,
            )

            // Uses AnimatedVisibility's default enter and exit transitions, unlike the horizontal
            // slide of the total section.
            AnimatedVisibility(
                visible = !model.isExpanded,
                content = {
                    SubmitButton(
                        model = model,
                        onClickButton = onClickButton
                    )
                }
            )
           
        }
    }
}

@Composable
private fun AnimatedTotalContent(
    modifier: Modifier = Modifier,
    model: TotalAmountComposableModel
) {
    // The offset lambdas return the full measured width, so the section enters from beyond the
    // right edge and leaves the same way.
    AnimatedVisibility(
        modifier = modifier,
        visible = model.isExpanded,
        enter = slideInHorizontally(initialOffsetX = { it }),
        exit = slideOutHorizontally(targetOffsetX = { it }),
        content = {
            TotalAmountSection(
                model = model
            )
        }
    )
}

@Composable
private fun PriceSummary(
    modifier: Modifier = Modifier,
    model: TotalAmountComposableModel,
) {
    // Colour and rotation animate toward their targets whenever isExpanded changes, so the arrow
    // changes smoothly rather than jumping.
    val color: State<Color> = animateColorAsState(
        targetValue = if (model.isExpanded) ColorPalette.red else ColorPalette.taupe,
        label = "COLOR_STATE_ANIMATION_LABEL"
    )

    // 0 degrees leaves the up arrow as drawn. 180 flips it to point down while expanded.
    val rotationDegree: State<Float> = animateFloatAsState(
        targetValue = if (model.isExpanded) 180F else 0F,
        label = "ROTATION_DEGREE_STATE_ANIMATION_LABEL"
    )

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One flag picks four things together: a taller height, larger style, two lines and
        // multiline formatting. Otherwise the amount gets the single-line height, style and line
        // count.
        val hasValue = model.amount.hasValue().isTrue()

        AppText(
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .height(dimensionResource(id = R.dimen.total_amount_bar_price_height)),
            text = localizedString(R.string.flightDetails_totalPrice_label),
            style = AppTypography.priceStyle(),
            fontSize = 16.sp,
            alignment = Alignment.CenterStart,
        )

        // The end padding sits outside the weighted area, leaving a 16-step gap before the arrow
        // icon.
        AppText(
            modifier = Modifier
                .padding(end = Dimens.space16)
                .weight(weight = 1f, fill = true)
                .height(
                    height = dimensionResource(
                        id = if (hasValue) R.dimen.total_amount_bar_price_large_height
                        else R.dimen.total_amount_bar_price_height
                    )
                ),
            text = model.amount.formatAmount(
                multiline = hasValue,
            ),
            style = if (hasValue) AppTypography.largeAmountStyle() else AppTypography.amountStyle(),
            alignment = Alignment.CenterEnd,
            maxLines = if (hasValue) 2 else 1,
        )

        // Reading .value here makes the icon recompose on each animation frame.
        PgsIcon(
            modifier = Modifier.rotate(degrees = rotationDegree.value),
            iconId = R.drawable.ic_grey_arrow_up,
            options = PgsIconOptions(
                drawableTint = color.value
            )
        )
    }
}

@Composable
private fun SubmitButton(
    modifier: Modifier = Modifier,
    model: TotalAmountComposableModel,
    onClickButton: () -> Unit,
) {
    // Label text comes from model.actionTextResId, so the model decides what the button says.
    AppButtons.OutlinedButton(
        modifier = modifier,
        onClick = onClickButton,
        content = {
            Text(
                text = localizedString(model.actionTextResId),
                style = AppTypography.labelStyle()
            )
        },
    )
}
