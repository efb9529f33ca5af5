/*
 * Shows the departure and arrival time strings left-aligned in one full-width row. Each string
 * goes through TimeText, which keeps it to a single line in the body style and ends it with an
 * ellipsis if it is too long. The strings are shown exactly as given, with no formatting.
 */
package app.announcement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTypography
import app.theme.Dimens

/**
 * Shows departure and arrival times of the trip.
 */
@Composable
fun TripTimes(
    departureTime: String,
    arrivalTime: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Row measures its children in order, so a long departure string can take most of the
        // width and leave the arrival text to be cut short.
        TimeText(time = departureTime)
        // The space8 start padding is the only gap between the two times.
        TimeText(time = arrivalTime, modifier = Modifier.padding(start = Dimens.space8))
    }
}

/**
 * The modifier goes straight to Text, so callers set spacing such as the arrival padding from
 * outside.
 */
@Composable
fun TimeText(time: String, modifier: Modifier = Modifier) {
    Text(
        text = time,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.bodyStyle()
    )
}
