/*
 * Sends one AppConnect event per flight search, named ROUND_TRIP_SEARCH or ONE_WAY_SEARCH by the
 * search's roundTrip flag. Its attributes carry city, port name and port code for both ends, dates
 * in the APPCONNECT format, and whether the session has a member profile.
 */
package app.flight.analytics3

import com.valranix.appconnect.sdk.core.event.Attributes

import app.connect.AppConnectManager
import app.connect.AnalyticsEvent
import app.connect.AnalyticsAttribute

import app.session.SessionManager2

import app.booking.model.FlightSearch

import app.util4.DateFormatter
import app.date.DateFormatType

class SearchEventTracker {
    internal fun sendSearchEvent(searchInfo: FlightSearch) {
        with(searchInfo) {
            val event = if (roundTrip) {
                AnalyticsEvent.ROUND_TRIP_SEARCH.value
            } else {
                AnalyticsEvent.ONE_WAY_SEARCH.value
            }

            val attributes = Attributes().apply {
                // A missing port passes null for each of its fields rather than leaving the key
                // out.
                put(AnalyticsAttribute.FromCityName.value, departurePort?.cityName)
                put(AnalyticsAttribute.FromPortName.value, departurePort?.portName)
                // The arrival side is read from returnPort whether or not the trip is a round
                // trip.
                put(AnalyticsAttribute.ToCityName.value, returnPort?.cityName)
                put(AnalyticsAttribute.ToPortName.value, returnPort?.portName)
                put(AnalyticsAttribute.FromPortCode.value, departurePort?.portCode)
                put(AnalyticsAttribute.ToPortCode.value, returnPort?.portCode)
                // A date is formatted only when present, so a missing date stays null instead of
                // becoming an empty string.
                put(
                    AnalyticsAttribute.DepartureDate.value,
                    departureDate?.let { DateFormatter.formatDate(it, DateFormatType.APPCONNECT) }
                )
                put(
                    AnalyticsAttribute.ReturnDate.value,
                    returnDate?.let { DateFormatter.formatDate(it, DateFormatType.APPCONNECT) }
                )
                // Login state is read from the shared SessionManager2 instance when the event
                // is sent, not when the search was made.
                put(AnalyticsAttribute.IsLogin.value, SessionManager2.instance.hasMemberProfile())
            }
            AppConnectManager.trackEvent(event, attributes)
        }
    }
}
