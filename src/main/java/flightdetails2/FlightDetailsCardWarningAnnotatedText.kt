/*
 * Pairs a string resource id with styled placeholder values for a warning message.
 */
package flightdetails2

import androidx.compose.ui.text.SpanStyle

data class FlightDetailsCardWarningAnnotatedText(
    val mainTextId: Int,
    val placeholders: List<Pair<String, SpanStyle>>
)
