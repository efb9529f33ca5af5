/*
 * Renders a Material 3 plain tooltip with a drawn caret and places its popup around an anchor.
 * plainTooltip wraps the content in a width-capped Surface and, given caret properties, adds a
 * cached draw step that builds a triangle from the anchor's window bounds and the tooltip's size.
 * The caret and the popup each switch sides using a divisor test on the screen or window height.
 */
package tooltip2

import android.content.res.Configuration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

import app.theme.ColorPalette
import app.theme.Dimens

import kotlin.math.max

/**
 * tooltipTopPaddingDivisor must be non-zero, because it divides the screen height in pixels. Null
 * caretProperties skips caret drawing and uses the modifier unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TooltipScope.plainTooltip(
    tooltipTopPaddingDivisor: Int,
    modifier: Modifier = Modifier,
    caretProperties: CaretProperties? = CaretProperties(
        TooltipDefaults.caretSize.height,
        TooltipDefaults.caretSize.width
    ),
    caretShape: Shape = TooltipDefaults.plainTooltipContainerShape,
    contentColor: Color = ColorPalette.tooltipColor,
    containerColor: Color = ColorPalette.tooltipColor,
    tonalElevation: Dp = Dimens.tooltipElevation,
    shadowElevation: Dp = Dimens.tooltipElevation,
    content: @Composable () -> Unit,
) {

    val caretDraw =
        if (caretProperties != null) {
            // Density and configuration are read here, during composition, because the draw lambda
            // runs outside composition and cannot read composition locals.
            val density = LocalDensity.current
            val config = LocalConfiguration.current
            // drawCaret comes first, so its size is the whole box measured by the caller's
            // modifier, widthIn and padding.
            Modifier
                .drawCaret { anchorLayoutCoordinates ->
                    drawTooltipCaret(
                        density = density,
                        configuration = config,
                        containerColor = containerColor,
                        caretProperties = caretProperties,
                        anchorLayoutCoordinates = anchorLayoutCoordinates,
                        tooltipTopPaddingDivisor = tooltipTopPaddingDivisor
                    )
                }
                .then(modifier)
        } else modifier

    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val paddingWidth = Dimens.tooltipScreenMargin

    Surface(
        modifier = caretDraw
            .widthIn(
                max = screenWidth - paddingWidth,
            )
            .padding(
                horizontal = Dimens.tooltipHorizontalPadding
            ),
        shape = caretShape,
        color = containerColor,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation,
    ) {
        Box(
            modifier = Modifier.padding(
                Dimens.contentPadding
            ),
            contentAlignment = Alignment.TopStart
        ) {
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                content = content
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun CacheDrawScope.drawTooltipCaret(
    density: Density,
    configuration: Configuration,
    containerColor: Color,
    caretProperties: CaretProperties,
    anchorLayoutCoordinates: LayoutCoordinates?,
    tooltipTopPaddingDivisor: Int,
): DrawResult {

    val caretPath = Path()

    // All caret geometry needs the anchor; with null coordinates the path stays empty.
    if (anchorLayoutCoordinates != null) {
        val caretHeightPx = with(density) { caretProperties.caretHeight.roundToPx() }
        val caretWidthPx = with(density) { caretProperties.caretWidth.roundToPx() }

        val screenWidthPx = with(density) { configuration.screenWidthDp.dp.roundToPx() }
        val screenHeightPx = with(density) { configuration.screenHeightDp.dp.roundToPx() }

        val bounds = anchorLayoutCoordinates.boundsInWindow()

        val anchorLeft = bounds.left
        val anchorRight = bounds.right
        val anchorTop = bounds.top

        val anchorCenterX = (anchorRight + anchorLeft) / 2
        val anchorWidth = anchorRight - anchorLeft

        val tooltipWidth = size.width
        var caretY = size.height

        // The caret points up when the anchor lies within the top part of the screen
        val shouldAppearTop = anchorTop - screenHeightPx / tooltipTopPaddingDivisor < 0f
        if (shouldAppearTop) {
            caretY = 0f
        }

        val screenWidth = screenWidthPx.toFloat()

        // Otherwise the tooltip is treated as centred on the anchor but not past the left edge. An
        // anchor from 100 to 300 with width 300 gives 200 - max(50, 0) = 150, the tooltip centre.
        // An anchor from 20 to 60 gives 40.
        val caretPosition = when {
            // If a centred tooltip would pass the right screen edge, it is treated as flush with
            // that edge. Width 300, screen 1080 and anchor centre 1000 give x = 220, which is 80
            // px from its right end.
            tooltipWidth / 2 + anchorCenterX > screenWidth ->
                Offset(tooltipWidth - (screenWidth - anchorCenterX), caretY)

            else -> Offset(
                anchorCenterX - max(anchorLeft - (size.width / 2 - anchorWidth / 2), 0f),
                caretY
            )
        }

        // Integer division, so a 15 px caret gets 7 px on each side.
        val caretHalfWidth = caretWidthPx / 2

        // The path starts on the base at the caret position, goes to the right base corner, then
        // to the tip one caret height beyond the edge, then to the left corner, and closes.
        caretPath.moveTo(caretPosition.x, caretPosition.y)
        caretPath.lineTo(caretPosition.x + caretHalfWidth, caretPosition.y)
        if (shouldAppearTop) {
            caretPath.lineTo(caretPosition.x, caretPosition.y - caretHeightPx)
        } else {
            caretPath.lineTo(caretPosition.x, caretPosition.y + caretHeightPx)
        }
        caretPath.lineTo(caretPosition.x - caretHalfWidth, caretPosition.y)
        caretPath.close()
    }

    // Content and caret are drawn only when anchor coordinates exist. The caret is drawn after the
    // content, in the container color.
    return onDrawWithContent {
        if (anchorLayoutCoordinates != null) {
            drawContent()
            drawPath(
                path = caretPath,
                color = containerColor,
            )
        }
    }
}

@Composable
fun rememberTooltipPositionProvider(
    spacing: Dp = Dimens.tooltipOffset,
    windowHeightDivisor: Int,
): PopupPositionProvider {

    // Spacing is rounded to whole pixels, and the provider is rebuilt only when that pixel value
    // changes.
    val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }

    return remember(spacingPx) {
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset {
                // Centres the popup on the anchor, so an anchor from 100 to 300 with a 120 px
                // popup gives x = 140.
                val x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
                // An anchor in the top 1/windowHeightDivisor of the window gets the popup below
                // it, otherwise above it, spaced by spacingPx. With height 2400, divisor 3 and
                // spacing 20, an anchor from 500 to 600 gives y = 620.
                val y = when {
                    anchorBounds.top < windowSize.height / windowHeightDivisor ->
                        anchorBounds.bottom + spacingPx

                    else -> anchorBounds.top - popupContentSize.height - spacingPx
                }

                return IntOffset(x, y)
            }
        }
    }
}
