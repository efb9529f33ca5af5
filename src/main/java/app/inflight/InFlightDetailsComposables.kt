/*
 * Renders the in-flight details block of a timeline from one InFlightDetailsModule, which supplies
 * every flag, header, content list and click callback used here. InFlightDetails is the entry
 * point: when displayPrivoNex is set it shows an info text, a PrivoNex sheet and an "or" divider,
 * and then always shows a second info text and the options column. The sheet is a header with a
 * badge stacked on a clickable card, and the module's click callback is passed down to that card
 * unchanged. The options column stacks expandable sections, and each section fills its body only
 * when its list or policy number has content. No state is held; everything is read from the module
 * on each composition.
 */
package app.inflight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import ancillary.IfeOptionsList
import ancillary.InsurancePolicyInfo
import ancillary.MealOptionsList
import ancillary.SeatOptionsList
import app.buttons.ButtonSize
import app.buttons.PgsButtonModel
import app.buttons.PrimaryButtonBar
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions
import com.renbefen.pegasus.R
import common.noRippleClickable
import animation.semanticTag
import androidx.compose.ui.res.stringResource
import app.util4.isNotNullOrEmpty
import app.extensions.isNotNullOrEmpty
import flightinfo.ExpandableWidget
import timeline.TimelineModule as FlightInfoModule
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
fun InFlightDetails(
    options: FlightInfoModule.InFlightDetailsModule,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before the background, so the caller's size and padding
    // constraints apply first. spacedBy puts the same gap between every child, including the info
    // texts, the sheet and the divider.
    Column(
        modifier = modifier.background(ColorPalette.background),
        verticalArrangement = Arrangement.spacedBy(space = Dimens.sectionSpacing)
    ) {
        // When displayPrivoNex is false, the info text, sheet and divider are all left out. The
        // "or" divider therefore appears only when there is a PrivoNex sheet above it to separate
        // from the options.
        if (options.displayPrivoNex) {
            Text(
                text = stringResource(R.string.torreNor_timelineView_inFlightModule_privoNexInfo_text),
                style = AppTypography.infoText
            )
            // onPrivoNexClick goes through PrivoNexSheet to PrivoNexCard, where both the card
            // surface and its button call it.
            PrivoNexSheet(onClick = options.onPrivoNexClick)
            TimelineDivider()
        }
        Text(
            text = stringResource(R.string.torreNor_timelineView_inFlightModule_ssrInfo_text),
            style = AppTypography.infoText
        )
        OptionsColumn(options)
    }
}

@Composable
private fun FlightsSection(options: FlightInfoModule.InFlightDetailsModule, modifier: Modifier = Modifier) {
    // The header is always built from ifeHeaderOptions. The content lambda emits nothing when the
    // IFE list is null or empty.
    ExpandableWidget(options.ifeHeaderOptions, modifier) {
        if (options.ifeContentOptionsList.isNotNullOrEmpty()) {
            IfeOptionsList(options.ifeContentOptionsList)
        }
    }
}

@Composable
private fun InFlightDetailsSsrSection(options: FlightInfoModule.InFlightDetailsModule, modifier: Modifier = Modifier) {
    ExpandableWidget(options.insuranceHeaderOptions, modifier) {
        // OptionsColumn checks the same condition before calling this, so the inner check applies
        // only if this section is called from elsewhere.
        if (options.insurancePolicyNumber.isNotNullOrEmpty()) {
            InsurancePolicyInfo(options.insurancePolicyNumber)
        }
    }
}

@Composable
private fun PrimaryOptionsSection(options: FlightInfoModule.InFlightDetailsModule, modifier: Modifier = Modifier) {
    // The meal header is shown even when mealContentOptionsList is null or empty. In that case
    // only the body is left blank.
    ExpandableWidget(options.mealHeaderOptions, modifier) {
        if (options.mealContentOptionsList.isNotNullOrEmpty()) {
            MealOptionsList(options.mealContentOptionsList)
        }
    }
}

@Composable
private fun SecondaryOptionsSection(options: FlightInfoModule.InFlightDetailsModule, modifier: Modifier = Modifier) {
    // This is the same pattern as the meal section: the header is always shown and the seat list
    // appears only if it has entries.
    ExpandableWidget(options.seatHeaderOptions, modifier) {
        if (options.seatContentOptionsList.isNotNullOrEmpty()) {
            SeatOptionsList(options.seatContentOptionsList)
        }
    }
}

