/*
 * Holds what the optional-reservation view shows: a flight card, passenger and contact cards, and
 * three visibility or restriction flags that the presenter fills in.
 */
package app.reservationdetails.di

import app.flight.search.FlightCardUIModel
import app.infocard.InfoCardUIModel

data class OptionalReservationUIModel(val flightCardUIModel: FlightCardUIModel,
                                      val passengerInfo: InfoCardUIModel,
                                      val contactInfo: InfoCardUIModel,
                                      val buttonVisible: Boolean,
                                      val addFlightVisible: Boolean,
                                      val isRestricted: Boolean)
