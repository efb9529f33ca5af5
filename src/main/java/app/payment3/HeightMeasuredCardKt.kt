/*
 * Wraps any content in a full-width box whose cut-corner background is sized from the content's
 * own measured height. The height is read after layout in onGloballyPositioned and kept in
 * composition state, so the background shape is rebuilt on the next recomposition.
 */
package app.payment3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.shape.CutCornerShape

/**
 * Card that measures its content and draws its background with a cut corner shape
 * sized from the content height.
 **/
@Composable
fun HeightMeasuredCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Starts at Dimens.space0, so the first frame draws the shape from that value until a
    // measurement arrives.
    val contentHeight = remember { mutableStateOf(Dimens.space0) }
    val density = LocalDensity.current

    val measuredSizedModifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .onGloballyPositioned {
            // Converts the measured pixel height to dp with the current density and subtracts the
            // vertical content padding. Writing an unchanged value does not trigger another
            // recomposition.
            contentHeight.value = with(density) { it.size.height.toDp() } - Dimens.contentVerticalPadding
        }

    // The shadow outline is a plain rounded rectangle, while the fill uses the cut-corner shape
    // with half the stored height as its second argument.
    Box(
        modifier = measuredSizedModifier
            .shadow(elevation = Dimens.space20, shape = RoundedCornerShape(Dimens.space48))
            .background(
                color = ColorPalette.gray,
                shape = CutCornerShape(Dimens.space48, contentHeight.value / 2, CornerSize(Dimens.space20))
            )
    ) {
        content()
    }
}