@Composable
private fun OptionsColumn(options: FlightInfoModule.InFlightDetailsModule, modifier: Modifier = Modifier) {
    // The sections appear in a fixed order: seat, meal, then the optional IFE and insurance
    // sections. The seat and meal sections have no display flag, so they are always present.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
    ) {
        SecondaryOptionsSection(options)
        PrimaryOptionsSection(options)
        if (options.displayIfe) {
            FlightsSection(options)
        }
        // The insurance section needs both the flag and a policy number. For example, if
        // displayInsurance is true and insurancePolicyNumber is null, the whole section, header
        // included, is skipped.
        if (options.displayInsurance && options.insurancePolicyNumber.isNotNullOrEmpty()) {
            InFlightDetailsSsrSection(options)
        }
    }
}

@Composable
private fun TimelineDivider(modifier: Modifier = Modifier) {
    // The two dividers each take weight 1f, so they split the width left over after the label
    // equally. This keeps the "or" text centred.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = ColorPalette.cream
        )
        Text(
            modifier = Modifier.padding(horizontal = Dimens.sectionSpacing),
            text = stringResource(R.string.torreNor_timelineView_inFlightModule_or_text),
            style = AppTypography.dividerLabel
        )
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = ColorPalette.cream
        )
    }
}

@Composable
private fun PrivoNexHeader(modifier: Modifier = Modifier) {
    // Only the top corners are rounded. The background is applied before the padding, so the
    // coloured area also covers the padded space around the content.
    Row(
        modifier = modifier
            .background(
                color = ColorPalette.headerBackground,
                shape = RoundedCornerShape(
                    topStart = Dimens.smallSpacing,
                    topEnd = Dimens.smallSpacing
                )
            )
            .padding(
                horizontal = Dimens.contentPadding,
                vertical = Dimens.verticalPadding
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            PgsIcon(
                R.drawable.ic_bundle_upgrade_illustration,
                Modifier.padding(end = Dimens.smallSpacing)
            )
            Text(
                text = stringResource(R.string.manageMyBooking_ssrDetails_torreNor_privoNex_title),
                style = AppTypography.title
            )
        }
        AdvantageBadge()
    }
}

@Composable
private fun AdvantageBadge(modifier: Modifier = Modifier) {
    // The badge background is a two-colour linear gradient clipped to a rounded shape. Because the
    // background comes before the horizontal padding, the gradient also fills that padding.
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xFF573E98),
                        Color(0xFF5579D1)
                    )
                ),
                shape = RoundedCornerShape(Dimens.sectionSpacing)
            )
            .padding(horizontal = Dimens.itemSpacing)
            .shadow(
                elevation = Dimens.smallSpacing,
                shape = RoundedCornerShape(Dimens.sectionSpacing),
                ambientColor = ColorPalette.navy.copy(alpha = 0.008f)
            )
    ) {
        Text(
            modifier = Modifier.padding(horizontal = Dimens.contentPadding, vertical = Dimens.smallSpacing),
            text = stringResource(R.string.manageMyBooking_ssrDetails_torreNor_privoNex_advantageBadge_label),
            style = AppTypography.badgeLabel
        )
    }
}

@Composable
private fun PrivoNexCard(onClickPrivoNex: () -> Unit, modifier: Modifier = Modifier) {
    // The whole card is clickable without a ripple, and the button below has the same callback. A
    // tap anywhere on the card or on the button calls onClickPrivoNex.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(onClickPrivoNex),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ) {
            Text(
                modifier = Modifier.semanticTag("privoNexDescription"),
                text = stringResource(R.string.manageMyBooking_ssrDetails_torreNor_privoNex_text),
                style = AppTypography.description
            )
            // This tag and "privoNexDescription" are string identifiers. Renaming them breaks
            // anything that finds these nodes by tag.
            PrimaryButtonBar.ContainedButtonWithIcon(
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticTag("inFlightDetailsPrivoNexButton"),
                buttonModel = PgsButtonModel.Filled(buttonSize = ButtonSize.SMALL),
                onButtonClick = onClickPrivoNex,
                textResource = R.string.manageMyBooking_ssrDetails_torreNor_privoNex_button
            )
        }
    }
}

@Composable
private fun PrivoNexSheet(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // PgsCardOptions gives the sheet its cream colour, corner radius and inner padding. Everything
    // inside is laid out by the column below.
    PgsCard(
        modifier = modifier,
        pgsCardOptions = PgsCardOptions(
            cornerRadius = Dimens.smallSpacing,
            contentPadding = Dimens.cardPadding,
            cardColor = ColorPalette.cream,
        )
    ) {
        Column(
            modifier = Modifier
                .padding(Dimens.smallSpacing)
        ) {
            // The header is placed directly above the card with no extra spacing, so its
            // top-rounded background lines up with the card content beneath it.
            PrivoNexHeader()
            PrivoNexCard(onClickPrivoNex = onClick)
        }
    }
}
