/*
 * Bundles the text, color, text style and drawable resource id that StatusInfo renders.
 */
package flightdetails.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class FlightDetailsCardStatusInfoOptions(
    val statusText: String,
    val statusTextColor: Color,
    val statusTextStyle: TextStyle,
    val statusIcon: Int
)
