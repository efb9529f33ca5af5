/*
 * Draws a route as departure code, a duration flanked by two arrow images, then arrival code, and
 * reports the row's measured height in pixels through a callback. RouteRow holds the layout and
 * the last height it saw. DurationRow fills the weighted middle, so both codes keep their natural
 * width at the edges. iconTint is passed down and chooses the text styles for the codes and the
 * duration.
 */
package app.announcement

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.renbefen.pegasus.R
import animation.resolveErrorOrEmpty
import app.model3.TranslatableString
import app.theme.AppTypography
import app.theme.Dimens

@Composable
fun RouteRow(
    departurePortCode: String,
    arrivalPortCode: String,
    modifier: Modifier = Modifier,
    iconTint: Boolean = false,
    totalDurationText: TranslatableString?,
    onHeightChange: (Int) -> Unit = {},
) {
    // Starts at 0, so the first layout with a nonzero height fires the callback, while a row that
    // measures 0 px never reports.
    var previousHeight by remember { mutableIntStateOf(0) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            // Reports the row's height in pixels whenever it changes.
            .onGloballyPositioned {
                val px = it.size.height
                // Comparing against the stored value stops repeated layout passes at one height
                // from reporting twice: heights 48 then 48 call onHeightChange once, and 48 then
                // 56 calls it again with 56.
                if (px != previousHeight) {
                    previousHeight = px
                    onHeightChange(px)
                }
            }
            .animateContentSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PortCodeText(text = departurePortCode, isTint = iconTint)
        // weight(1f) gives the duration all width left after both codes, so a long duration is
        // ellipsized instead of pushing the codes off the row.
        DurationRow(
            isTint = iconTint,
            totalDurationText = totalDurationText,
            modifier = Modifier
                .padding(horizontal = Dimens.space4)
                .weight(1f),
        )
        PortCodeText(text = arrivalPortCode, isTint = iconTint)
    }
}

@Composable
fun DurationRow(
    isTint: Boolean,
    totalDurationText: TranslatableString?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ArrowIcon(R.drawable.ic_slim_time_arrow_start)
        // With a null duration, the two arrows sit side by side with no text between them.
        if (totalDurationText != null) {
            // orEmpty() turns a null result from resolveErrorOrEmpty into an empty string before
            // it reaches Text.
            Text(
                modifier = Modifier.padding(horizontal = Dimens.space4),
                text = resolveErrorOrEmpty(totalDurationText, "2h 30m").orEmpty(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (isTint) AppTypography.c34TextStyle2() else AppTypography.c31TextStyle2(),
            )
        }
        ArrowIcon(R.drawable.ic_slim_time_arrow_end)
    }
}

/**
 * Draws the resource in a fixed Dimens.space32 square, scaled with Fit so it is never cropped.
 */
@Composable
fun ArrowIcon(resId: Int, modifier: Modifier = Modifier) {
    Image(
        modifier = modifier.size(Dimens.space32),
        contentScale = ContentScale.Fit,
        painter = painterResource(id = resId),
        contentDescription = "",
    )
}

@Composable
fun PortCodeText(text: String, isTint: Boolean) {
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = if (isTint) AppTypography.p6TextStyle2() else AppTypography.c13TextStyle2(),
    )
}
