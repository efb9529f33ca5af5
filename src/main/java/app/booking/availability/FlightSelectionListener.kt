/*
 * Callback for reporting a chosen flight and bundle, whether it is the departure, and whether to
 * navigate.
 */
package app.booking.availability

import app.model3.PgsFlight

interface FlightSelectionListener {
    fun onFlightSelected(
        selectedFlight: PgsFlight,
        selectedBundle: AvailabilityBundleUIModel,
        isDepartureFlight: Boolean,
        shouldNavigate: Boolean
    )
}
