/*
 * Builds the Compose screen shown in place of flight details when an error occurs. ErrorLayout is
 * the entry point: it lays out a scrolling column that can start with a header and a flight card,
 * and always ends with ErrorLayoutContent. ErrorLayoutContent stacks the ErrorMessage block above
 * EmptyState. EmptyState offers three ActionRow shortcuts separated by Divider lines, and each row
 * forwards its click to one callback in FlightDetailsErrorLayoutOptions, so the caller owns all
 * navigation.
 */
package app.skeleton

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.expandable.options.PgsIcon
import app.flight.details.ShowHeader as FlightDetailsHeader
import app.flight.details.FlightDetailsHeaderOptions
import app.flightdetails.card.FlightDetailsCard
import app.flightdetails.card.FlightDetailsCardOptions
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * The space12 vertical padding sits outside the line, so each divider adds that gap above and
 * below itself between action rows.
 */
@Composable
private fun Divider(
    modifier: Modifier = Modifier
) {
    HorizontalDivider(
        modifier = modifier
            .padding(vertical = Dimens.space12),
        color = ColorPalette.cream
    )
}

/**
 * A full-width white card with a leading icon and title on the left and a small chevron pushed to
 * the right by SpaceBetween.
 */
@Composable
private fun ActionRow(
    @DrawableRes iconId: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Background and clickable come before padding, so the white shape and the tap target both
    // cover the 16 padding as well as the content. With indication set to null, taps give no
    // visual press feedback, and the remembered interaction source lives as long as this row stays
    // in the composition.
    Row(
        modifier = modifier
            .background(
                color = ColorPalette.white,
                shape = RoundedCornerShape(Dimens.space4)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(Dimens.space16)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The icon and title are grouped in an inner Row so SpaceBetween only separates this group
        // from the chevron.
        Row {
            PgsIcon(
                iconId,
                Modifier.padding(end = Dimens.space12)
            )
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = AppTypography.boldText
            )
        }
        PgsIcon(
            R.drawable.v2_ic_filled_tiny_chevron_right,
            Modifier.size(Dimens.space16)
        )
    }
}

/**
 * Shows three rows in a fixed order (check-in, zenvaLor, extra service) with a divider between
 * each pair, so two dividers in all. Each row calls only its own callback from errorLayoutOptions.
 */
@Composable
fun EmptyState(
    errorLayoutOptions: FlightDetailsErrorLayoutOptions,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionRow(
            R.drawable.ic_detailed_medium_checkin_new,
            formatWithPreviewFallback(R.string.torreNor_emptyState_checkin_button),
            errorLayoutOptions.onCheckinClicked
        )
        Divider()
        ActionRow(
            R.drawable.v2_ic_detailed_medium_boarding_pass,
            formatWithPreviewFallback(R.string.torreNor_emptyState_zenvaLor_button),
            errorLayoutOptions.onZenvaLorClicked
        )
        Divider()
        ActionRow(
            R.drawable.ic_detailed_medium_plus,
            formatWithPreviewFallback(R.string.torreNor_emptyState_extraService_button),
            errorLayoutOptions.onExtraServiceClicked
        )
    }
}

/**
 * The bottom padding of space24 is the only gap between this message and the EmptyState rows below
 * it.
 */
@Composable
fun ErrorMessage(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.space24),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PgsIcon(
            R.drawable.ic_detailed_x_large_tower_new,
            Modifier.padding(bottom = Dimens.space16)
        )
        Text(
            text = formatWithPreviewFallback(R.string.torreNor_emptyState_error_message),
            modifier = Modifier.padding(bottom = Dimens.space12),
            style = AppTypography.heading
        )
        // Only the offer text is centred per line; the heading keeps default alignment but is
        // still centred as a block by the column.
        Text(
            text = formatWithPreviewFallback(R.string.torreNor_emptyState_offer_message),
            textAlign = TextAlign.Center,
            style = AppTypography.body
        )
    }
}

/**
 * headerTopPadding is a plain Float turned into dp when passed on, so 24f becomes 24.dp of top
 * padding for the header. headerIndex and errorList are used only when the header is shown.
 */
@Composable
fun ErrorLayout(
    headerTopPadding: Float,
    errorLayoutOptions: FlightDetailsErrorLayoutOptions,
    modifier: Modifier = Modifier,
    headerIndex: Int = 0,
    errorList: List<String> = emptyList(),
    flightDetailsHeaderOptions: FlightDetailsHeaderOptions? = null,
    availableFlightOptions: FlightDetailsCardOptions? = null,
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // The header and the flight card are only shown when flight options are available
        if (availableFlightOptions != null && flightDetailsHeaderOptions != null) {
            item {
                FlightDetailsHeader(
                    headerIndex,
                    flightDetailsHeaderOptions,
                    errorList,
                    headerTopPadding.dp,
                    Modifier.padding(bottom = Dimens.space16)
                )
            }
        }
        // The card depends on availableFlightOptions alone, so it can appear without the header
        // when flightDetailsHeaderOptions is null.
        if (availableFlightOptions != null) {
            item {
                FlightDetailsCard(
                    Modifier.padding(horizontal = Dimens.space16),
                    availableFlightOptions,
                    isCompact = false
                )
            }
        }
        item {
            val paddingModifier = Modifier
                .padding(top = Dimens.space16)

            // When the card is shown, the content gets a white panel with rounded top corners
            // only, set apart from the card above it; without a card it stays transparent with
            // just the top gap.
            val barModifier = if (availableFlightOptions != null) {
                paddingModifier
                    .background(
                        color = ColorPalette.white,
                        shape = RoundedCornerShape(
                            topStart = Dimens.space16,
                            topEnd = Dimens.space16
                        )
                    )
            } else {
                paddingModifier
            }

            ErrorLayoutContent(
                modifier = barModifier,
                errorLayoutOptions = errorLayoutOptions
            )
        }
    }
}

/**
 * The caller's modifier is applied before this padding, so any background it carries also spans
 * the 16 side and 24 top insets. No bottom padding is added here.
 */
@Composable
private fun ErrorLayoutContent(
    errorLayoutOptions: FlightDetailsErrorLayoutOptions,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            start = Dimens.space16,
            top = Dimens.space24,
            end = Dimens.space16
        )
    ) {
        ErrorMessage()

        EmptyState(
            errorLayoutOptions = errorLayoutOptions,
        )
    }
}
