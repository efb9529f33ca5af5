/*
 * Builds loading placeholders for the payment screen from tinted and elevated boxes that have no
 * content. ShimmerList stacks a header, two lines, a nested preview block and four card boxes in a
 * padded column. The smaller composables are its building blocks and share the rounded cardShape.
 */
package app.payment3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.ui.boxes.drawElevatedBox
import app.ui.boxes.drawTintedBox

@Composable
fun ShimmerBox(modifier: Modifier = Modifier) {
    // The empty content lambda leaves only the tinted background, so the modifier passed in sets
    // the box's whole size.
    drawTintedBox(
        modifier = modifier,
        content = {})
}

@Composable
fun ShimmerPreview() {
    drawTintedBox(
        content = {

            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                // fillMaxHeight(0.2f) asks for a fifth of the maximum height the outer box allows.
                // If that maximum is unbounded, the fraction has no effect.
                ShimmerBox(
                    Modifier
                        .padding(start = Dimens.space24, end = Dimens.space48, bottom = 8.dp)
                        .fillMaxWidth()
                        .fillMaxHeight(0.2f)
                )
                ShimmerBox(
                    Modifier
                        .padding(start = Dimens.space28, end = Dimens.space28)
                        .fillMaxWidth()
                        .fillMaxHeight(0.2f)
                )
            }
        }
    )
}

@Composable
fun ShimmerList(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(
            vertical = Dimens.contentVerticalPadding,
            horizontal = Dimens.space28
        ), verticalArrangement = Arrangement.spacedBy(Dimens.space28)
    ) {
        ShimmerHeader()

        ShimmerLine()

        ShimmerPreview()

        ShimmerLine()

        // Skeleton Card Boxes
        repeat(4) {
            // Each skeleton card is only clipped to cardShape, and no size is set here.
            ShimmerBox(modifier = Modifier.clip(cardShape))
        }
    }
}

@Composable
fun ShimmerLine() {
    drawElevatedBox(
        modifier = Modifier
            .width(Dimens.shimmerLineWidth)
            .height(Dimens.space28)
            .clip(cardShape)
    )
}


/**
 * Created once at top level and shared by ShimmerLine and the skeleton cards, so their corner
 * radius stays the same.
 */
val cardShape: RoundedCornerShape = RoundedCornerShape(Dimens.space48)
