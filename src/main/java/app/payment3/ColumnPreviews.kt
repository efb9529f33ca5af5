/*
 * Builds two composable lambdas, each laying out placeholder shadow boxes in one full-width row
 * with horizontal space16 and vertical space20 padding, with every box centred vertically. The
 * first row shows a round marker, a wide bar and a short bar pinned to the end. The second row
 * shows only the wide bar and the short bar. The lambdas hold no state and can be invoked wherever
 * a composable slot of type () -> Unit is accepted.
 */
package app.payment3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.Dimens
import app.ui.containers.drawShadowBox

object ColumnPreviews {

    /**
     * The fixed widths are space16 for the circle, space16 for the gap, space128 for the bar and
     * space20 for the end box, and the weighted spacer takes whatever width is left.
     */
    val firstPreviewLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.space16, vertical = Dimens.space20),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Setting size first gives equal width and height, so clipping to CircleShape yields a
            // circle rather than an oval.
            drawShadowBox(
                modifier = Modifier.size(Dimens.space16).clip(CircleShape),
            )
            Spacer(Modifier.width(Dimens.space16))
            drawShadowBox(
                modifier = Modifier
                    .width(Dimens.space128)
                    .height(Dimens.space16)
                    .clip(cardShape),
            )
            // Without weight(1f) all three boxes would pack at the start of the row, and the last
            // box would not reach the end edge.
            Spacer(Modifier.weight(1f))
            drawShadowBox(
                modifier = Modifier
                    .width(Dimens.space20)
                    .height(Dimens.space16)
                    .clip(cardShape),
            )
        }
    }

    /**
     * SpaceBetween pushes the two boxes to opposite ends, which gives the same layout as the
     * weighted spacer but without a spacer child.
     */
    val secondPreviewLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.space16, vertical = Dimens.space20),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            drawShadowBox(
                modifier = Modifier
                    .width(Dimens.space128)
                    .height(Dimens.space16)
                    .clip(cardShape),
            )
            drawShadowBox(
                modifier = Modifier
                    .width(Dimens.space20)
                    .height(Dimens.space16)
                    .clip(cardShape),
            )
        }
    }
}
