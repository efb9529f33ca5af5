/*
 * Builds a skeleton layout out of grey SkeletonBlock bars and SkeletonSurface areas, all stateless
 * composables sized from Dimens and from fractions of the width they are given. SkeletonItem
 * stacks, top to bottom, a header with a minimum height derived from its two Float parameters, a
 * FlightDetailsCard in a skeleton state, a row of three equal cells and a surface rounded only at
 * the top. SkeletonContent separately pairs the avatar row with the text block.
 */
package app.skeleton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.flightdetails.card.FlightDetailsCard
import app.flightdetails.card.FlightDetailsCardOptions
import app.flightdetails.card.SkeletonState
import placeholder.SkeletonBlock
import placeholder.SkeletonSurface
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
fun SkeletonLineCell(modifier: Modifier = Modifier) {
    // The content lambda is empty, so the cell shows only the surface itself.
    SkeletonSurface(modifier = modifier) {}
}

@Composable
fun SkeletonHeader(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.M, vertical = Dimens.S),
        verticalArrangement = Arrangement.Center
    ) {
        // Fractions here are of the Column's width after its horizontal padding, so 0.25f gives a
        // quarter of it.
        SkeletonBlock(
            modifier = Modifier
                .fillMaxWidth(0.25f)
                .height(Dimens.XL),
            color = ColorPalette.skeleton()
        )
        Spacer(modifier = Modifier.height(Dimens.M))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This Column has no weight, so the Row measures it first, and its bars take fractions
            // of the Row's full width. The trailing bar then takes 0.4f of what is left. For a
            // 300dp Row, the bars here are 105dp and 60dp wide, and the trailing bar is 0.4 × 195
            // = 78dp.
            Column {
                SkeletonBlock(
                    modifier = Modifier
                        .fillMaxWidth(0.35f)
                        .height(Dimens.L),
                    color = ColorPalette.skeleton()
                )
                Spacer(modifier = Modifier.height(Dimens.XL))
                SkeletonBlock(
                    modifier = Modifier
                        .fillMaxWidth(0.20f)
                        .height(Dimens.S),
                    color = ColorPalette.skeleton()
                )
            }
            SkeletonBlock(
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .height(Dimens.S),
                color = ColorPalette.skeleton()
            )
        }
    }
}

@Composable
fun SkeletonAvatarRow(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner Row wraps its content, so the name bar's 0.5f is taken of the width left after
        // the avatar circle.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterVertically)
        ) {
            SkeletonBlock(
                modifier = Modifier.size(Dimens.avatarSize),
                shape = CircleShape
            )
            SkeletonBlock(
                modifier = Modifier
                    .padding(start = Dimens.S)
                    .fillMaxWidth(0.5f)
                    .height(Dimens.M)
                    .align(Alignment.CenterVertically)
            )
        }
        // This bar is measured after the inner Row, so its 0.1f is of the width that Row leaves
        // free, not of the full row.
        SkeletonBlock(
            modifier = Modifier
                .fillMaxWidth(0.1f)
                .height(Dimens.XS)
        )
    }
}

@Composable
fun SkeletonTextBlock(modifier: Modifier = Modifier) {
    // IntrinsicSize.Min bounds the Row to the Column's own height, so the VerticalDivider spans
    // exactly the text lines instead of stretching further.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(Dimens.S)
    ) {
        VerticalDivider(
            modifier = Modifier.padding(start = Dimens.XS),
            color = ColorPalette.divider
        )
        Column(
            modifier = Modifier
                .padding(top = Dimens.XS)
                .padding(horizontal = Dimens.XS),
            verticalArrangement = Arrangement.spacedBy(Dimens.S)
        ) {
            SkeletonBlock(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.XS)
            )
            SkeletonBlock(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(Dimens.XS)
            )
            SkeletonBlock(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .height(Dimens.XS)
            )
            // This extra gap at the bottom makes the divider run slightly past the last line.
            Spacer(modifier = Modifier.height(Dimens.XXS))
        }
    }
}

@Composable
fun SkeletonLines(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.S)
    ) {
        // Each cell has weight 1f, so the three share the width equally after two gaps of
        // Dimens.S.
        repeat(3) {
            SkeletonLineCell(
                modifier = Modifier
                    .clip(RoundedCornerShape(Dimens.cornerRadius))
                    .fillMaxHeight()
                    .weight(1f)
            )
        }
    }
}

@Composable
fun SkeletonBackground(modifier: Modifier = Modifier) {
    // Only the top corners are rounded, so the surface reads as a sheet rising from below.
    SkeletonSurface(
        modifier = modifier
            .fillMaxHeight()
            .clip(
                RoundedCornerShape(
                    topStart = Dimens.M,
                    topEnd = Dimens.M
                )
            )
    ) {}
}

@Composable
fun SkeletonContent(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        SkeletonAvatarRow()
        SkeletonTextBlock()
    }
}

@Composable
fun SkeletonItem(
    modifier: Modifier = Modifier,
    options: FlightDetailsCardOptions? = null,
    cardTopPadding: Float,
    safeHeight: Float
) {
    // Both Floats are treated as dp values. For example, safeHeight 800 and cardTopPadding 120
    // give 680.dp minus Dimens.XXL.
    val cardMinHeight = (safeHeight - cardTopPadding).dp - Dimens.XXL

    Column(modifier = modifier) {
        // heightIn(min) only sets a floor, so the header can still grow past cardMinHeight if its
        // content needs more room.
        SkeletonHeader(modifier = Modifier.heightIn(min = cardMinHeight))
        // With no options the card is drawn fully as a skeleton, and with options it is drawn
        // partially.
        FlightDetailsCard(
            modifier = Modifier
                .padding(horizontal = Dimens.M),
            options = options,
            skeletonState = if (options == null) SkeletonState.FULL_SKELETON else SkeletonState.PARTIAL_SKELETON
        )
        // IntrinsicSize.Max gives the Row a bounded height, which the cells' fillMaxHeight needs
        // in order to size against it.
        SkeletonLines(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(horizontal = Dimens.M)
                .padding(top = Dimens.M)
        )
        // The background comes last and fills the remaining height below the lines.
        SkeletonBackground(modifier = Modifier.padding(top = Dimens.M))
    }
}
