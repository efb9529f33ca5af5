/*
 * Renders a horizontal segmented text switch: a rounded, shadowed frame split into equal cells,
 * one per item, with an indicator that slides under the selected cell. TextSwitch measures the
 * available width, divides it by the item count, and animates the indicator's offset to cell width
 * times selectedIndex. The Row's drawWithContent then paints that indicator beneath the item
 * texts, using the solid or gradient helper depending on enabled and on whether gradient colors
 * are set. An optional IndicatorBox behind the Row adds the indicator's elevation shadow at the
 * same offset. Selection is owned by the caller: taps only report an index through
 * onSelectionChange, and the indicator moves once a new selectedIndex is passed in.
 */
package textswitch

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import app.theme.Dimens

// Draws the indicator into its own layer, then the content on top of it.
private fun ContentDrawScope.drawSolidIndicator(
    color: Color,
    itemSize: Int,
    cornerRadius: Dp,
    indicatorOffset: Dp,
) {

    // The native canvas supplies saveLayer and restoreToCount, which isolate the indicator and
    // content drawing in an offscreen layer.
    val canvas = drawContext.canvas.nativeCanvas

    // Null bounds make the layer cover the whole canvas; the returned count is what restoreToCount
    // needs to composite the layer back.
    val checkPoint = canvas.saveLayer(null, null)

    // The rect is one cell wide, size.width divided by the item count. SrcOut keeps the source
    // only where the layer has no pixels yet, so on this fresh layer the whole rect survives,
    // which is why it must be drawn before drawContent.
    drawRoundRect(
        color = color,
        topLeft = Offset(
            indicatorOffset.toPx(),
            0f
        ),
        size = Size(size.width / itemSize, size.height),
        cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
        blendMode = BlendMode.SrcOut
    )

    // Content is drawn after the indicator with normal blending, so the texts land on top of the
    // filled rect.
    drawContent()

    canvas.restoreToCount(checkPoint)

}

/**
 * Paints the indicator with a gradient fill, plus a stroked outline when shadowSize is positive,
 * then the content above both. It must only be called when textBackgroundGradientColors is
 * non-null, since the !! below throws otherwise; TextSwitch checks this before choosing it.
 */
private fun ContentDrawScope.drawGradientIndicator(
    options: PgsTextSwitchOptions,
    indicatorOffset: Dp,
) {

    val canvas = drawContext.canvas.nativeCanvas

    val checkPoint = canvas.saveLayer(null, null)

    // Cell width in pixels: a 300px row with 3 items gives 100px, so with a 100px offset the rect
    // spans 100px to 200px.
    val width = size.width / options.items.size

    // The gradient runs diagonally from the rect's top-left to its bottom-right and moves with the
    // rect, so the colors stay fixed relative to the indicator as it slides; Clamp extends the end
    // colors past those points.
    drawRoundRect(
        brush = Brush.linearGradient(
            colors = options.innerOptions.textBackgroundGradientColors!!,
            start = Offset(indicatorOffset.toPx(), 0f),
            end = Offset(indicatorOffset.toPx() + width, size.height),
            tileMode = TileMode.Clamp
        ),
        topLeft = Offset(indicatorOffset.toPx(), 0f),
        size = Size(width, size.height),
        cornerRadius = CornerRadius(options.cornerRadius.toPx(), options.cornerRadius.toPx()),
    )

    // The outline uses shadowColor and a stroke as wide as shadowSize, centered on the rect's
    // edge.
    if (options.innerOptions.shadowSize > Dimens.space0) {

        drawRoundRect(
            color = options.innerOptions.shadowColor,
            topLeft = Offset(
                indicatorOffset.toPx(),
                0f
            ),
            size = Size(width, size.height),
            cornerRadius = CornerRadius(options.cornerRadius.toPx(), options.cornerRadius.toPx()),
            style = Stroke(width = options.innerOptions.shadowSize.toPx())
        )

    }

    drawContent()

    canvas.restoreToCount(checkPoint)

}

/**
 * Empty box at the indicator's offset and cell size whose only visible output is its shadow,
 * tinted with backgroundColor for both ambient and spot light. The offset lambda converts the Dp
 * to whole pixels at placement.
 */
@Composable
private fun IndicatorBox(
    offset: Dp,
    width: Dp,
    elevation: Dp,
    cornerRadius: Dp,
    backgroundColor: Color,
) {

    Box(
        modifier = Modifier
            .offset { IntOffset(offset.roundToPx(), 0) }
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(cornerRadius),
                ambientColor = backgroundColor,
                spotColor = backgroundColor
            )
            .width(width)
            .fillMaxHeight()
    )

}

/**
 * Draws the switch with the cell at selectedIndex highlighted. Taps call onSelectionChange with
 * the tapped index only while options.enabled is true, and the switch never changes its own
 * selection.
 */
