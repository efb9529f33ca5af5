/*
 * Renders the summary of a selected flight in Jetpack Compose from a SelectedFlightComposeUiModel.
 * SelectedFlightSection places SelectedFlightCard, which draws a colored start stripe, around
 * FlightDetailsContent. That content stacks a BundleRow, a divider, a departure row, an arrival
 * row and an optional carrier note. A free-cancellation notice appears below the card when the
 * model sets hasFreeCancellation. None of these composables hold state, and the only interaction
 * is the click callback passed down to the card.
 */
package app.flight.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import availability3.SelectedFlightComposeUiModel
import app.bullets.BulletText
import com.renbefen.pegasus.R
import app.expandable.options.PgsIcon
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.isNotNullOrEmpty

@Composable
fun SelectedFlightSection(
    uiModel: SelectedFlightComposeUiModel,
    onClick: () -> Unit
) {
    // The two padding calls add together, so the section gets space16 on the top and both sides
    // but nothing at the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.space16)
            .padding(horizontal = Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A non-null onClick is always passed here, so the whole card, stripe included, is
        // clickable.
        SelectedFlightCard(
            color = uiModel.packageColor,
            onClick = onClick
        ) {
            FlightDetailsContent(uiModel = uiModel)
        }
        // The notice sits outside the card, so it is not covered by the card's click handling or
        // its colored stripe.
        if (uiModel.hasFreeCancellation) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PgsIcon(R.drawable.ic_free_cancel_all)
                Spacer(modifier = Modifier.width(Dimens.space8))
                Text(
                    text = formatWithPreviewFallback(R.string.flightDetails_selectedFlight_freeRefund_message),
                    textAlign = TextAlign.Start,
                    style = AppTypography.noticeText
                )
            }
        }
    }
}

@Composable
fun TimeAndCityText(
    time: String,
    city: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on this Row, so callers control its size and placement, and the
    // time and city are kept space20 apart.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space20),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = time, style = AppTypography.timeText)
        Text(text = city, style = AppTypography.cityText)
    }
}

@Composable
fun FlightTimeRow(
    time: String,
    city: String,
    endText: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTypography.endText
) {
    // SpaceAround splits the leftover width around both children, so neither the time block nor
    // the end text sits flush against the row edge. TextAlign.End only takes effect within the end
    // text's own width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TimeAndCityText(time = time, city = city)
        Text(
            text = endText,
            textAlign = TextAlign.End,
            style = textStyle
        )
    }
}

@Composable
fun BundleRow(
    flightInfoText: String,
    bundleName: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    // SpaceAround puts the bundle column and the edit link at roughly opposite ends, with equal
    // free space around each.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.space8),
            horizontalAlignment = Alignment.Start
        ) {
            // Bundle name chip tinted with a faded variant of the bundle color
            Text(
                text = bundleName,
                modifier = Modifier
                    .clip(RoundedCornerShape(Dimens.space10))
                    .background(color.copy(alpha = 0.08f))
                    .padding(Dimens.space8),
                color = color,
                textAlign = TextAlign.Center,
                style = AppTypography.chipText
            )
            // This text keeps the default color, while the chip above uses the bundle color for
            // its text and, at 8% alpha, for its fill.
            Text(text = flightInfoText, style = AppTypography.flightInfoText)
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.space2),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription leaves the icon out of accessibility output, so screen
            // readers announce only the edit label next to it.
            Image(
                painter = painterResource(R.drawable.ic_detailed_medium_edit_new),
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize)
            )
            Text(
                text = formatWithPreviewFallback(R.string.flightDetails_editBundle_label),
                textAlign = TextAlign.End,
                style = AppTypography.linkText
            )
        }
    }
}

/**
 * Modifier order builds the stripe: clip first, so both backgrounds share the rounded corners. The
 * bundle color fills the whole card, then padding(start = space10) lets the card background cover
 * everything except a space10-wide band at the start. The final space16 padding is applied inside
 * that card background.
 */
@Composable
fun SelectedFlightCard(
    color: Color,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit
) {
    // Click handling is added only when a callback exists, so a null onClick produces a card with
    // no click semantics or ripple.
    val clickableModifier = if (onClick != null) {
        modifier.clickable { onClick?.invoke() }
    } else {
        modifier
    }
    // The colored background shows as a stripe at the start edge of the card
    Column(
        modifier = clickableModifier
            .clip(RoundedCornerShape(Dimens.space10))
            .background(color)
            .fillMaxWidth()
            .padding(start = Dimens.space10)
            .background(ColorPalette.cardBackground)
            .padding(Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space20),
        content = content
    )
}

@Composable
fun FlightDetailsContent(
    uiModel: SelectedFlightComposeUiModel,
    modifier: Modifier = Modifier
) {
    // The space10 spacing applies between every child, including the divider and the optional
    // Spacer.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space10),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BundleRow(
            flightInfoText = uiModel.flightInfoText,
            bundleName = uiModel.bundleName,
            color = uiModel.packageColor,
            modifier = Modifier.fillMaxWidth()
        )
        // The divider's vertical padding adds to the column spacing, giving space10 plus space4 on
        // each side.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = Dimens.space4),
            color = ColorPalette.cream
        )
        // The departure row shows the date with an overriding text style, while the arrival row
        // below shows the fare with the default endText style.
        FlightTimeRow(
            time = uiModel.departureTime,
            city = uiModel.departureCity,
            endText = uiModel.departureDate,
            textStyle = AppTypography.style
        )
        FlightTimeRow(
            time = uiModel.arrivalTime,
            city = uiModel.arrivalCity,
            endText = uiModel.fare
        )
        // orEmpty is still needed after the check because otherCarrier is nullable. The Spacer
        // adds space4 to the space10 column spacing, so the note sits space14 below the arrival
        // row.
        if (uiModel.otherCarrier.isNotNullOrEmpty()) {
            Spacer(modifier = Modifier.height(Dimens.space4))
            BulletText(
                text = uiModel.otherCarrier.orEmpty(),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = AppTypography.noteText
            )
        }
    }
}
