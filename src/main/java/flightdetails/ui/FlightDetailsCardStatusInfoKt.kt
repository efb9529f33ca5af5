/*
 * Draws a status badge. It is a row whose background is rounded only on its start corners and
 * tinted with the status text color at 10% opacity. The row holds a small icon followed by the
 * status text. Every color, text, style and icon comes from FlightDetailsCardStatusInfoOptions, so
 * callers change its look only through that object.
 */
package flightdetails.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import app.theme.Dimens

@Composable
fun StatusInfo(
    options: FlightDetailsCardStatusInfoOptions,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(
                shape = RoundedCornerShape(
                    topStart = Dimens.space4,
                    bottomStart = Dimens.space4
                ),
                color = options.statusTextColor.copy(alpha = 0.1f)
            )
            .padding(
                horizontal = Dimens.space8,
                vertical = Dimens.space4
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(Dimens.space16),
            painter = painterResource(id = options.statusIcon),
            contentDescription = "",
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(
                color = options.statusTextColor
            )
        )
        Text(
            modifier = Modifier
                .padding(
                    start = Dimens.space4
                ),
            text = options.statusText,
            style = options.statusTextStyle
        )
    }
}
