/*
 * Bundles an action button's view state, label, enabled flag and optional text style; it is
 * disabled by default.
 */
package app.flightdetails.card

import app.text.style2.TextStyle2

data class FlightDetailsCardActionButtonOptions(
    val actionButtonViewState: Int = -1,
    val buttonText: String = "",
    val isEnabled: Boolean = false,
    val customButtonTextStyle: TextStyle2? = null,
)
