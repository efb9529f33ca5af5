package app.flight.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * Which end of a flight row a clock item stands at: the departure side keeps its texts to the
 * start edge, the arrival side to the end edge.
 */
enum class FlightClockPosition(
    val horizontalArrangement: Arrangement.Horizontal,
    val horizontalAlignment: Alignment.Horizontal
) {
    START(Arrangement.Start, Alignment.Start),
    END(Arrangement.End, Alignment.End)
}
