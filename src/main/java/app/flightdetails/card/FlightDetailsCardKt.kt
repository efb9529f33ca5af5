package app.flightdetails.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import animation.semanticTag
import app.announcement.AncillaryList
import app.announcement.AnnouncementBanner
import app.announcement.HeightAwareBox
import app.announcement.LabeledValue
import app.announcement.PortNamesRow
import app.announcement.RouteRow
import app.announcement.TripTimes
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.containers.drawShadowBox
import app.ui.shape.CutOutCardShape
import app.util4.CollectionUtils
import flightcard.ActionButton
import flightdetails2.FlightDetailsCardWarning

/**
 * Draws the lower section of the card: skeleton rows when isPartialSkeleton is true, otherwise the
 * ancillary list when ssrList has items, and otherwise nothing.
 */
@Composable
fun FlightDetailsContent(
    options: FlightDetailsCardOptions,
    isPartialSkeleton: Boolean,
    modifier: Modifier = Modifier,
) {
    if (isPartialSkeleton) {
        SkeletonRows(modifier)
    } else if (CollectionUtils.hasItems(options.ssrList)) {
        AncillaryList(
            options.ssrList.orEmpty(),
            modifier,
            options.onAddBaggageClick,
            options.onSelectSeatClick,
            options.onUpgradeBundleClick,
        )
    }
}

/**
 * The upper section of the card: the PNR area (left out when compact), the date and flight number,
 * the route with its duration, the port names and the times. The first three report their heights,
 * which place the card's cut-out.
 */
@Composable
fun FlightDetailsBody(
    isCompact: Boolean,
    options: FlightDetailsCardOptions,
    onPnrAreaHeight: (Int) -> Unit,
    onDateRowHeight: (Int) -> Unit,
    onPortCodeHeight: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val startPadding = Dimens.space16
    val contentModifier = Modifier.padding(start = startPadding, top = Dimens.topSpace, end = startPadding)
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        if (!isCompact) {
            HeightAwareBox(
                Modifier.padding(start = startPadding),
                options.pnrAreaOptions,
                options.statusInfoOptions,
                onPnrAreaHeight,
            )
        }
        LabeledValue(
            contentModifier,
            options.departureDate,
            options.flightNo,
            onDateRowHeight,
        )
        RouteRow(
            options.departurePortCode,
            options.arrivalPortCode,
            contentModifier,
            isCompact,
            options.flightDuration,
            onPortCodeHeight,
        )
        PortNamesRow(
            options.departurePortName,
            options.arrivalPortName,
            contentModifier,
            isCompact,
        )
        TripTimes(
            options.departureTime,
            options.arrivalTime,
            contentModifier,
        )
    }
}

/**
 * Shows the warning, action button, lower content section and announcements. The warning is left
 * out while the lower section is a skeleton; the button and lower section while the card is
 * hidden; all three when compact. Without announcements a 16dp gap closes the card.
 */
@Composable
fun FlightDetailsActions(
    isCompact: Boolean,
    options: FlightDetailsCardOptions,
    modifier: Modifier = Modifier,
    isPartialSkeleton: Boolean = false,
    isHidden: Boolean = false,
) {
    val startPadding = Dimens.space16
    val contentModifier = Modifier.padding(start = startPadding, top = startPadding, end = startPadding)
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        if (!isCompact) {
            if (options.warning != null && !isPartialSkeleton) {
                FlightDetailsCardWarning(options.warning, contentModifier)
            }
            if (!isHidden) {
                ActionButton(
                    options.actionButtonOptions,
                    contentModifier.semanticTag("flightDetailsCardActionButton"),
                    options.onActionButtonClick,
                    isPartialSkeleton,
                )
                FlightDetailsContent(options, isPartialSkeleton, contentModifier)
            }
        }

        val list = options.announcementList
        if (CollectionUtils.hasItems(list) && !isCompact && !isHidden) {
            AnnouncementBanner(
                list.orEmpty(),
                Modifier.padding(start = startPadding, top = Dimens.space12, end = startPadding, bottom = Dimens.space16),
            )
        } else {
            Spacer(Modifier.height(startPadding))
        }
    }
}

