/*
 * Shows a departure and an arrival port name at opposite ends of a full-width row, each kept to
 * one line and cut off with an ellipsis. Nothing is drawn when both names are empty. One flag
 * chooses the same text style for both names.
 */
package app.announcement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTypography

@Composable
fun PortNamesRow(
    departurePortName: String,
    arrivalPortName: String,
    modifier: Modifier = Modifier,
    useSecondaryTextColor: Boolean = false,
) {
    // If only one name is empty, the row still renders with an empty Text on that side, and the
    // other name stays at its own edge.
    if (departurePortName.isNotEmpty() || arrivalPortName.isNotEmpty()) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            PortNameText(text = departurePortName, useSecondaryTextColor = useSecondaryTextColor)
            PortNameText(text = arrivalPortName, useSecondaryTextColor = useSecondaryTextColor)
        }
    }
}

@Composable
fun PortNameText(text: String, useSecondaryTextColor: Boolean, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = if (useSecondaryTextColor) AppTypography.s0TextStyle2() else AppTypography.e3TextStyle2(),
    )
}
