/*
 * Draws a souvenir ticket card whose cut-corner outline and blurred backdrop are sized from
 * measurements of its own children. PlaneImageLayout lays out the passenger block, a dashed
 * divider, and the port and arrival rows, with an optional plane image drawn over the top. Three
 * onGloballyPositioned callbacks report pixel sizes up to SouvenirTicket, which keeps them in
 * state. On the next composition those values come back down as the cut height, the top padding
 * and the image offset, and CardBackground is added underneath once every size is known. The first
 * frame is therefore composed without the backdrop.
 */
package app.ui.souvenir

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp

import com.renbefen.pegasus.R

import app.blur.BlurredContent

import app.util4.isPositive

import app.expandable.options.PgsIcon as DrawableIcon

import imageloader.AsyncImageOptions
import imageloader.GlideImage

import androidx.compose.ui.res.stringResource

import app.session.SessionManager

import app.ui.shape.CutCornerShape

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
fun SouvenirTicket(
    planeImageUrl: String,
    isHesCodeVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    // Pixel size of PlaneImageLayout's outer Box, written by onContentPositioned. It starts at
    // zero so the background stays out until a layout pass has run.
    var cardSize by remember { mutableStateOf(IntSize.Zero) }
    // Pixel height reported by the Passenger column. It is the base of the cut height that both
    // outlines share.
    var contentHeight by remember { mutableStateOf(0f) }
    // Three quarters of the plane image's pixel height. It is keyed on the same condition
    // NamingArea uses to show the image, so when that condition flips the value starts again at 0.
    // With no image the callback never fires, and the value stays 0.
    var planeHeight by remember(planeImageUrl.isNotEmpty() && isHesCodeVisible) { mutableStateOf(0f) }

    // The card background is drawn only once every measured size is known.
    val isLayoutReady by remember(cardSize, planeHeight, contentHeight, isHesCodeVisible) {
        // Each size is truncated with toInt() before the isPositive check, so a sub-pixel value
        // such as 0.6f is tested as 0. planeHeight only changes from 0 while NamingArea shows the
        // image, so the background depends on the image being laid out.
        derivedStateOf {
            cardSize.height.isPositive() && planeHeight.toInt().isPositive() &&
                contentHeight.toInt().isPositive() && (planeImageUrl.isNotEmpty() || isHesCodeVisible)
        }
    }

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // On the first pass the states are still zero, so this branch is skipped. It is composed
        // in after the callbacks have written the measured sizes.
        if (isLayoutReady) {
            // Declared before PlaneImageLayout in the Box, so it is drawn underneath the ticket.
            // The height is the same value PlaneImageLayout passes to its CutCornerShape, so the two
            // outlines match.
            CardBackground(size = cardSize, height = contentHeight + planeHeight * 0.25f)
        }
        // Worked example: an image 200px tall gives planeHeight 150, and a Passenger column 300px
        // tall gives contentHeight 300. The cut height is then 300 + 150 * 0.25 = 337.5px.
        // layoutWidth carries planeHeight itself, not a width.
        PlaneImageLayout(
            planeImageUrl = planeImageUrl,
            layoutHeightAndElevation = contentHeight + planeHeight * 0.25f,
            layoutWidth = planeHeight,
            isHesCodeVisible = isHesCodeVisible,
            onPlanePositioned = { size ->
                planeHeight = size
            },
            onContentPositioned = { size ->
                cardSize = size
            },
            onNamingAreaPositioned = { size ->
                contentHeight = size
            }
        )
    }
}

/**
 * Both size and height arrive in pixels and are converted to dp through the current density,
 * because the size modifier and the shape take dp.
 */
@Composable
fun CardBackground(size: IntSize, height: Float) {
    val density = LocalDensity.current
    // Wraps the backdrop in BlurredContent with a fixed radius argument. The gradient runs from a
    // fixed colour at 0.2 alpha at the top to the accent colour at 0.6 alpha at the bottom.
    BlurredContent(13.5f, {
        Box(
            modifier = Modifier
                .size(
                    width = with(density) { size.width.toDp() },
                    height = with(density) { size.height.toDp() }
                )
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(4290895345).copy(alpha = 0.2f),
                            ColorPalette.accent.copy(alpha = 0.6f)
                        )
                    ),
                    shape = CutCornerShape(
                        Dimens.spacingLarge,
                        with(density) { height.toDp() },
                        CornerSize(Dimens.cornerRadius)
                    )
                )
        )
    })
}

/**
 * Stores nothing itself: it takes the measured values as pixel floats and hands new measurements
 * out through its three callbacks.
 */
