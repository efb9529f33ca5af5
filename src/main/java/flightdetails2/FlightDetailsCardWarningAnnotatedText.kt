package flightdetails2

import app.text.style2.a0_2

/**
 * Carries mainTextId and placeholders unchanged to PlaceholderTextBuilder.buildText.
 */
data class FlightDetailsCardWarningAnnotatedText(
    val mainTextId: Int,
    val placeholders: List<Pair<String, a0_2>>
)
