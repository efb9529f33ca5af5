/*
 * Defaults give a horizontal card with the error warning icon, and no message until text is
 * supplied.
 */
package flightdetails2

import com.renbefen.pegasus.R

data class FlightDetailsCardWarningOptions(
    val iconResId: Int = R.drawable.ic_warning_24_filled_error,
    val isVertical: Boolean = false,
    val text: String? = null,
    val annotatedText: FlightDetailsCardWarningAnnotatedText? = null,
    val title: String? = null
)