@Composable
fun PlaneImageLayout(
    planeImageUrl: String,
    layoutHeightAndElevation: Float,
    layoutWidth: Float,
    isHesCodeVisible: Boolean,
    onPlanePositioned: (Float) -> Unit,
    onContentPositioned: (IntSize) -> Unit,
    onNamingAreaPositioned: (Float) -> Unit,
) {
    val density = LocalDensity.current
    // This Box holds both the ticket Column and the image. Its measured size becomes cardSize,
    // which CardBackground is sized to.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                // Fires again whenever the size changes. A change in planeHeight alters the
                // Column's top padding, so the card size is re-reported one pass later.
                onContentPositioned(it.size)
            },
        contentAlignment = Alignment.TopCenter
    ) {
        // Fill and border are built from identical CutCornerShape arguments, so the faint fill
        // (alpha 0.1) and the accent border follow one outline. The top padding is a quarter of
        // planeHeight, 37.5px when planeHeight is 150.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(4281508327),
                            Color(4290044671)
                        )
                    ),
                    shape = CutCornerShape(
                        Dimens.spacingLarge,
                        with(density) { layoutHeightAndElevation.toDp() },
                        CornerSize(Dimens.cornerRadius)
                    ),
                    alpha = 0.1f
                )
                .border(
                    width = Dimens.borderWidth,
                    color = ColorPalette.accent,
                    shape = CutCornerShape(
                        Dimens.spacingLarge,
                        with(density) { layoutHeightAndElevation.toDp() },
                        CornerSize(Dimens.cornerRadius)
                    )
                )
                .padding(top = with(density) { (0.25f * layoutWidth).toDp() }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The height this reports becomes contentHeight. The cut height is contentHeight plus
            // the same quarter of planeHeight used as top padding, so it moves with the Passenger
            // column's size.
            Passenger(onPositioned = onNamingAreaPositioned)
            DashedDivider()
            DeparturePort()
            ArrivalInfo()
            Spacer(modifier = Modifier.padding(top = Dimens.bottomSpacing))
        }
        // Declared after the Column, so the image is drawn over the card. It is lifted by
        // planeHeight in dp less the corner radius; for example, 150px at density 2 is 75dp, minus
        // cornerRadius.
        NamingArea(
            planeImageUrl = planeImageUrl,
            isHesCodeVisible = isHesCodeVisible,
            offsetY = with(density) { layoutWidth.toDp() } - Dimens.cornerRadius,
            onPositioned = onPlanePositioned,
        )
    }
}

/**
 * Composes nothing unless a URL is given and isHesCodeVisible is set. In that case onPositioned is
 * never called, planeHeight stays 0 and the card background is not drawn.
 */
@Composable
fun NamingArea(
    planeImageUrl: String,
    isHesCodeVisible: Boolean,
    offsetY: Dp,
    onPositioned: (Float) -> Unit,
) {
    if (planeImageUrl.isNotEmpty() && isHesCodeVisible) {
        // fillMaxHeight(0.18f) makes the image box 18% of the maximum height the parent allows,
        // and ContentScale.Fit scales the picture to fit inside that box.
        GlideImage(
            imageUrl = planeImageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.18f)
                .offset(y = -offsetY)
                .onGloballyPositioned {
                    // Reports three quarters of the laid-out height; 200px gives 150f. The offset
                    // moves only where the image is placed, so it does not change this measured
                    // height.
                    onPositioned(it.size.height * 0.75f)
                },
            options = AsyncImageOptions(contentScale = ContentScale.Fit)
        )
    }
}

@Composable
fun DashedDivider() {
    // Drawn dashes of 15px alternate with 20px gaps, starting at phase 0.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(15f, 20f), 0f)
    Box(
        modifier = Modifier.padding(bottom = Dimens.paddingMedium)
    ) {
        // Horizontal padding comes after height in the chain. size.width in onDraw is therefore
        // the inner width, and the line stops paddingMedium short of each edge.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.borderWidth)
                .padding(horizontal = Dimens.paddingMedium)
                .graphicsLayer(alpha = 0.99f),
            onDraw = {
                drawLine(
                    color = ColorPalette.accent,
                    start = Offset(0.0f, 0.0f),
                    end = Offset(size.width, 0.0f), strokeWidth = 8f,
                    pathEffect = pathEffect
                )
            }
        )
    }
}

/**
 * The three columns share one Box, which stacks its children. Their places come only from align
 * (start, centre, end), and the Box is as tall as its tallest column.
 */
@Composable
fun DeparturePort() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = Dimens.horizontalPadding)
        .padding(bottom = Dimens.paddingMedium)) {
        Column(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_departurePortName_label),
                style = AppTypography.labelSmall
            )
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_departurePortCode_label),
                style = AppTypography.titleLarge
            )
        }
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The plane icon sits above the flight number in the centre column.
            DrawableIcon(R.drawable.v2_ic_souvenir_ticket_plane)
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_flightNumber_label),
                style = AppTypography.titleMedium.copy(
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    letterSpacing = (-0.36f).sp
                )
            )
        }
        Column(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_arrivalPortName_label),
                style = AppTypography.labelSmall
            )
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_arrivalPortCode_label),
                style = AppTypography.titleLarge
            )
        }
    }
}

@Composable
fun ArrivalInfo() {
    // SpaceBetween places the time, date and seat columns at start, middle and end. Each column is
    // a label over a value, both fixed string resources.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding)
            .padding(bottom = Dimens.paddingMedium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ) {
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_arrivalTime_label),
                style = AppTypography.labelMedium
            )
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_arrivalTime_text),
                style = AppTypography.bodyMedium
            )
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ) {
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_arrivalDate_label),
                style = AppTypography.labelMedium
            )
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_arrivalDate_text),
                style = AppTypography.bodyMedium
            )
        }

        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ) {
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_seatNumber_label),
                style = AppTypography.labelMedium
            )
            Text(
                stringResource(R.string.personalizedOffer_souvenirTicket_native_seatNumber_text),
                style = AppTypography.bodyMedium
            )
        }
    }
}

/**
 * Reports its measured pixel height through onPositioned, which SouvenirTicket stores as
 * contentHeight.
 */
@Composable
fun Passenger(onPositioned: (Float) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.spacingLarge, top = Dimens.paddingSmall)
            .onGloballyPositioned {
                // The height is reported as a Float, because SouvenirTicket adds it to a fraction
                // of planeHeight.
                onPositioned(it.size.height.toFloat())
            },
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.personalizedOffer_souvenirTicket_native_passenger_label),
            textAlign = TextAlign.Center,
            style = AppTypography.labelLarge
        )
        // Shows an empty string when SessionManager has no member.
        Text(
            text = SessionManager.member?.getFullName() ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.spacingLarge),
            textAlign = TextAlign.Center,
            style = AppTypography.titleMedium
        )
    }
}
