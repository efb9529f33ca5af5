/*
 * List item that wraps one flight card model for FlightCardViewHolder.
 */
package managebooking.ui

import app.flight.search.FlightCardUIModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightItemUIModel(
  val flightCardUIModel: FlightCardUIModel
) : ManageBookingUIModel()