@Composable
fun TextSwitch(
    selectedIndex: Int,
    options: PgsTextSwitchOptions,
    modifier: Modifier = Modifier,
    onSelectionChange: (index: Int) -> Unit
) {

    // Height, elevation shadow and rounded clip are shared by both branches below, so every later
    // modifier draws inside the rounded clip.
    val switchModifier = modifier
        .height(options.height)
        .shadow(
            shape = RoundedCornerShape(options.cornerRadius),
            elevation = options.elevation
        )
        .clip(RoundedCornerShape(options.cornerRadius))

    // The border is added only for a positive borderSize. Padding comes last in both branches, so
    // border and background cover the whole switch while maxWidth, and therefore the cell width,
    // excludes switchPadding.
    BoxWithConstraints(
        modifier = if (options.borderSize > Dimens.space0) {
            switchModifier
                .border(
                    width = options.borderSize,
                    color = options.borderColor,
                    shape = RoundedCornerShape(options.cornerRadius)
                )
                .background(options.backgroundColor)
                .padding(options.switchPadding)
        } else {
            switchModifier
                .background(options.backgroundColor)
                .padding(options.switchPadding)
        },
    ) {

        // With no items only the frame is drawn, which also keeps the divisions by items.size away
        // from zero.
        if (options.items.isNotEmpty()) {

            val width = maxWidth / options.items.size

            // With 100dp cells, changing selectedIndex from 0 to 2 slides the indicator from 0dp
            // to 200dp over animationDurationInMillis.
            val indicatorOffset by animateDpAsState(
                targetValue = width * selectedIndex,
                animationSpec = tween(durationMillis = options.animationDurationInMillis),
                label = "indicator offset"
            )

            if (options.innerOptions.shadowSize > Dimens.space0) {
                // shadowSize is passed as the shadow elevation. The box has no background, so
                // only its shadow shows, and being placed before the Row it sits beneath the drawn
                // indicator and text.
                IndicatorBox(
                    indicatorOffset, width,
                    options.innerOptions.shadowSize, options.cornerRadius,
                    options.innerOptions.shadowColor
                )
            }

            // Placed after IndicatorBox, the Row draws over its shadow; its draw step paints the
            // indicator first and the item texts over it.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .drawWithContent {

                        // A disabled switch always uses borderColor for a solid indicator,
                        // ignoring the gradient and textBackgroundColor; when enabled, gradient
                        // colors take priority over textBackgroundColor.
                        if (!options.enabled) {
                            drawSolidIndicator(
                                options.borderColor, options.items.size,
                                options.cornerRadius, indicatorOffset
                            )
                        } else if (options.innerOptions.textBackgroundGradientColors != null) {
                            drawGradientIndicator(options, indicatorOffset)
                        } else {
                            drawSolidIndicator(
                                options.innerOptions.textBackgroundColor, options.items.size,
                                options.cornerRadius, indicatorOffset
                            )
                        }

                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceAround
            ) {

                // Each item gets one cell of the same width as the indicator; isSelected drives
                // only the text color, while the indicator position comes from the animated
                // offset.
                options.items.forEachIndexed { index, title ->

                    val isSelected = index == selectedIndex

                    // Keyed on options, the callback and index, the lambda is rebuilt only when
                    // one of them changes; since PgsTextSwitchOptions compares by value, an equal
                    // new options instance keeps the same lambda and the enabled flag it captured
                    // stays current.
                    val onClick = remember(options, onSelectionChange, index) {
                        {
                            if (options.enabled) {
                                onSelectionChange(index)
                            }
                        }
                    }

                    SwitchContent(
                        text = title,
                        isSelected = isSelected,
                        width = width,
                        options = options,
                        onClick = onClick
                    )

                }

            }

        }
    }

}

/**
 * One cell: text centered in a fixed-width clickable area without press feedback.
 */
@Composable
private fun RowScope.SwitchContent(
    text: String,
    isSelected: Boolean,
    width: Dp,
    options: PgsTextSwitchOptions,
    onClick: () -> Unit
) {

    // The selected color shows only when the switch is enabled, so a disabled switch shows every
    // item in the unselected color; the change animates over the same duration as the indicator.
    val textColor by animateColorAsState(
        targetValue = if (isSelected && options.enabled)
            options.innerOptions.textStyleSelected.color
        else options.innerOptions.textStyleUnSelected.color,
        animationSpec = tween(durationMillis = options.animationDurationInMillis),
        label = "SwitchContentTextStyle"
    )

    // Every non-color text attribute comes from textStyleSelected for all items;
    // textStyleUnSelected contributes only its color.
    val textStyle = options.innerOptions.textStyleSelected.copy(color = textColor)

    // clickable comes before padding, so the whole fixed-width cell, padding included, responds to
    // taps; indication null removes the ripple.
    Text(
        text = text,
        modifier = Modifier.width(
            width
        ).clickable(
            onClick = onClick,
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ).padding(options.innerOptions.paddingValues)
            .align(Alignment.CenterVertically),
        textAlign = TextAlign.Center,
        style = textStyle
    )

}

/**
 * The same switch under the name some screens call it by: PgsTextSwitch(...) or
 * PgsTextSwitch.TextSwitch(...).
 */
object PgsTextSwitch {
    @Composable
    fun TextSwitch(
        selectedIndex: Int,
        options: PgsTextSwitchOptions,
        modifier: Modifier = Modifier,
        onSelectionChange: (index: Int) -> Unit,
    ) = textswitch.TextSwitch(selectedIndex, options, modifier, onSelectionChange)

    @Composable
    operator fun invoke(
        selectedIndex: Int,
        options: PgsTextSwitchOptions,
        modifier: Modifier = Modifier,
        onSelectionChange: (index: Int) -> Unit,
    ) = textswitch.TextSwitch(selectedIndex, options, modifier, onSelectionChange)
}
