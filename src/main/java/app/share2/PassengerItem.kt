/*
 * Draws one passenger row with the name on the left and, on the right, a status text and an icon,
 * over a background painted by drawStripes. The isSuccess flag picks both the background tint and
 * the icon, so the two always agree. drawStripes is a DrawScope extension, so it only runs inside
 * a draw phase, here the drawBehind of the outer Row.
 */
package app.share2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * PASSENGER ITEM
 */

@Composable
fun PassengerItem(
    passenger: PgsPassengerItemModel,
    modifier: Modifier = Modifier
) {
    // drawBehind comes before padding in the modifier chain, so the gradient and stripes cover the
    // whole row, padding area included.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind {
                val color =
                    if (passenger.isSuccess)
                        ColorPalette.darkGreen
                    else
                        ColorPalette.mint

                drawStripes(
                    drawColor = color
                )
            }
            .padding(horizontal = Dimens.contentPadding, vertical = Dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The name and the status share the width, so a long status wraps in its half instead of
        // leaving the name a column of single letters; the status text and icon stay at the end,
        // the icon measured before the text so it keeps its size.
        Text(
            text = passenger.passengerName,
            modifier = Modifier.weight(1f),
            style = AppTypography.itemTitle
        )

        // This Row takes the other weight-1 half, and Arrangement.End keeps a short status and its
        // icon at the right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = passenger.statusText,
                modifier = Modifier.weight(1f, fill = false),
                style = AppTypography.itemStatus
            )

            Image(
                modifier = Modifier
                    .padding(start = Dimens.spacingSmall)
                    .size(Dimens.statusIconSize),

                painter = painterResource(
                    id =
                        if (passenger.isSuccess)
                            R.drawable.ic_success_green_checkmark
                        else
                            R.drawable.ic_error_cross
                ),

                contentDescription = ""
            )
        }
    }
}

// Tinted rounded gradient background crossed by faint diagonal stripes
fun DrawScope.drawStripes(
    drawColor: Color
) {

    // The gradient fades from transparent on the left to the tint at 10% opacity on the right,
    // with corners rounded by spacingSmall.
    drawRoundRect(
        brush = Brush.horizontalGradient(
            colors = listOf(
                ColorPalette.transparent,
                drawColor.copy(alpha = .1f)
            )
        ),
        cornerRadius = CornerRadius(
            x = Dimens.spacingSmall.toPx(),
            y = Dimens.spacingSmall.toPx()
        )
    )

    val stripeWidth = Dimens.stripeSpacing.toPx()
    // The stripe count is the width divided by the spacing, truncated. A 105px width with 10px
    // spacing gives 10 stripes and leaves the last 5px bare, and a row narrower than one spacing
    // gives 0, so repeat draws nothing.
    val stripes = (size.width / stripeWidth).toInt()

    // Each stripe runs from the top at (index+1)·spacing down to the bottom at index·spacing, so
    // every stripe leans the same way by one spacing.
    repeat(stripes) { index ->
        val start =
            if (index + 1 == stripes)
                // The last stripe instead starts stripeInset left of its usual top point and
                // stripeInset below the top edge.
                Offset(
                    x = stripes * stripeWidth - Dimens.stripeInset.toPx(),
                    y = Dimens.stripeInset.toPx()
                )
            else
                Offset(
                    x = (index + 1) * stripeWidth,
                    y = 0f
                )

        // Opacity is 0.1·index/stripes, so with 10 stripes index 0 is invisible and index 9
        // reaches 0.09, brightening toward the right like the gradient.
        drawLine(
            color = drawColor,
            start = start,
            end = Offset(
                x = index * stripeWidth,
                y = size.height
            ),
            strokeWidth = 1.5.dp.toPx(),
            alpha = 0.1f * (index / stripes.toFloat())
        )
    }
}
