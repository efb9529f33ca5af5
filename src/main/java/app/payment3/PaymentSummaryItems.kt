/*
 * Renders a flight booking's payment summary as one card, taking every value from a single
 * PaymentSummaryUiModel. The model's fields feed three private rows stacked top to bottom: the
 * booking reference with an arrow button, the departure and arrival cities with a plane icon
 * between them, and the trip type beside the passenger text. The rows hold no state of their own,
 * and the caller's onClick reaches only the button in the reference row.
 */
package app.payment3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.buttons.AppButtons
import app.ui.cards.PgsCard as PgsIconAndCardHost
import app.buttons.ButtonSize
import app.buttons.PgsButtonIconsOptions
import app.buttons.PgsButtonModel
import app.contact.model.AddressModel
import app.contact.model.PaymentSummaryUIModel as PaymentSummaryUiModel
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.paymentsummary.formatRouteText
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import animation.formatWithPreviewFallback

import com.renbefen.pegasus.R

/**
 * The caller's modifier is extended with Dimens.space16 padding and handed to the card host, so an
 * outer modifier passed here reaches the card and not the inner column.
 */
@Composable
fun flightSummaryCard(model: PaymentSummaryUiModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    PgsIconAndCardHost(
        modifier = modifier.padding(Dimens.space16)
    ) {
        // The bottom padding of Dimens.space16 is larger than the Dimens.space4 on the other
        // sides, and spacedBy puts Dimens.space16 between each pair of the three rows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = Dimens.space4,
                    top = Dimens.space4,
                    end = Dimens.space4,
                    bottom = Dimens.space16
                ),
            verticalArrangement = Arrangement.spacedBy(Dimens.space16)
        ) {
            // The fixed 52.dp height is set here rather than inside pnrRow, and pnrRow centres its
            // content vertically within it.
            pnrRow(
                pnrNo = model.pnrNo,
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
            )
            // Departure and arrival are passed as nullable AddressModel values, and journeyInfo
            // handles a missing port itself.
            journeyInfo(
                departurePort = model.departurePort,
                arrivalPort = model.arrivalPort,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = Dimens.space16)
            )
            passengerRow(
                roundTrip = model.isRoundTrip,
                passengerText = model.passengerText,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = Dimens.space16)
            )
        }
    }
}

@Composable
private fun pnrRow(pnrNo: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The background is applied before the horizontal padding, so the lavender rounded fill also
    // covers the padded edges. SpaceBetween pushes the label group to the start and the button to
    // the end.
    Row(
        modifier = modifier
            .background(
                color = ColorPalette.lavender,
                shape = RoundedCornerShape(Dimens.space4)
            )
            .padding(horizontal = Dimens.space6),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The label and number are grouped in an inner Row so that SpaceBetween treats them as one
        // item.
        Row {
            Text(
                text = "${formatWithPreviewFallback(R.string.general_pnrNo_label)} ", // trailing space separates label and number
                style = AppTypography.pnrLabel()
            )
            Text(
                text = pnrNo,
                style = AppTypography.pnrValue()
            )
        }
        // This is the only place where onClick is wired, so tapping elsewhere on the card does
        // nothing from this code.
        AppButtons.TextButton(
            model = PgsButtonModel.Text(
                trailingIconResId = R.drawable.v2_ic_line_x_small_arrow_right,
                buttonSize = ButtonSize.SMALL,
                iconOptions = PgsButtonIconsOptions(
                    trailingIconOptions = PgsIconOptions(
                        drawableTint = ColorPalette.navy
                    ),
                )
            ),
            onClick = onClick
        ) {
        }
    }
}

@Composable
private fun journeyInfo(
    departurePort: AddressModel?,
    arrivalPort: AddressModel?,
    modifier: Modifier = Modifier,
) {
    // Both city columns use weight(1f), so they split the width left after the unweighted plane
    // icon equally and the icon stays centred between them.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // Departure city column
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimens.space4)
        ) {
            // orEmpty turns a null port or a null city name into an empty title instead of
            // failing.
            Text(
                text = departurePort?.cityName.orEmpty(),
                style = AppTypography.portTitle(),
            )

            // The subtitle Text is emitted only when a non-null route text results. A null
            // departurePort skips it entirely.
            departurePort?.formatRouteText()?.let {
                // A single line with an ellipsis keeps long route text within the column's half of
                // the row.
                Text(
                    text = it,
                    style = AppTypography.portSubtitle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        PgsIcon(
            iconId = R.drawable.ic_payment_summary_plane
        )

        // Arrival city column
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(Dimens.space4)
        ) {
            // The title sits at the right edge because the column aligns End, mirroring the
            // departure side.
            Text(
                text = arrivalPort?.cityName.orEmpty(),
                style = AppTypography.portTitle(),
            )
            arrivalPort?.formatRouteText()?.let { routeText ->
                Text(
                    text = routeText,
                    style = AppTypography.portSubtitle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * For example, roundTrip = true selects R.string.general_roundTrip_information_text through
 * journeyTypeText, and false selects the one-way string.
 */
@Composable
private fun passengerRow(
    roundTrip: Boolean,
    passengerText: String,
    modifier: Modifier = Modifier,
) {
    // The icons and the divider are unweighted and measured first. The two texts then share the
    // remaining width, each with weight(1f, fill = false), so each is capped at half of that width
    // but can be narrower when its text is short.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // This icon gets an explicit Dimens.space16 size, while the passenger icon further on
        // keeps its default size.
        PgsIcon(
            iconId = R.drawable.v2_ic_filled_tiny_airplane,
            modifier = Modifier.size(Dimens.space16),
            options = PgsIconOptions(drawableTint = ColorPalette.navy)
        )

        // Journey type text
        Text(
            text = journeyTypeText(roundTrip),
            style = AppTypography.tripInfo(),
            modifier = Modifier.weight(1f, fill = false).padding(start = Dimens.space4, end = Dimens.space16),
        )

        // Divider
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(Dimens.space40)
                .background(ColorPalette.divider)
        )

        // Passenger icon
        PgsIcon(
            iconId = R.drawable.ic_filled_small_passenger,
            modifier = Modifier.padding(start = Dimens.space24),
            options = PgsIconOptions(drawableTint = ColorPalette.navy)
        )

        // Passenger text
        Text(
            text = passengerText,
            style = AppTypography.tripInfo(),
            modifier = Modifier.weight(1f, fill = false).padding(start = Dimens.space6, end = Dimens.space16),
        )
    }
}

/**
 * Returns the journey type text based on whether it's a round trip or one way
 */
@Composable
private fun journeyTypeText(roundTrip: Boolean): String =
    formatWithPreviewFallback(
        key = if (roundTrip) R.string.general_roundTrip_information_text
        else R.string.general_oneWay_information_text
    )