/**
 * Top-level card. The card shape has a cut-out whose position follows heights reported back by its
 * children. With null options the DEFAULT and PARTIAL_SKELETON states draw nothing inside the
 * card; FULL_SKELETON does not read options.
 */
@Composable
fun FlightDetailsCard(
    modifier: Modifier = Modifier,
    options: FlightDetailsCardOptions? = null,
    isCompact: Boolean = false,
    isHidden: Boolean = false,
    skeletonState: SkeletonState = SkeletonState.DEFAULT,
) {
    // The cut-off heights are kept across recompositions; only the height callbacks change them.
    var cutOffHeight by remember { mutableStateOf(FlightDetailsCardCutOffHeight()) }
    val density = LocalDensity.current
    // A newly reported height moves the cut-out and so reshapes the card.
    val offset = with(density) { cutOffHeight.totalHeight(isCompact).toDp() }
    val cardModifier = modifier
        .fillMaxWidth()
        .clip(CutOutCardShape(Dimens.space8, offset, CornerSize(Dimens.cornerRadius)))
        .background(ColorPalette.white)
        .composed {
            // A no-op click handler with no indication consumes taps on the card.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = NoOpAction(),
            )
        }

    Box(modifier = cardModifier, contentAlignment = Alignment.TopStart) {
        when (skeletonState) {
            // DEFAULT and PARTIAL_SKELETON share one layout and differ only in the lower section.
            SkeletonState.DEFAULT, SkeletonState.PARTIAL_SKELETON -> FlightDetailsSkeletonCard(
                isCompact = isCompact,
                isPartialSkeleton = skeletonState == SkeletonState.PARTIAL_SKELETON,
                isHidden = isHidden,
                options = options,
                pnrAreaHeight = { cutOffHeight = cutOffHeight.copy(pnrAreaHeight = it) },
                dateRowHeight = { cutOffHeight = cutOffHeight.copy(dateRowHeight = it) },
                portCodeHeight = { cutOffHeight = cutOffHeight.copy(portCodeHeight = it) },
            )

            SkeletonState.FULL_SKELETON -> TimelineHeader(
                Modifier.padding(Dimens.space14),
                pnrAreaHeight = { cutOffHeight = cutOffHeight.copy(pnrAreaHeight = it) },
                dateRowHeight = { cutOffHeight = cutOffHeight.copy(dateRowHeight = it) },
                portCodeHeight = { cutOffHeight = cutOffHeight.copy(portCodeHeight = it) },
            )
        }
    }
}

/**
 * Stacks FlightDetailsBody over FlightDetailsActions; with null options nothing is drawn.
 */
@Composable
fun FlightDetailsSkeletonCard(
    isCompact: Boolean,
    isPartialSkeleton: Boolean,
    isHidden: Boolean,
    options: FlightDetailsCardOptions?,
    pnrAreaHeight: (Int) -> Unit,
    dateRowHeight: (Int) -> Unit,
    portCodeHeight: (Int) -> Unit,
) {
    val cardOptions = options ?: return
    Column(
        modifier = Modifier.padding(top = Dimens.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FlightDetailsBody(isCompact, cardOptions, pnrAreaHeight, dateRowHeight, portCodeHeight)
        FlightDetailsActions(isCompact, cardOptions, isPartialSkeleton = isPartialSkeleton, isHidden = isHidden)
    }
}

/**
 * Placeholder row with three equal columns, each a dot over a line, shown while the lower section
 * is a skeleton.
 */
@Composable
fun SkeletonRows(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(Dimens.space12),
        horizontalArrangement = Arrangement.spacedBy(Dimens.space12),
        verticalAlignment = Alignment.Top,
    ) {
        repeat(3) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                drawShadowBox(Modifier.size(Dimens.space20), shape = CircleShape)
                drawShadowBox(
                    Modifier
                        .padding(top = Dimens.space12)
                        .height(Dimens.space8)
                        .fillMaxWidth()
                )
            }
        }
    }
}
