/*
 * Captures the search inputs: both ports, dates, trip type and passenger count. Every field is
 * nullable with a null default, so a partly filled search can be built.
 */
package insider.search

import app.model3.PassengerCount
import app.port.model.PortContentUIModel
import java.util.Date

data class InsiderSearchInfo(
        val departurePort: PortContentUIModel? = null,
        val returnPort: PortContentUIModel? = null,
        val departureDate: Date? = null,
        val returnDate: Date? = null,
        val isOneWay: Boolean? = null,
        val passengerCount: PassengerCount? = null)
